/*
 * Holds a customer name and contact number, both empty by default.
 */
package com.ixlavio.kinesisdriver.models.vehicleCheck

data class VCCustomer(
    var cust_name: String = "",
    var contact_number: String = ""
)
