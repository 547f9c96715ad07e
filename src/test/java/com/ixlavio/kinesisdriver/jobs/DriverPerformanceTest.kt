package com.ixlavio.kinesisdriver.jobs

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.ListFragment
import com.google.android.gms.maps.model.LatLng
import com.ixlavio.kinesisdriver.AppRun
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.animations.AnimatedCircle
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.constants.Fragments.*
import com.ixlavio.kinesisdriver.stubs.BackendStandIn
import com.ixlavio.kinesisdriver.views.activities.KinesisDriverActivity
import com.ixlavio.kinesisdriver.views.fragments.base.BaseMapFragment
import com.ixlavio.kinesisdriver.views.fragments.base.BaseStreetViewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Issue 15: driver performance from the date range to one event on the map and in street view (jobs 10, 11). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DriverPerformanceTest {
    private val server: BackendStandIn = AppRun.server()
    /**
     * Set only by openSummary. The helpers below throw if they are used before it runs.
     */
    private lateinit var a: KinesisDriverActivity

    @After fun stop() = server.shutdown()

    private fun texts() = AppRun.visibleTexts(a.window.decorView)
    private fun click(id: Int) = a.findViewById<View>(id).performClick()
    /**
     * Waits until the tagged fragment is resumed, then casts it unchecked. A wrong T shows up as a
     * ClassCastException at the caller.
     */
    private fun <T : Fragment> shown(f: Fragments): T {
        AppRun.waitUntil { a.supportFragmentManager.findFragmentByTag(f.name)?.isResumed == true }
        @Suppress("UNCHECKED_CAST") return a.supportFragmentManager.findFragmentByTag(f.name) as T
    }
    /**
     * Returns the fragment's list once its adapter holds at least rows items. A missing adapter
     * counts as zero.
     */
    private fun list(f: Fragments, rows: Int): ListView =
        shown<ListFragment>(f).listView.also { l -> AppRun.waitUntil { (l.adapter?.count ?: 0) >= rows } }
    /**
     * p is the adapter position. The view passed is the list itself and the id is 0.
     */
    private fun tap(l: ListView, p: Int) = l.performItemClick(l, p, 0)
    /**
     * Returns false when no fragment has that tag, not just when it is paused.
     */
    private fun resumed(f: Fragments) = a.supportFragmentManager.findFragmentByTag(f.name)?.isResumed == true

    /** Signs in, opens the date range from the menu (or [speedingOnly]), taps [range] and waits for the score. */
    private fun openSummary(email: String, range: Int, speedingOnly: Boolean = false) {
        a = AppRun.launch()
        AppRun.signIn(a, email, email.substringBefore('@') + "-pass")
        AppRun.waitUntil { a.findViewById<View>(R.id.main_button_dp)?.isShown == true }
        // Speeding-only opens its date picker by direct navigation, because no menu button is used
        // for it here.
        if (speedingOnly) a.navigateToFragment(Driver_Performance_Speeding_Date_Picker) else click(R.id.main_button_dp)
        AppRun.waitUntil { a.findViewById<View>(range)?.isShown == true }
        click(range)
        // The dial's text is blank until a score arrives, so a non-blank text marks the summary as
        // loaded.
        AppRun.waitUntil { a.findViewById<View>(R.id.summary_dial_view) != null && dial().textView.text.isNotBlank() }
    }
    /**
     * Finds the AnimatedCircle among the dial view's children. single() fails if there is none or
     * more than one.
     */
    private fun dial() = a.findViewById<View>(R.id.summary_dial_view).let { it as android.view.ViewGroup }
        .let { g -> (0 until g.childCount).map { g.getChildAt(it) }.filterIsInstance<AnimatedCircle>().single() }

    @Test
    fun fromMenuToEventMapAndStreetView() {
        openSummary("ann@example.com", R.id.thirtyday_button)
        AppRun.waitUntil { a.findViewById<TextView>(R.id.companyScore).text.toString() == "90" }
        AppRun.waitUntil { dial().textView.text.toString() == "86" }
        click(R.id.continue_to_breakdown)
        // The breakdown lists six rows, and row 1 leads to the severity selector.
        val breakdown = list(Driver_Performance_Breakdown, 6)
        assertTrue(texts().containsAll(listOf("5 events", "Speeding", "77", "2 events")))
        tap(breakdown, 1)
        val severities = list(Driver_Performance_Event_Selector, 4)
        assertTrue(texts().containsAll(listOf("High", "1 event", "Medium", "Low", "0 events")))
        tap(severities, 1)
        tap(list(Driver_Performance_Speed_Item_Selector, 2), 1)
        val map = shown<BaseMapFragment>(Driver_Performance_Event_Map)
        AppRun.waitUntil { map.mapView?.markers?.isNotEmpty() == true }
        // The map should hold exactly one marker, placed at the chosen event's coordinates.
        assertEquals(LatLng(53.8148, -1.5448), map.mapView!!.markers.single().position)
        assertTrue(texts().containsAll(listOf("High severity", "30", "38 mph")))

        // Idling: its own list, the idle time on the map and the event's own address in street view.
        a.onBackPressed(); a.onBackPressed(); a.onBackPressed()
        // Row 5 of the breakdown opens the idling list rather than a severity selector.
        tap(list(Driver_Performance_Breakdown, 6), 5)
        tap(list(Driver_Performance_Idling_Item_Selector, 1), 0)
        shown<BaseMapFragment>(Driver_Performance_Event_Map)
        AppRun.waitUntil { a.findViewById<TextView>(R.id.event_location).text.isNotBlank() }
        assertEquals("20 Harrogate Road, Leeds, LS7 3NB", a.findViewById<TextView>(R.id.event_location).text.toString())
        // The idle time is shown as minutes and seconds, here seven minutes.
        assertTrue(texts().contains("07m 00s"))
        click(R.id.street_view_button)
        val street = shown<BaseStreetViewFragment>(Driver_Performance_Event_StreetView)
        AppRun.waitUntil { street.streetView != null }
        // Street view opens at coordinates that differ from the event-map marker's position.
        assertEquals(LatLng(53.828, -1.534), street.streetView!!.position)
        assertTrue(texts().containsAll(listOf("Idling", "20 Harrogate Road, Leeds, LS7 3NB")))
    }

    @Test
    fun noScoreGreysTheDialAndDisablesContinue() {
        openSummary("ann@example.com", R.id.today_button)
        AppRun.waitUntil { dial().textView.text.toString() == "-" }
        // Without a score the dial's circle is painted strong_grey.
        assertEquals(ContextCompat.getColor(a, R.color.strong_grey), dial().circle.paint.color)
        click(R.id.continue_to_breakdown)
        // A condition that is already true still idles the main looper once, letting any
        // navigation from the click run before the check.
        AppRun.waitUntil { true }
        // Still on the summary, so tapping continue did nothing.
        assertTrue(resumed(Driver_Performance))
    }

    @Test
    fun emptyRowsAndPrivateEventsDoNotOpen() {
        openSummary("cara@example.com", R.id.thirtyday_button)
        click(R.id.continue_to_breakdown)
        // For cara, row 2 of the breakdown opens a severity list of four rows.
        tap(list(Driver_Performance_Breakdown, 6), 2)
        val severities = list(Driver_Performance_Event_Selector, 4)
        tap(severities, 1)
        AppRun.waitUntil { true }
        // Severity row 1 has no events, so tapping it leaves the selector in place.
        assertTrue(resumed(Driver_Performance_Event_Selector))
        tap(severities, 2)
        tap(list(Driver_Performance_Event_Item_Selector, 2), 1)
        AppRun.waitUntil { true }
        // Item 1 does not open the map. The item selector stays resumed and the event map never
        // resumes.
        assertTrue(resumed(Driver_Performance_Event_Item_Selector))
        assertFalse(resumed(Driver_Performance_Event_Map))
    }

    @Test
    fun speedingOnlyScreensShowTheStandInsData() {
        openSummary("ann@example.com", R.id.thirtyday_button, speedingOnly = true)
        // The speeding-only summary reads 77 for the driver and 82 for the company.
        AppRun.waitUntil { dial().textView.text.toString() == "77" }
        assertEquals("82", a.findViewById<TextView>(R.id.companyScore).text.toString())
        click(R.id.continue_to_breakdown)
        list(Driver_Performance_Event_Selector, 4)
        // Navigates straight to the speed selector rather than through a list tap.
        a.navigateToFragment(Driver_Performance_Speed_Selector)
        tap(list(Driver_Performance_Speed_Selector, 3), 0)
        tap(list(Driver_Performance_Speed_Excess_Selector, 1), 0)
        // The item list needs two rows before its texts are checked.
        list(Driver_Performance_Speed_Item_Selector, 2)
        assertTrue(texts().containsAll(listOf("High severity", "38 mph")))
    }
}
