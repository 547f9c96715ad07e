/*
 * Gson-mapped leg of a directions route that holds distance and duration as TextValue pairs plus
 * start and end Location, with the start_location and end_location JSON keys bound through
 * SerializedName.
 */
package com.ixlavio.kinesisdriver.models.directions

import com.google.gson.annotations.SerializedName

data class Legs(
        private var distance: TextValue? = null,
        private var duration: TextValue? = null,
        @SerializedName("start_location") private var startLocation: Location? = null,
        @SerializedName("end_location") private var endLocation: Location? = null
) {
    /**
     * Every getter here uses !!, so reading a field the parsed JSON lacked throws
     * NullPointerException, while setters accept only non-null values.
     */
    fun getDistance(): TextValue {
        return distance!!
    }

    fun setDistance(distance: TextValue) {
        this.distance = distance
    }

    fun getDuration(): TextValue {
        return duration!!
    }

    fun setDuration(duration: TextValue) {
        this.duration = duration
    }

    fun getStartLocation(): Location {
        return startLocation!!
    }

    fun setStartLocation(startLocation: Location) {
        this.startLocation = startLocation
    }

    fun getEndLocation(): Location {
        return endLocation!!
    }

    fun setEndLocation(endLocation: Location) {
        this.endLocation = endLocation
    }

    /**
     * Prints the nullable fields directly, so unlike the getters it works on a partly filled leg
     * and shows null.
     */
    override fun toString(): String {
        return super.toString() + ", distance: " + distance + ", duration: " + duration + ", " +
                "start_location: " + startLocation + ", end_location: " + endLocation
    }
}
