/*
 * Checks that the app's lenient Int and String adapters, registered on a GsonBuilder, let
 * EventSummaryStatistics parse fields whose JSON type or value doesn't match the Kotlin field.
 */
package com.ixlavio.kinesisdriver.communications.gsonTypes

import com.google.gson.GsonBuilder
import com.ixlavio.kinesisdriver.models.driverperformance.EventSummaryStatistics
import org.junit.Assert.assertEquals
import org.junit.Test

class LenientTypeAdaptersTest {
    // Registered as BaseNetworkInterface.gson registers them
    private val gson = GsonBuilder()
        .registerTypeAdapter(Integer.TYPE, IntTypeAdapter())
        .registerTypeAdapter(String::class.java, StringTypeAdapter())
        .create()

    @Test
    fun scoresSentAsTextOrLeftEmptyStillParse() {
        // Traced values: "45" becomes 45; "", "-" and null become 0 for Int fields; 3.0 becomes 3;
        // the number 12 becomes "12" for a String field; null becomes "" for a String field.
        val json = """{"speeding_score":"45","braking_score":"","cornering_score":"-","idling_duration":null,
            "number_of_journeys":3.0,"num_events":12,"driver_score":null}"""
        val stats = gson.fromJson(json, EventSummaryStatistics::class.java)
        assertEquals(45, stats.speedingScore)
        assertEquals(0, stats.brakingScore)
        assertEquals(0, stats.corneringScore)
        assertEquals(0, stats.idlingDuration)
        assertEquals(3, stats.numberOfJourneys)
        assertEquals("12", stats.numberOfEvents)
        assertEquals("", stats.driverScore)
    }
}
