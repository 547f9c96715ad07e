/*
 * Room entity for one user row keyed by user_id; unset fields default to -1 or empty, and
 * last_accessed defaults to creation time in epoch milliseconds.
 */
package com.ixlavio.kinesisdriver.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class User(
    @PrimaryKey var user_id: Int = -1,
    var user_first_name: String = "",
    var user_last_name: String = "",
    var user_distance_unit: Int = -1,
    var user_email: String = "",
    var token: String = "",
    var default_customer: String = "",
    var multi_customer: Boolean = false,
    var last_accessed: Long = Date().time,
    var device_id: String = "",
    var driver_id: String = ""
)
