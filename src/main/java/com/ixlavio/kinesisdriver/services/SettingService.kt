/*
 * Stores and reads typed settings, keyed by SettingsKeys names, through the settings DAO on
 * KinesisDriverActivity.database. Each writeX wraps its value in a Setting that records the key
 * name, a SettingsDataTypes name and the value in the matching typed field, then passes it to
 * writeSetting, which queues a WriteSettingJob on singleThreadAsync. The readX methods run the
 * matching readXJob as the action of asyncExecutor and hand its result to the caller's callback.
 * The readXJob methods and getCurrentCustomer query the DAO directly on whatever thread calls
 * them, and return a default when no row has the key.
 */
package com.ixlavio.kinesisdriver.services

import com.ixlavio.kinesisdriver.constants.SettingsConstants.SettingsDataTypes
import com.ixlavio.kinesisdriver.constants.SettingsConstants.SettingsKeys
import com.ixlavio.kinesisdriver.database.entities.Setting
import com.ixlavio.kinesisdriver.helpers.asyncExecutor
import com.ixlavio.kinesisdriver.helpers.singleThreadAsync
import com.ixlavio.kinesisdriver.models.user.CustomerModel
import com.ixlavio.kinesisdriver.views.activities.KinesisDriverActivity

class SettingService {
    companion object {
        @JvmField val instance: SettingService = SettingService()

        fun getInstance(): SettingService {
            return instance
        }
    }

    fun writeString(key: SettingsKeys, value: String) {
        // Only setting_string is set here; the other typed fields keep whatever defaults Setting
        // declares.
        val setting: Setting = Setting(
            setting_key = key.name,
            setting_type = SettingsDataTypes.Settings_String.name,
            setting_string = value
        )

        this.writeSetting(setting = setting)
    }

    fun writeInt(key: SettingsKeys, value: Int) {
        val setting: Setting = Setting(
            setting_key = key.name,
            setting_type = SettingsDataTypes.Settings_Integer.name,
            setting_integer = value
        )

        this.writeSetting(setting = setting)
    }

    fun writeBool(key: SettingsKeys, value: Boolean) {
        val setting: Setting = Setting(
            setting_key = key.name,
            setting_type = SettingsDataTypes.Settings_Boolean.name,
            setting_boolean = value
        )

        this.writeSetting(setting = setting)
    }

    fun writeFloat(key: SettingsKeys, value: Float) {
        val setting: Setting = Setting(
            setting_key = key.name,
            setting_type = SettingsDataTypes.Settings_Float.name,
            setting_float = value
        )

        this.writeSetting(setting = setting)
    }

    fun writeLong(key: SettingsKeys, value: Long) {
        val setting: Setting = Setting(
            setting_key = key.name,
            setting_type = SettingsDataTypes.Settings_Long.name,
            setting_long = value
        )

        this.writeSetting(setting = setting)
    }

    fun writeSetting(setting: Setting){
        // Every writeX ends here, so all writes go through singleThreadAsync rather than
        // asyncExecutor.
        singleThreadAsync(WriteSettingJob(setting = setting))
    }

    fun readString(key: SettingsKeys, response: ((String) -> Unit)) {
        // The DAO query runs inside action; the callback only receives the value readStringJob
        // produced, including its empty-string default.
        asyncExecutor(
            action = { readStringJob(key)},
            response = { resp ->
                response(resp)
            }
        )
    }

    fun readInt(key: SettingsKeys, response: ((Int) -> Unit)) {
        asyncExecutor(
            action = { readIntJob(key)},
            response = { value ->
                response(value)
            }
        )
    }

    fun readBoolean(key: SettingsKeys, response: ((Boolean) -> Unit)) {
        asyncExecutor(
            action = { readBooleanJob(key)},
            response = { value ->
                response(value)
            }
        )
    }

    fun getCurrentCustomer() : CustomerModel? {
        // With no stored Customer_ID, custId is the empty default, and that value is still looked
        // up.
        var custId = readStringJob(key = SettingsKeys.Customer_ID)
        var customer = KinesisDriverActivity.database.customerDao().findCustomerByID(custId)

        if (customer != null) {
            return customer.CreateCustomerModel()
        }

        return null
    }

    /**
     * Example: a key with no row returns "", and a row whose settingValue() is null also returns
     * default.
     */
    fun readStringJob(key: SettingsKeys, default: String = ""): String {

        var setting = KinesisDriverActivity.database.settingDao().retrieveSettingByKey(settingKey = key.name)

        if (setting != null) {
            return setting.settingValue() ?: default
        }

        return default
    }

    /**
     * Returns setting_boolean from any row with this key, whatever its setting_type; a missing key
     * gives false by default.
     */
    fun readBooleanJob(key: SettingsKeys, defaultValue: Boolean = false): Boolean {

        var setting = KinesisDriverActivity.database.settingDao().retrieveSettingByKey(settingKey = key.name)

        if (setting != null) {
            return setting.setting_boolean
        }

        return defaultValue
    }

    /**
     * A missing key gives -1 by default, so callers can tell it apart from a stored value only if
     * -1 is never written.
     */
    fun readIntJob(key: SettingsKeys, defaultValue: Int = -1): Int {

        var setting = KinesisDriverActivity.database.settingDao().retrieveSettingByKey(settingKey = key.name)

        if (setting != null) {
            return setting.setting_integer
        }

        return defaultValue
    }
}
