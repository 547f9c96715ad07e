/*
 * Room access to the vchistoricalreport table. Reports are saved by replacing any row with the
 * same primary key, and are looked up or deleted one at a time by unique_id.
 */
package com.ixlavio.kinesisdriver.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ixlavio.kinesisdriver.database.entities.VCHistoricalReport

@Dao
interface ReportDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertModel(report: VCHistoricalReport)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertModels(reports: ArrayList<VCHistoricalReport>)

    @Delete
    fun deleteModel(report: VCHistoricalReport)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateModel(report: VCHistoricalReport)

    @Query("DELETE FROM vchistoricalreport")
    fun clearModel()

    @Query("DELETE FROM vchistoricalreport where unique_id = :uid")
    fun clearModelWith(uid: String)

    @Query("select * from vchistoricalreport")
    fun getAllModels(): List<VCHistoricalReport>

    /**
     * Returns up to ten reports, greatest date first; a table with fewer rows gives a shorter
     * list.
     */
    @Query("select * from vchistoricalreport order by date desc limit 10")
    fun getLatestModels(): List<VCHistoricalReport>

    /**
     * Null when no report has that unique_id.
     */
    @Query("select * from vchistoricalreport where unique_id = :uid")
    fun getModelFor(uid: String): VCHistoricalReport?
}
