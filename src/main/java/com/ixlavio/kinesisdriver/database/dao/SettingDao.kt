/*
 * Room access to the setting table, where each setting is looked up by its setting_key. Inserts
 * and updates replace any row with the same primary key, so saving a setting again overwrites the
 * stored row.
 */
package com.ixlavio.kinesisdriver.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ixlavio.kinesisdriver.database.entities.Setting

@Dao
interface SettingDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSetting(setting: Setting)

    @Delete
    fun deleteSetting(setting: Setting)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateSetting(setting: Setting)

    @Query("DELETE FROM setting")
    fun clearSettings()

    @Query("select * from setting")
    fun getAllSettings(): List<Setting>

    /**
     * Null when no setting has that key.
     */
    @Query("select * from setting where setting_key = :key")
    fun findSettingByKey(key: String): Setting?

    @Query("select * from setting where setting_key = :settingKey")
    fun retrieveSettingByKey(settingKey: String): Setting?
}
