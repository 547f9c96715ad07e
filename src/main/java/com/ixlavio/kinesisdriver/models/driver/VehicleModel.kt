/*
 * Holds one vehicle's position, speed, heading, driver, address and group data as a Gson-mapped
 * data class; each JSON key is the property name unless annotated, and -1 or empty defaults fill
 * absent values.
 */
package com.ixlavio.kinesisdriver.models.driver

import com.google.gson.annotations.SerializedName

data class VehicleModel(
    @SerializedName("private")val private_vehicle: Boolean = false,
    val driver_id: String = "",
    val post_code: String = "",
    val speed: Int = -1,
    val id: Int = -1,
    val lon: Double = -1.0,
    val driver_name: String = "",
    val direction: Double = -1.0,
    val mobile_phone: String = "",
    val speed_measure_text: String = "",
    val groups: ArrayList<String> = ArrayList(),
    val service_id: String = "",
    val lat: Double = -1.0,
    val device_group_color: String = "",
    val town: String = "",
    val driver_name_list_display: String = "",
    val country: String = "",
    val driver_group_color: String = "",
    val group_color: String = "",
    val street: String = "",
    val ignition: String = "",
    val time: String = "",
    val device_groups: ArrayList<String> = ArrayList(),
    val vehicle_registration: String = "",
    var driver_groups: ArrayList<String> = ArrayList(),
    var visible: Boolean = true,
    var type: String = ""
)
