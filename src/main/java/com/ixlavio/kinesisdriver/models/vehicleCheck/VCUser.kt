/*
 * Pairs a user's email and code, the only nullable fields, with the selected vehicle and driver as
 * identifiers and full models.
 */
package com.ixlavio.kinesisdriver.models.vehicleCheck

data class VCUser(
    var email: String? = "",
    var code: String? = "",
    var selectedVehicle: Int = 0,
    var selectedDriver: String = "",
    var driverModel: VCDriver = VCDriver(),
    var vehicleModel: VCVehicle = VCVehicle()
)
