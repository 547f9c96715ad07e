/*
 * Groups journey steps under a service id with a duration and a playback flag.
 */
package com.ixlavio.kinesisdriver.models.journeyhistorys

import java.util.ArrayList

class Journey {

    var id: String? = null

    var duration: Long = 0

    var journeyList: ArrayList<JourneyStep> = ArrayList()


    var showPlayback: Boolean?=false


    /**
     * Reads and replaces journeyList itself, so both names refer to the same list.
     */
    var journeys: ArrayList<JourneyStep>
        get() = this.journeyList
        set(journeys) { this.journeyList = journeys }

    override fun toString(): String {
        return super.toString() + ", service_id: " + this.id + ", journeys: " + this.journeyList
    }
}
