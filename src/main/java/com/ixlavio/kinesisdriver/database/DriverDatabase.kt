/*
 * Declares the Room database over nine entity classes at schema version 1, without exporting a
 * schema file. It offers seven abstract DAO getters, and callers reach every table through them.
 */
package com.ixlavio.kinesisdriver.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.ixlavio.kinesisdriver.database.dao.CustomerDao
import com.ixlavio.kinesisdriver.database.dao.DriverDao
import com.ixlavio.kinesisdriver.database.dao.JourneyChangesDao
import com.ixlavio.kinesisdriver.database.dao.QuestionDao
import com.ixlavio.kinesisdriver.database.dao.ReportDao
import com.ixlavio.kinesisdriver.database.dao.SettingDao
import com.ixlavio.kinesisdriver.database.dao.UserDao
import com.ixlavio.kinesisdriver.database.entities.Answer
import com.ixlavio.kinesisdriver.database.entities.AnswerImage
import com.ixlavio.kinesisdriver.database.entities.Customer
import com.ixlavio.kinesisdriver.database.entities.Driver
import com.ixlavio.kinesisdriver.database.entities.JourneyChanges
import com.ixlavio.kinesisdriver.database.entities.Question
import com.ixlavio.kinesisdriver.database.entities.Setting
import com.ixlavio.kinesisdriver.database.entities.User
import com.ixlavio.kinesisdriver.database.entities.VCHistoricalReport

/**
 * The app's local store, opened once by KinesisDriverActivity as "DriverDB". Its implementation
 * is DriverDatabase_Impl beside it.
 */
@Database(
    entities = [Customer::class, Driver::class, JourneyChanges::class, Setting::class, VCHistoricalReport::class,
        Question::class, User::class, Answer::class, AnswerImage::class],
    version = 1,
    exportSchema = false
)
/**
 * Room builds a subclass of this class. The entity list and version above must agree with
 * DriverDatabase_Impl, whose CREATE statements and validation define the real tables. That
 * subclass gives each getter below one lazily created DAO instance per database object.
 */
abstract class DriverDatabase : RoomDatabase() {
    abstract fun customerDao(): CustomerDao
    abstract fun settingDao(): SettingDao
    abstract fun driverDao(): DriverDao
    abstract fun journeyDao(): JourneyChangesDao
    abstract fun userDao(): UserDao
    abstract fun questionDao(): QuestionDao
    abstract fun reportDao(): ReportDao
}
