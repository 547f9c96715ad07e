/*
 * A mutable step record with text distance and duration that default to "0", text start and end
 * times, and a list of JourneyData.
 */
package com.ixlavio.kinesisdriver.models.journeyhistorys

class JourneyStep {
    var distance = "0"
    var duration = "0"
    var startTime = ""
    var endTime = ""
    var journeyDataList: ArrayList<JourneyData> = ArrayList()

    fun getData(): ArrayList<JourneyData> {
        return journeyDataList
    }

    /**
     * Stores the caller's list reference without copying it, so later changes the caller makes to
     * that list show up here.
     */
    fun setData(data: ArrayList<JourneyData>) {
        journeyDataList = data
    }

    /**
     * Prints the whole list, which calls each JourneyData's own toString.
     */
    override fun toString(): String {
        return (super.toString() + ", journey_distance: " + distance +
                ", journey_duration: " + duration +
                ", journey_start_time: " + startTime +
                ", journey_end_time: " + endTime +
                ", journey_data: " + journeyDataList)
    }
}
