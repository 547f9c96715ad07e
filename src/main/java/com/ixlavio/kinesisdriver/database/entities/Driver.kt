/*
 * Room entity stored in the Driver table, holding one driver's ids, registration, name, position,
 * vehicle-check vehicle and driving and privacy flags.
 */
package com.ixlavio.kinesisdriver.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * key_id defaults to 1, so every row built without it shares one primary key.
 */
@Entity(tableName = "Driver")
data class Driver(
    @PrimaryKey var key_id: Int = 1,
    var user_id: Int = -1,
    var customer_id: String = "",
    var service_id: String = "",
    var registration: String = "",
    var name: String = "",
    var longitude: Double = 0.0,
    var latitude: Double = 0.0,
    var driving: Boolean = false,
    var vc_Vehicle_id: Int = -1,
    var vc_registration: String? = "",
    var isPrivate: Boolean = false,
    var privacy_status: Boolean = false
)
