/*
 * Drives the Privacy screen end to end under Robolectric. Each test signs in a user held by the
 * server from AppRun.server() and opens Privacy from the main menu through openPrivacy. It then
 * taps a tile, answers the confirm alert through confirm, and checks both the screen (banner, tile
 * colour) and the privacy_flag_status the server now holds for the vehicle. Every wait goes
 * through AppRun.waitUntil because the app's replies arrive asynchronously.
 */
package com.ixlavio.kinesisdriver.jobs

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.ixlavio.kinesisdriver.AppRun
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.stubs.BackendStandIn
import com.ixlavio.kinesisdriver.views.activities.KinesisDriverActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 13: make a journey private, Menu → Privacy, against the backend stand-in (issue 17). */
@RunWith(RobolectricTestRunner::class)
class PrivacyTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, which stop
     * shuts down afterwards.
     */
    private val server = AppRun.server()

    @After
    fun stop() = server.shutdown()

    /**
     * True only when the view exists and it and all its ancestors are visible; a missing id gives
     * false instead of a null-pointer failure.
     */
    private fun shown(a: KinesisDriverActivity, id: Int) = a.findViewById<View>(id)?.isShown == true
    /**
     * Returns the alert's text only while the alert view is on screen, so text left behind in a
     * hidden alert reads as null.
     */
    private fun alertText(a: KinesisDriverActivity) = a.findViewById<TextView>(R.id.alert_text).takeIf { shown(a, R.id.alert_view) }?.text?.toString()
    /**
     * Compares the background colour with privacy_red; the cast throws if the background is
     * anything but a ColorDrawable.
     */
    private fun red(a: KinesisDriverActivity, id: Int) = (a.findViewById<View>(id).background as ColorDrawable).color == a.getColor(R.color.privacy_red)

    /** Signs in (choosing [customer] if asked) and opens Privacy from the menu. */
    private fun openPrivacy(name: String, customer: String? = null): KinesisDriverActivity {
        val a = AppRun.launch()
        AppRun.signIn(a, "$name@example.com", "$name-pass")
        if (customer != null) {
            // A user with several customers lands on the customer list first, so both rows must be
            // in the adapter before they are read.
            AppRun.waitUntil { a.findViewById<ListView>(android.R.id.list)?.adapter?.count == 2 }
            val list = a.findViewById<ListView>(android.R.id.list)
            // Rows are matched by their visible text instead of an assumed position; first throws
            // if neither row shows the customer.
            val i = (0 until 2).first { AppRun.visibleTexts(list.getChildAt(it)).contains(customer) }
            list.performItemClick(list.getChildAt(i), i, list.adapter.getItemId(i))
        }
        // The privacy tile appears only once the main menu is up; waiting here keeps the click
        // below from reaching a missing view.
        AppRun.waitUntil { shown(a, R.id.main_button_privacy) }
        if (shown(a, R.id.alert_view)) a.findViewById<View>(R.id.alert_ok).performClick()   // the menu's no-vehicles alert
        a.findViewById<View>(R.id.main_button_privacy).performClick()
        // private_previous is the sign that the screen is open; each test waits for the next or
        // current tile itself, since which one shows depends on the vehicle.
        AppRun.waitUntil { shown(a, R.id.private_previous) }
        return a
    }

    /** Taps the tile, checks the confirm text and taps OK. */
    private fun confirm(a: KinesisDriverActivity, tile: Int, question: Int) {
        a.findViewById<View>(tile).performClick()
        // A tap that opened any other alert, for example no_vehicles, fails here before OK is
        // pressed.
        assertEquals(a.getString(question), alertText(a))
        a.findViewById<View>(R.id.alert_ok).performClick()
    }

    @Test
    fun makeTheNextJourneyPrivateAndSeeThePushedState() {
        val a = openPrivacy("ann")
        // For ann's SVC1 only the next-journey tile is offered; confirming it must set the flag to
        // SET and turn the tile red.
        AppRun.waitUntil { shown(a, R.id.private_next) }
        assertFalse(shown(a, R.id.private_current))
        confirm(a, R.id.private_next, R.string.make_next_private)
        AppRun.waitUntil { shown(a, R.id.privacy_on_banner) }
        assertEquals("SET", server.vehicle("SVC1").privacy_flag_status)
        assertTrue(red(a, R.id.private_next))
    }

    @Test
    fun aPushWhileTheConfirmIsOpenKeepsTheChoice() {
        val a = openPrivacy("ann")
        AppRun.waitUntil { shown(a, R.id.private_next) }
        a.findViewById<View>(R.id.private_next).performClick()
        assertEquals(a.getString(R.string.make_next_private), alertText(a))
        server.setIgnition("SVC1", true)   // the pushed update swaps in the current-journey tile
        AppRun.waitUntil { shown(a, R.id.private_current) }
        a.findViewById<View>(R.id.alert_ok).performClick()
        // Polls the server instead of the screen: the test passes once the earlier choice has
        // reached the server as ACTIVE, even though the tiles changed under the open alert.
        AppRun.waitUntil { server.vehicle("SVC1").privacy_flag_status == "ACTIVE" }
    }

    @Test
    fun whileDrivingTheCurrentJourneyIsMadePrivateAndStopped() {
        val a = openPrivacy("bob", "Bright Logistics")   // SVC2, driving; privacy through a group
        AppRun.waitUntil { shown(a, R.id.private_current) }
        assertFalse(shown(a, R.id.private_next))
        confirm(a, R.id.private_current, R.string.make_current_private)
        AppRun.waitUntil { shown(a, R.id.privacy_on_banner) }
        assertEquals("ACTIVE", server.vehicle("SVC2").privacy_flag_status)
        // Once privacy is on, the same tile asks to stop it instead, so the expected question
        // changes to stop_current_private.
        confirm(a, R.id.private_current, R.string.stop_current_private)
        AppRun.waitUntil { !shown(a, R.id.privacy_on_banner) }
        assertEquals("OFF", server.vehicle("SVC2").privacy_flag_status)
        assertFalse(red(a, R.id.private_current))
    }

    @Test
    fun aPrivateVehicleShowsSetAndThePreviousJourneyIsMadePrivate() {
        val a = openPrivacy("cara")   // SVC3 is driving with privacy ACTIVE
        AppRun.waitUntil { shown(a, R.id.privacy_on_banner) }
        assertTrue(red(a, R.id.private_current))
        // Picks SVC3's journey with the latest end; maxBy throws if SVC3 has no journeys.
        val last = server.data.journeys.filter { it.service_id == "SVC3" }.maxBy { it.end }
        last.private = false   // the data has it private already
        confirm(a, R.id.private_previous, R.string.make_previous_private)
        // Waits on the same journey object held in server.data, which the server changes when the
        // request arrives.
        AppRun.waitUntil { last.private }
        assertEquals("ACTIVE", server.vehicle("SVC3").privacy_flag_status)
    }

    @Test
    fun withoutNetworkTheNoInternetAlertShowsAndNothingIsSent() {
        val a = openPrivacy("ann")
        AppRun.waitUntil { shown(a, R.id.private_next) }
        // Robolectric's ConnectivityManager shadow now reports no active network.
        shadowOf(a.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        a.findViewById<View>(R.id.private_next).performClick()
        assertEquals(a.getString(R.string.no_internet_privacy), alertText(a))
        a.findViewById<View>(R.id.alert_ok).performClick()
        // Gives any request that might still be queued time to reach the server before the flag is
        // read.
        settle()
        assertEquals("OFF", server.vehicle("SVC1").privacy_flag_status)
        assertFalse(shown(a, R.id.privacy_on_banner))
    }

    @Test
    fun aUserWithNoVehicleGetsTheNoVehiclesAlertFromEveryTile() {
        (server.data.users as MutableList).add(BackendStandIn.UserData(6, "fay@example.com", "fay-pass", "Fay", "Pool",
            driver_id = "DRV6", permissions = listOf("can_set_journey_privacy"), customers = listOf("CUST1")))
        val a = openPrivacy("fay")
        // The Privacy screen raises no_vehicles again on opening, after openPrivacy dismissed the
        // menu's alert.
        assertEquals(a.getString(R.string.no_vehicles), alertText(a))
        a.findViewById<View>(R.id.alert_ok).performClick()
        // Even the previous-journey tile answers with no_vehicles instead of a confirm question.
        a.findViewById<View>(R.id.private_previous).performClick()
        assertEquals(a.getString(R.string.no_vehicles), alertText(a))   // not the confirm
    }

    /**
     * Waits with a condition that never holds; runCatching swallows whatever waitUntil raises when
     * it gives up, so the call only lets pending work run.
     */
    private fun settle() = runCatching { AppRun.waitUntil(1000) { false } }
}
