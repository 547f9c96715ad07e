/*
 * Holds a success flag and a list of trips, and hands each trip's Listit() result to the shared
 * logging service when the list is not empty.
 */
package com.ixlavio.kinesisdriver.models.journeyhistorys

import com.ixlavio.kinesisdriver.services.LoggingService

data class JourneyBase(
    var success: Boolean = false,
    var journeyList:ArrayList<JourneyTrip> = ArrayList()
) {
    fun Listit() {
        if(journeyList.size > 0) {
            for (trip in journeyList) {
                LoggingService.sharedService.LogList(trip.Listit())
            }
        }
    }
}
