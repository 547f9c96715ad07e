package com.ixlavio.kinesisdriver.models.driverperformance

import com.google.gson.annotations.SerializedName

/**
 * This class represents the display colours of a driver performance report
 * It represents the values used to display event groups / categories
 *
 */
data class DetailedReportDisplayColours(
        @SerializedName("light")
        var light: String = "#CCCCCC",
        @SerializedName("colour")
        var colour: String = "#CCCCCC",
        @SerializedName("strong")
        var strong: String = "#CCCCCC",
        // Integer forms of the strong and light colours, not part of the serialized data
        var strongInt: Int = 0,
        var lightInt: Int = 0
)
