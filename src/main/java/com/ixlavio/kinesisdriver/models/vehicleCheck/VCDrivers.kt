/*
 * Holds a drivers response: success flag, count and VCDriver results.
 */
package com.ixlavio.kinesisdriver.models.vehicleCheck

import java.util.ArrayList

data class VCDrivers (
    var success: Boolean = false,
    var count: Int = 0,
    var results: ArrayList<VCDriver> = ArrayList()
)
