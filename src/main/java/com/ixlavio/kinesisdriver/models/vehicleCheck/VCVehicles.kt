/*
 * Wraps a vehicle list with a success flag; count is stored separately from results.
 */
package com.ixlavio.kinesisdriver.models.vehicleCheck

data class VCVehicles(
    var success: Boolean = false,
    var count: Int = 0,
    var results: ArrayList<VCVehicle> = arrayListOf(),
    )
