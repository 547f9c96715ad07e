/*
 * A mutable record for one map event. It holds coordinates and mostly text-valued display fields
 * that callers fill one by one after construction, as JourneyEvent.convertJourneyEvent does.
 */
package com.ixlavio.kinesisdriver.models.journeyhistorys

/**
 * Both coordinates default to 0.0 when not passed.
 */
class JourneyData(var latitude: Double = 0.0, var longitude: Double = 0.0) {
    var event_type_text = ""
    var eventLocation = ""
    var speed_limit_text = ""
    var datetime = ""
    var date_text = ""
    /**
     * Kept as text; convertJourneyEvent writes its integer speed here as a string.
     */
    var speed = ""
    var speed_measure_text = ""
    var percentage_over_speed_limit = 0
    var time_text = ""
    var event_end = ""
    var event_start = ""
    var event_type = ""
    var eventId = 0
    var iconId = 0
    var raw_speed_in_mph = 0
    var event_type_string = ""
    var severity_text = ""
    var severity_level = ""
    var order_no = 0
    var eventName = ""
    var idle_time = false
    var is_private = false
    var first_event_for_device = false
    var marker_id = 0
    var playbackData = false

    /**
     * Appends the coordinates, location, date and time text, event type, speed-limit, speed and
     * over-limit fields after the default object string; ids, severity, flags and order_no are not
     * printed.
     */
    override fun toString(): String {
        return (super.toString() + ", lat: " + latitude +
                ", lon: " + longitude +
                ", eventLocation: " + eventLocation +
                ", date_text: " + date_text +
                ", time_text: " + time_text +
                ", event_type_text: " + event_type_text +
                ", speed_limit_text: " + speed_limit_text +
                ", speed: " + speed +
                ", speed_measure_text: " + speed_measure_text +
                ", percentage_over_speed_limit: " + percentage_over_speed_limit)
    }
}
