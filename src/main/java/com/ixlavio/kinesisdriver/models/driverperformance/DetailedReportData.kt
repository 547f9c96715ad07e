package com.ixlavio.kinesisdriver.models.driverperformance

import com.google.gson.annotations.SerializedName

/**
 * This class represents the data of a driver performance report
 *
 */
data class DetailedReportData(
        // Special case, some fields are not using `camelCase` naming convention
        @SerializedName("speed_measure")
        var speedMeasure: String = "", // unit used for speeds

        // The name of the Driver
        @SerializedName("driver_name")
        var driverName: String = "",

        // The Registration number of the vehicle
        @SerializedName("vehicle_registration")
        var registration: String = "",

        // The complete list of the events
        @SerializedName("events")
        var items: ArrayList<DetailedReportItem> = arrayListOf(),

        // The list with the events, broken down by category
        @SerializedName("event_breakdowns")
        var eventBreakdowns: ArrayList<DetailedReportEventBreakdowns> = arrayListOf()// Empty
) {
        // Sums number_of_events over all breakdowns, skipping values that are not integers
        fun allEventsCount(): Int {
                // With no breakdowns the total is 0.
                var counter = 0
                eventBreakdowns.forEach {
                        try {
                                // Integer.parseInt throws on an empty, non-numeric or out-of-range
                                // value, and the empty catch then adds nothing for that breakdown,
                                // so the default "" counts as zero. Only the top-level breakdowns
                                // are summed; nested breakdowns are not added.
                                counter += Integer.parseInt(it.number_of_events)
                        } catch (e: Exception) {}

                }

                // The sum can overflow Int and wrap without an error.
                return counter
        }
}
