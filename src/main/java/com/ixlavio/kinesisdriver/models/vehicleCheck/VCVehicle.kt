/*
 * Describes one vehicle; id defaults to -1, while other properties default to empty, zero or
 * false.
 */
package com.ixlavio.kinesisdriver.models.vehicleCheck

data class VCVehicle(
    var registration: String = "",
    var id: Int = -1,
    var vehicle_type: Int = 0,
    var can_attach_trailer: Boolean = false,
    var selectedVehicle: Boolean = false
)
