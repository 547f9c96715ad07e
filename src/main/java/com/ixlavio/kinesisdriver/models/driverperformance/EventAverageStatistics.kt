/*
 * Holds one set of averaged driver-performance figures read from JSON. Gson maps each snake_case
 * key onto a property through @SerializedName. Scores, distance, idling duration and dates are
 * kept as text, and per-type event counts are kept as Ints.
 */
package com.ixlavio.kinesisdriver.models.driverperformance

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson starts from
 * these values. A key absent from the JSON keeps its default: "-" for numberOfEvents, the only
 * nullable field, and 0 for each event count.
 */
data class EventAverageStatistics (
    @SerializedName("distance")
    var theDistance: String = "",
    @SerializedName("speeding_score")
    var speedingScore: String = "",
    @SerializedName("number_of_journeys")
    var numberOfJourneys: String = "",
    @SerializedName("num_events")
    var numberOfEvents: String? = "-",
    @SerializedName("idling_duration")
    var idlingDuration : String = "",
    @SerializedName("driver_score")
    var driverScore: String = "",
    @SerializedName("braking_score")
    var brakingScore: String = "",
    @SerializedName("cornering_score")
    var corneringScore: String = "",
    @SerializedName("breakdown_type")
    var breakdown_type: String = "",
    @SerializedName("start_date")
    var start_date: String = "",
    @SerializedName("end_date")
    var end_date: String = "",
    @SerializedName("accelerating_score")
    var acceleratingScore: String = "",

    @SerializedName("speeding_events")
    var speedingEvents: Int = 0,
    @SerializedName("accelerating_events")
    var acceleratingEvents: Int = 0,
    @SerializedName("braking_events")
    var brakingEvents: Int = 0,
    @SerializedName("cornering_events")
    var corneringEvents: Int = 0,
    @SerializedName("idling_events")
    var idlingEvents: Int = 0

)
