/*
 * Stores one setting as a Room row keyed by setting_key, with a separate column for each data
 * type; setting_type names the column that holds the value, and settingValue turns that column
 * into a string.
 */
package com.ixlavio.kinesisdriver.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ixlavio.kinesisdriver.constants.SettingsConstants

@Entity
data class Setting(
        @PrimaryKey var setting_key: String = "",
        var setting_type: String = "", //data type based on SettingsConstants.SettingsDataTypes
        var setting_integer: Int = -1,
        var setting_boolean: Boolean = false,
        var setting_long: Long = -1L,
        var setting_string: String = "",
        var setting_float: Float = -1.0f,
        ) {
    /**
     * Compares setting_type with the SettingsDataTypes names. For example, a row typed
     * Settings_Float with setting_float 2.5 returns "2.5", and any type not matched here returns
     * setting_string unchanged.
     */
    fun settingValue() : String {
        when {
            setting_type == SettingsConstants.SettingsDataTypes.Settings_Boolean.name -> return setting_boolean.toString()
            setting_type == SettingsConstants.SettingsDataTypes.Settings_Float.name -> return setting_float.toString()
            setting_type == SettingsConstants.SettingsDataTypes.Settings_Integer.name -> return setting_integer.toString()
            setting_type == SettingsConstants.SettingsDataTypes.Settings_Long.name -> return setting_long.toString()
            else -> return setting_string
        }
    }
}
