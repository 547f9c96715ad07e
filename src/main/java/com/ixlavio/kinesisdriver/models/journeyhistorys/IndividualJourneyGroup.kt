/*
 * Groups days of journeys with the group's time span, duration, driver name and vehicle
 * registration, which Gson reads as strings. Here the distance is a String, while each day holds a
 * Double.
 */
package com.ixlavio.kinesisdriver.models.journeyhistorys

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class IndividualJourneyGroup (
    @SerializedName("earliest_start")
    var earliestStart:String="",
    @SerializedName("distance")
    var distance:String="",
    @SerializedName("latest_end")
    var latestEnd:String="",
    @SerializedName("days")
    var thedays: ArrayList<IndividualJourneyDay> = arrayListOf(),
    @SerializedName("driver_name")
    internal var driver_name:String="",
    @SerializedName("vehicle_registration")
    internal var vehicle_registration:String="",
    @SerializedName("duration")
    internal var duration:String="")
