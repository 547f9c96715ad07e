/*
 * Room entity for one report keyed by unique_id; its content is held in the json string, and
 * uploaded starts false.
 */
package com.ixlavio.kinesisdriver.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class VCHistoricalReport(
    @PrimaryKey var unique_id: String = "",
    var type: Int = -1,
    var registration: String = "",
    var date: Long = 0,
    var status: Int = -1,
    var json: String = "",
    var uploaded: Boolean = false
)
