/*
 * Holds journey history parsed by Gson: the "summaries" list and one "totals" summary, both
 * defaulting to empty.
 */
package com.ixlavio.kinesisdriver.models.journeyhistorys

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class History (@SerializedName("summaries") var hSummary: ArrayList<HistorySummary> = ArrayList(),
                    @SerializedName("totals") var hTotal: HistorySummary = HistorySummary()) {

    /**
     * Begins with Any's class-name-and-hash text.
     */
    override fun toString(): String {
        return super.toString() + ", History: " + hSummary + ", Totals: " + hTotal
    }
}
