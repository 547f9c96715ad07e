/*
 * Holds one journey-history summary or totals row, with Gson mapping snake_case JSON keys onto
 * these string fields. Every property has a default, so Kotlin also generates a no-argument
 * constructor. The toString text feeds LogThis, which hands it to the shared logging service.
 */
package com.ixlavio.kinesisdriver.models.journeyhistorys

import com.google.gson.annotations.SerializedName
import com.ixlavio.kinesisdriver.services.LoggingService

/**
 * distanceNum has no SerializedName, so Gson reads it from a JSON key named distanceNum; every
 * other value here is kept as a string.
 */
data class HistorySummary(@SerializedName("distance") var distance: String = "",
                          @SerializedName("number_of_journeys") var no_journeys: String = "",
                          @SerializedName("duration") var duration: String = "",
                          @SerializedName("driver_name") var driver_name: String = "",
                          @SerializedName("vehicle_registration") var vehicle_registration: String = "",
                          @SerializedName("date_start_utc") var startDate: String = "",
                          @SerializedName("date_end_utc") var endDate: String = "",
                          @SerializedName("end_address") var end_address: String = "",
                          @SerializedName("start_address") var start_address: String = "",
                          @SerializedName("display_start_date") var displayStartDate: String = "",
                          @SerializedName("service_id") var service_id: String = "",
                          @SerializedName("driver_id") var driver_id: String = "",
                          @SerializedName("display_end_date") var displayEndDate: String = "",
                          var distanceNum: Double = 0.0
                           ) {

    /**
     * Starts from Any's class-name-and-hash text and omits driver_id, both addresses and
     * distanceNum.
     */
    override fun toString(): String {
        return super.toString() + ", distance: " + this.distance + ", no_journeys: " + this.no_journeys + ", duration: " + this.duration + ", " +
                "driver_name: " + driver_name + ", vehicle_registration: " + this.vehicle_registration + ", date_start_utc: " + this.startDate + ", " +
                "date_end_utc: " + this.endDate + ", display_start_date: " + this.displayStartDate + ", display_end_date: " + this.displayEndDate + ", service_id: " + this.service_id
    }

    /**
     * Builds its output from toString, so fields left out there are not logged.
     */
    fun LogThis(){
        LoggingService.getSharedService().LogList(toString())
    }
}
