/*
 * Holds a mileage type with business and personal counts, defaulting to zero.
 */
package com.ixlavio.kinesisdriver.models.individual

import com.ixlavio.kinesisdriver.constants.MileageTypes

data class MileageTypeModel(
        val type: MileageTypes = MileageTypes.None,
        val business: Int = 0,
        val personal: Int = 0
)
