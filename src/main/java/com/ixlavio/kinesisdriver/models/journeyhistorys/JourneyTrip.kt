/*
 * Holds a trip's times and events and renders a one-line text summary.
 */
package com.ixlavio.kinesisdriver.models.journeyhistorys

data class JourneyTrip(
    var eventList: java.util.ArrayList<JourneyEvent> = ArrayList<JourneyEvent>(),
    var endTime: String = "",
    var startTime: String = ""){


    fun Listit(): String
    {
        // Guards indexing: an empty list prints No Telemetry; otherwise only the first and last
        // events appear.
        return if(eventList.size > 0)
        {
            "startTime: $startTime endTime: $endTime first: ${this.eventList[0].ListIt()} last: ${this.eventList[this.eventList.size-1].ListIt()}"
        } else {
            "startTime: $startTime endTime: $endTime No Telemetry"
        }
    }
}
