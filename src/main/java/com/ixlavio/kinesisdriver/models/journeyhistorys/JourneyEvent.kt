/*
 * An immutable event record with defaults for every field, which can build a mutable JourneyData
 * for display.
 */
package com.ixlavio.kinesisdriver.models.journeyhistorys

import com.ixlavio.kinesisdriver.helpers.getTimeFromJourneyDate

data class JourneyEvent(
    val eventId: Int = 0,
    val speedLimit: String = "",
    val eventName: String = "",
    val location: String = "",
    val time: String = "",
    val lat: Double = 0.0,
    val speed: Int = 0,
    val iconId: Int = 0,
    val speedMeasure: String = "",
    val lon: Double = 0.0
) {

    fun ListIt(): String {
        return "Event: $eventName Lon: $lon Lat: $lat"
    }

    /**
     * Copies fields into a new JourneyData; eventName fills both event_type_text and eventName,
     * while time is kept raw in datetime and also passed through getTimeFromJourneyDate for
     * time_text. Speed 42 becomes the text "42". Fields not set here keep JourneyData's defaults.
     */
    fun convertJourneyEvent(): JourneyData {
        val data = JourneyData(lat,lon)
        data.speed_limit_text = speedLimit
        data.speed = speed.toString()
        data.event_type_text = eventName
        data.eventName = eventName
        data.speed_measure_text = speedMeasure
        data.eventLocation = location
        data.datetime = time
        data.time_text = getTimeFromJourneyDate(time)
        data.iconId = iconId
        return data
    }
}
