package com.ixlavio.kinesisdriver.models.driver

import com.ixlavio.kinesisdriver.services.CoreVehicleDriverService

import java.util.ArrayList

data class PositionModel(
    val devices: ArrayList<VehicleModel> = arrayListOf(),
    val eroute_url: String = ""
) {
    // Passes the first device, if any, to the driver service
    fun AddOrUpdate() {
        // Empty devices list means nothing is sent; only the first device is passed on, any
        // further ones are ignored.
        if (devices.size>0) {
            CoreVehicleDriverService.getInstance().updateDriver(devices[0])
        }
    }
}
