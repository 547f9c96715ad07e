/*
 * Holds a driver-performance summary that Gson fills from JSON: averages, totals, lists of
 * summaries and breakdowns, and four detailed reports. Callers choose a statistic by integer code
 * 0 to 4 (driver score, speeding score, idling duration, braking score, accelerating score). They
 * get back either the raw string from the averages or that string parsed to an integer. Logging
 * writes the breakdowns first and then the summaries.
 */
package com.ixlavio.kinesisdriver.models.driverperformance

import com.google.gson.annotations.SerializedName
import com.ixlavio.kinesisdriver.services.LoggingService
import java.text.SimpleDateFormat

data class EventSummary(
    @SerializedName("averages")
    var average: EventAverageStatistics = EventAverageStatistics(),

    @SerializedName("totals")
    var total: EventSummaryStatistics = EventSummaryStatistics(),

    @SerializedName("summaries")
    var summariesList: ArrayList<EventSummaryStatistics> = ArrayList(),

    @SerializedName("breakdowns")
    var breakdownsList: ArrayList<EventSummaryStatistics> = ArrayList(),

    var speedingReport: DetailedReport = DetailedReport(),

    var brakingReport: DetailedReport = DetailedReport(),

    var accelerationReport: DetailedReport = DetailedReport(),

    var idlingReport: DetailedReport = DetailedReport(),

) {

    fun getFirstSummaryList(): EventSummaryStatistics {
        // An empty list gives a new default-valued object rather than an index error.
        return if(summariesList.size > 0) {
            summariesList.get(0)
        } else {
            EventSummaryStatistics()
        }
    }

    fun logit() {
        val LS = LoggingService.getSharedService()
        LS.LogList("-----------------------------")
        LS.LogList("Breakdown List")
        LS.LogList("-----------------------------")

        // Each entry logs itself, so the output format depends on EventSummaryStatistics.
        for (eventSummaryStatistics: EventSummaryStatistics in breakdownsList) {
            eventSummaryStatistics.logit()
        }
        LS.LogList("-----------------------------")
        LS.LogList("Summary List")
        LS.LogList("-----------------------------")

        for (eventSummaryStatistics: EventSummaryStatistics in summariesList) {
            eventSummaryStatistics.logit()
        }
    }

    // Day and month on separate lines; empty string if the date can't be parsed
    private fun getDateFormatted(theDate: String): String {
        val outputFormat = SimpleDateFormat("dd\nMMM")
        // The pattern has no zone or fraction part, so the parsed time is read in the device's
        // default time zone.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        try {
            val date = inputFormat?.parse(theDate)
            return outputFormat.format(date!!)
        } catch (e: Exception) {

        }
        return ""
    }

    private fun intFromString(number: String): Int {
        return try {
            // Any text that is not a whole number, such as "-" or "85.5", gives 0. A failed parse
            // therefore looks the same as a real zero.
            Integer.parseInt(number)
        } catch (e: Exception) {
            0
        }
    }

    /**
     * This reads from the averages using the same code table as getValue. For example, code 2
     * parses average.idlingDuration, and codes outside 0 to 4 give 0.
     */
    fun getTotalValue(theStatType: Int): Int {
        val stats = average
        return when (theStatType) {
            0 -> {
                intFromString(stats.driverScore)
            }
            1 -> {
                intFromString(stats.speedingScore)
            }
            2 -> {
                intFromString(stats.idlingDuration)
            }
            3 -> {
                intFromString(stats.brakingScore)
            }
            4 -> {
                intFromString(stats.acceleratingScore)
            }
            else -> {
                0
            }
        }
    }

    /**
     * The string is returned unparsed, so the caller formats it.
     */
    fun getValue(theStatType: Int): String {
        val stats = average
        return when (theStatType) {
            0 -> {
                stats.driverScore
            }
            1 -> {
                stats.speedingScore
            }
            2 -> {
                stats.idlingDuration
            }
            3 -> {
                stats.brakingScore
            }
            4 -> {
                stats.acceleratingScore
            }
            else -> {
                "-"
            }
        }
    }
}
