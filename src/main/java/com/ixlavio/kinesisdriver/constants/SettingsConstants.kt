package com.ixlavio.kinesisdriver.constants

/**
 * Only the entries' names are used: a key's name is its row key in the setting table, and a data
 * type's name is stored in setting_type.
 */
class SettingsConstants {
    /**
     * Renaming an entry changes its row key, so rows saved under the old name are no longer found.
     */
    enum class SettingsKeys {
        User_ID,
        First_Name,
        Surname,
        Email_Address,
        Pass,
        Distance_Unit,
        Is_Multi_Customer,
        Customer_ID
    }

    enum class SettingsDataTypes {
        Settings_String,
        Settings_Integer,
        Settings_Boolean,
        Settings_Float,
        Settings_Long
    }
}
