/*
 * Saves a whole list of questions in one call, each replacing any stored row with the same primary
 * key.
 */
package com.ixlavio.kinesisdriver.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.ixlavio.kinesisdriver.database.entities.Question

@Dao
interface QuestionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertModels(questions: ArrayList<Question>)
}
