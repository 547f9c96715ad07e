package com.ixlavio.kinesisdriver.database.entities

/**
 * uploaded starts false, so a new report counts as not yet sent.
 */
data class VCHistoricalReport(
    var unique_id: String = "",
    var type: Int = -1,
    var registration: String = "",
    var date: Long = 0,
    var status: Int = -1,
    var json: String = "",
    var uploaded: Boolean = false
)
