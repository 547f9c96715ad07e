package com.ixlavio.kinesisdriver.models.driverperformance

import com.google.gson.annotations.SerializedName

/**
 * This class represents the list of a driver performance report
 * It represents an event category categorized by event types.
 *
 */
data class DetailedReportEventBreakdowns(
        @SerializedName("severity_level")
        var severity_level: String = "", // the severity of this category
        @SerializedName("display_text")
        var display_text: String = "", // The user visible version of the event category

        @SerializedName("min")
        var min: String = "",

        @SerializedName("max")
        var max: String = "",

        @SerializedName("number_of_events")
        var number_of_events: String = "", // The number of events assigned directly to this category

        // The list of the events assigned directly to this category
        @SerializedName("events")
        var items: ArrayList<DetailedReportItem> = arrayListOf(),

        // The colors used for a specific category
        @SerializedName("display_colours")
        var displayColours: DetailedReportDisplayColours = DetailedReportDisplayColours(),

        // The nested breakdowns of this category
        @SerializedName("breakdowns")
        var eventBreakdowns: ArrayList<DetailedReportEventBreakdowns> = arrayListOf(),

        // The speed unit used for this event category
        @SerializedName("speed_unit")
        var speed_unit: String = ""
)
