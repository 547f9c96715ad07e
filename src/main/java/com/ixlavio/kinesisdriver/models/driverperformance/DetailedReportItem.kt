/*
 * Holds one event row of a detailed report, filled by Gson from the JSON keys named in each
 * @SerializedName. Every field is a mutable var with a default, so missing keys leave empty
 * strings, 0.0 coordinates or false. Speeds, idle time and speed limit stay as strings, so callers
 * must parse them before doing arithmetic.
 */
package com.ixlavio.kinesisdriver.models.driverperformance

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, which
 * lets those defaults apply on parse. Only speed_unit has a name that differs from its key,
 * speed_measure_text; renaming the property is harmless, but changing any annotation string breaks
 * the mapping. A 0.0 lat or lon cannot be told apart from a missing coordinate.
 */
data class DetailedReportItem(
    @SerializedName("severity_level")
    var severity_level: String = "" ,

    @SerializedName("event_type")
    var event_type: String = "" ,

    @SerializedName("order_no")
    var order_no: String = "" ,

    @SerializedName("idle_time")
    var idle_time: String = "" ,

    @SerializedName("datetime")
    var datetime: String = "" ,

    @SerializedName("lat")
    var lat: Double = 0.0 ,

    @SerializedName("speed")
    var speed: String = "" ,

    @SerializedName("date_text")
    var date_text: String = "" ,

    @SerializedName("percentage_over_speed_limit")
    var percentage_over_speed_limit: String = "" ,

    @SerializedName("speed_excess")
    var speed_excess: String = "" ,

    @SerializedName("lon")
    var lon: Double = 0.0 ,

    @SerializedName("location")
    var location: String = "" ,

    @SerializedName("first_event_for_device")
    var first_event_for_device: String = "" ,

    @SerializedName("device_header")
    var device_header: String = "" ,

    @SerializedName("raw_speed_in_mph")
    var raw_speed_in_mph: String = "" ,

    @SerializedName("time_text")
    var time_text: String = "" ,

    @SerializedName("vehicle_registration")
    var vehicle_registration: String = "" ,

    @SerializedName("severity_text")
    var severity_text: String = "" ,

    @SerializedName("is_private")
    var is_private: Boolean = false ,

    @SerializedName("event_type_text")
    var event_type_text: String = "" ,

    @SerializedName("speed_limit")
    var speed_limit: String = "" ,

    @SerializedName("driver_name")
    var driver_name: String = "" ,

    @SerializedName("service_id")
    var service_id: String = "" ,

    @SerializedName("speed_measure_text")
    var speed_unit: String = ""
)
