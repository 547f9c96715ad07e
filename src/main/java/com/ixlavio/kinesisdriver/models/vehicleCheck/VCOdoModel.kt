package com.ixlavio.kinesisdriver.models.vehicleCheck

/**
 * A reading of -1 marks that no reading has been entered.
 */
data class VCOdoModel(
    var reading: Int = -1, // Miles or Km depending on metric setting,
    var metric: Int = 1 // 1 = miles // 0 = km
)
