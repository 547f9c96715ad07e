/*
 * Holds one driver's event summary as filled from JSON, where each @SerializedName key is the Gson
 * JSON name for its property. logit writes a fixed subset of these values, one entry per line, to
 * the shared LoggingService. Every property is a mutable var with a default, so a key absent from
 * the JSON keeps its default value.
 */
package com.ixlavio.kinesisdriver.models.driverperformance

import com.google.gson.annotations.SerializedName
import com.ixlavio.kinesisdriver.services.LoggingService

data class EventSummaryStatistics(
    @SerializedName("service_id")
    var service_id: String = "",

    @SerializedName("driver_id")
    var driver_id: String = "",

    @SerializedName("telematics_object_type")
    var telematicsType: Int = -1,

    @SerializedName("distance")
    var theDistance: Double = 0.0,

    @SerializedName("speeding_score")
    var speedingScore: Int = 0,

    @SerializedName("number_of_journeys")
    var numberOfJourneys: Int = 0,

    @SerializedName("num_events")
    var numberOfEvents: String = "-",

    @SerializedName("vehicle_group")
    var vehicleGroup: String = "-",

    @SerializedName("driver_name")
    var driverName: String = "-",

    @SerializedName("vehicle_registration")
    var vehicleRegistration: String = "-",

    @SerializedName("idling_duration")
    var idlingDuration: Int = 0,

    @SerializedName("driver_score")
    var driverScore: String = "",

    @SerializedName("braking_score")
    var brakingScore: Int = 0,

    @SerializedName("cornering_score")
    var corneringScore: Int = 0,

    @SerializedName("breakdown_type")
    var breakdown_type: String = "",

    @SerializedName("start_date")
    var start_date: String = "",

    @SerializedName("end_date")
    var end_date: String = "",

    @SerializedName("accelerating_score")
    var acceleratingScore: Int = 0,

    @SerializedName("speeding_event_count")
    var speedingEvents: Int = 0,

    @SerializedName("accelerating_event_count")
    var acceleratingEvents: Int = 0,

    @SerializedName("braking_event_count")
    var brakingEvents: Int = 0,

    @SerializedName("idling_event_count")
    var idlingEvents: Int = 0,

    @SerializedName("cornering_event_count")
    var corneringEvents: Int = 0,

    @SerializedName("braking_events")
    var braking_events: Int = 0,

    @SerializedName("speeding_events")
    var speeding_events: Int = 0,

    @SerializedName("acceleration_events")
    var acceleration_events: Int = 0,

    @SerializedName("cornering_events")
    var cornering_events: Int = 0,

    var driverScoreInt: Int = -1
) {
    // Logs only the breakdown, date, distance and score values, not the ids, names or event
    // counts.
    fun logit() {
        // apply makes sharedService the receiver, so each LogList call below goes to it.
        LoggingService.sharedService.apply {
            // The dashed line marks where one record's log entries begin.
            LogList("-----------------------------")
            LogList("breakdown_type = $breakdown_type")
            LogList("start_date = $start_date")
            LogList("end_date = $end_date")
            LogList("theDistance = $theDistance")
            LogList("speedingScore = $speedingScore")
            LogList("numberOfJourneys = $numberOfJourneys")
            LogList("idlingDuration = $idlingDuration")
            LogList("driverScore = $driverScore")
            LogList("brakingScore = $brakingScore")
            LogList("breakdown_type = $breakdown_type")
        }
    }
}
