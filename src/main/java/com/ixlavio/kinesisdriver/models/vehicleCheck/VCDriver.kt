/*
 * Describes a driver by name, email and id, with a nested customer record.
 */
package com.ixlavio.kinesisdriver.models.vehicleCheck

data class VCDriver(
    var name: String = "",
    var email: String = "",
    var id: Int = -1,
    var customer: VCCustomer = VCCustomer()
)
