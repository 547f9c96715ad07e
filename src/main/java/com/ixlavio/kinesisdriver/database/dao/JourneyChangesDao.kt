/*
 * Room access to the journeychanges table of per-journey changes, such as the personal flag set
 * from the journey history map. Rows are found and deleted by startDate, and the 0 or 1 flag
 * columns sentJourney, uploadedJourney, privateJourney and personalJourney decide which rows count
 * as unsent and which are cleared.
 */
package com.ixlavio.kinesisdriver.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ixlavio.kinesisdriver.database.entities.JourneyChanges

@Dao
interface JourneyChangesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertModel(journey: JourneyChanges)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertModels(journeys: ArrayList<JourneyChanges>)

    @Delete
    fun deleteModel(journey: JourneyChanges)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateModel(journey: JourneyChanges)

    @Query("DELETE FROM journeychanges")
    fun clearModel()

    /**
     * uid is matched against startDate, so this deletes the changes stored for the journey with
     * that start.
     */
    @Query("DELETE FROM journeychanges where startDate = :uid")
    fun clearModelWith(uid: String)

    /**
     * Only rows that are both uploaded and sent are removed; a row with either flag still 0 stays.
     */
    @Query("DELETE FROM journeychanges where uploadedJourney = 1 AND sentJourney = 1")
    fun clearSentJourneys()

    @Query("select * from journeychanges")
    fun getAllModels(): List<JourneyChanges>

    /**
     * Unsent rows of every kind, whatever their private and personal flags.
     */
    @Query("select * from journeychanges where sentJourney = 0")
    fun getAllUnsentModels(): List<JourneyChanges>

    @Query("select * from journeychanges where startDate = :uid")
    fun getModelFor(uid: String): JourneyChanges?

    @Query("select * from journeychanges where sentJourney = 0 AND privateJourney = 1 AND personalJourney = 0")
    fun getPrivateJourneys(): List<JourneyChanges>

    /**
     * Together with getPrivateJourneys and getPrivatePersonalJourneys, this covers one of three
     * unsent flag combinations; unsent rows with both flags 0 appear only in getAllUnsentModels.
     */
    @Query("select * from journeychanges where sentJourney = 0 AND privateJourney = 0 AND personalJourney = 1")
    fun getPersonalJourneys(): List<JourneyChanges>

    @Query("select * from journeychanges where sentJourney = 0 AND privateJourney = 1 AND personalJourney = 1")
    fun getPrivatePersonalJourneys(): List<JourneyChanges>
}
