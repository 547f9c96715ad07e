/*
 * Checks DriverDatabase through its DAOs and through SettingService, using the database instance
 * that the launched KinesisDriverActivity built. Each test launches the activity in @Before, takes
 * KinesisDriverActivity.database, and closes it in @After. Setting writes and reads go through the
 * service asynchronously, so the test waits on them with AppRun.waitUntil. DAO calls run directly
 * on the test thread and are checked straight after.
 */
package com.ixlavio.kinesisdriver

import com.ixlavio.kinesisdriver.constants.SettingsConstants.SettingsKeys
import com.ixlavio.kinesisdriver.database.DriverDatabase
import com.ixlavio.kinesisdriver.database.entities.Customer
import com.ixlavio.kinesisdriver.database.entities.Driver
import com.ixlavio.kinesisdriver.database.entities.JourneyChanges
import com.ixlavio.kinesisdriver.database.entities.Question
import com.ixlavio.kinesisdriver.database.entities.User
import com.ixlavio.kinesisdriver.database.entities.VCHistoricalReport
import com.ixlavio.kinesisdriver.services.SettingService
import com.ixlavio.kinesisdriver.views.activities.KinesisDriverActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private lateinit var db: DriverDatabase

    @Before
    fun open() {
        // the activity builds the database in onCreate, as the app does
        AppRun.launch()
        db = KinesisDriverActivity.database
    }

    @After
    fun close() = db.close()

    /**
     * Runs a raw count(*) on the named table. moveToFirst is needed because a cursor starts before
     * its first row, and use closes the cursor. For example, after one insertUser, count("user")
     * returns 1.
     */
    private fun count(table: String) = db.query("select count(*) from $table", null).use { it.moveToFirst(); it.getLong(0) }

    @Test
    fun settingWrittenTwiceThroughSettingServiceReadsBackTheLastValue() {
        // Two writes to the same key. The final assert checks that the second write replaces the
        // first row rather than adding another.
        val settings = SettingService.instance
        settings.writeString(SettingsKeys.Email_Address, "old@fleet.test")
        settings.writeString(SettingsKeys.Email_Address, "driver@fleet.test")
        var read = ""
        // Writes land asynchronously, so this polls until the stored value is the second write
        // before reading through the callback API.
        AppRun.waitUntil { settings.readStringJob(SettingsKeys.Email_Address) == "driver@fleet.test" }
        // readString delivers through a callback, which only runs once the looper is driven, hence
        // the second wait.
        settings.readString(SettingsKeys.Email_Address) { read = it }
        AppRun.waitUntil { read.isNotEmpty() }

        assertEquals("driver@fleet.test", read)
        assertEquals(1, db.settingDao().getAllSettings().count { it.setting_key == SettingsKeys.Email_Address.name })
    }

    @Test
    fun eachDaoTheJobsUseKeepsItsRows() {
        // A customer inserted by id is found again by that id.
        db.customerDao().insertCustomers(customers = arrayListOf(Customer(customer_id = "C1", customer_name = "Fleet")))
        assertEquals("Fleet", db.customerDao().findCustomerByID("C1")?.customer_name)

        // the driver as the live map builds it (no vehicle-check registration) is read back by key 1
        db.driverDao().updateDriver(Driver(1, 0, "C1", "S1", "AB12 CDE", "Sam", -0.1, 51.5, true, 0, null, false, false))
        assertEquals("AB12 CDE", db.driverDao().driver?.registration)

        // A freshly inserted journey counts as unsent. Deleting that same row leaves the unsent
        // list empty.
        db.journeyDao().insertModel(JourneyChanges("2024-01-01T08:00:00", personalJourney = true))
        val unsent = db.journeyDao().getAllUnsentModels()
        assertEquals(listOf(true), unsent.map { it.personalJourney })
        db.journeyDao().deleteModel(unsent[0])
        assertTrue(db.journeyDao().getAllUnsentModels().isEmpty())

        db.userDao().insertUser(User(user_id = 7, user_email = "driver@fleet.test"))
        db.questionDao().insertModels(arrayListOf(Question(unique_id = "q1", text = "Tyres?")))
        // "user" and "questions" are the SQL table names that count queries directly.
        assertEquals(1L, count("user"))
        assertEquals(1L, count("questions"))
        // clearUsers empties the user table, which the raw count confirms.
        db.userDao().clearUsers()
        assertEquals(0L, count("user"))
    }

    @Test
    fun theLatestReportsAreTheTenNewestNewestFirst() {
        // Twelve reports r1..r12 get dates 1000..12000, so r12 is newest. getLatestModels should
        // return ten of them by date, descending: r12 down to r3, with r1 and r2 dropped.
        db.reportDao().insertModels(ArrayList((1..12L).map { VCHistoricalReport("r$it", date = it * 1000) }))
        assertEquals((12 downTo 3).map { "r$it" }, db.reportDao().getLatestModels().map { it.unique_id })
    }
}
