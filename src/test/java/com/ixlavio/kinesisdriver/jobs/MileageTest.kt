package com.ixlavio.kinesisdriver.jobs

import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.ListFragment
import com.ixlavio.kinesisdriver.AppRun
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.services.DisplayService
import com.ixlavio.kinesisdriver.stubs.BackendStandIn
import com.ixlavio.kinesisdriver.views.activities.KinesisDriverActivity
import com.ixlavio.kinesisdriver.views.fragments.mileage.MileageMapFragment
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 12: personal and business mileage, from Menu → Private / business miles. */
@RunWith(RobolectricTestRunner::class)
class MileageTest {
    // The stand-in's port may be held for a while by another run on this machine.
    private val server = (1..100).firstNotNullOf { runCatching { AppRun.server() }.getOrElse { Thread.sleep(3000); null } }
    private val ann = server.data.journeys.filter { it.driver_id == "DRV1" }

    /**
     * Each test instance has its own server, so the port is freed after each test.
     */
    @After
    fun stop() = server.shutdown()

    private fun shown(a: KinesisDriverActivity, id: Int) = a.findViewById<View>(id)?.isShown == true
    private fun text(a: KinesisDriverActivity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun queue() = KinesisDriverActivity.database.journeyDao().getAllModels()

    /** The shown list of the screen [tag], once it has rows. */
    private fun list(a: KinesisDriverActivity, tag: String): ListView {
        // Waits until the tagged list fragment is resumed and its adapter has rows, so callers
        // never read a half-built list.
        AppRun.waitUntil { (a.supportFragmentManager.findFragmentByTag(tag) as? ListFragment)?.let { it.isResumed && it.listAdapter?.isEmpty == false } == true }
        return (a.supportFragmentManager.findFragmentByTag(tag) as ListFragment).listView
    }

    /** The row of [list] whose texts hold [with], scrolling down to it. */
    private fun row(list: ListView, with: String): View {
        var found: View? = null
        AppRun.waitUntil {
            // Only child views that currently exist are searched, so a row off screen is not found
            // until the list scrolls to it.
            found = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { AppRun.visibleTexts(it).any { t -> with in t } }
            // Scrolls to one past the last visible row and wraps to the top at the end, for
            // example with 8 rows and row 7 visible it jumps to row 0, so the search keeps cycling
            // until the row appears.
            if (found == null && list.count > 0) list.setSelection((list.lastVisiblePosition + 1) % list.count)
            found != null
        }
        // Touches go to the row's swipeable layout, the part that handles drags.
        return found!!.findViewById(R.id.swipeable_layout)
    }

    /** Drags a row sideways as a finger does, past the swipe distance: left when [left], else right. */
    private fun swipe(row: View, left: Boolean) {
        // The drag goes 20 pixels past the app's swipe distance, negative for left; with a swipe
        // distance of 100 a left swipe ends at x = 160 - 120 = 40.
        val dx = (DisplayService.instance.swipeDistance() + 20f) * (if (left) -1 else 1)
        val t = SystemClock.uptimeMillis()
        // Down at x 160, a move to a quarter of the way, a move to the full distance, then up
        // there; the intermediate move matters because a jump straight to the end would skip the
        // drag handling.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dx / 4, MotionEvent.ACTION_MOVE to dx, MotionEvent.ACTION_UP to dx)
            .forEach { (action, x) -> MotionEvent.obtain(t, t, action, 160f + x, 10f, 0).also { row.dispatchTouchEvent(it); it.recycle() } }
        // The callers read totals right after a swipe, so it must have been handled by then.
        AppRun.waitUntil(1000) { true }
    }

    /** A vertical drag on [row] that the list takes over (a cancel), then a tap on it. */
    private fun tapAfterAScroll(row: View) {
        val t = SystemClock.uptimeMillis()
        // Down at y 10, a 50-pixel vertical move, then a cancel as a list sends when it takes a
        // scroll over; the following down and up at the same spot must still count as a tap on the
        // row.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_CANCEL to 60f, MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_UP to 10f)
            .forEach { (action, y) -> MotionEvent.obtain(t, t, action, 160f, y, 0).also { row.dispatchTouchEvent(it); it.recycle() } }
    }

    /**
     * Opens Mileage from the menu and picks the seven-day range, returning the days list once it
     * has rows.
     */
    private fun openDays(a: KinesisDriverActivity): ListView {
        AppRun.waitUntil { shown(a, R.id.main_button_mileage) }
        a.findViewById<View>(R.id.main_button_mileage).performClick()
        AppRun.waitUntil { shown(a, R.id.sevenday_button) }
        a.findViewById<View>(R.id.sevenday_button).performClick()
        return list(a, "Personal_Business_All_Mileage")
    }

    @Test
    fun classifyADayThenOneJourney() {
        val a = AppRun.launch()
        AppRun.signIn(a, "ann@example.com", "ann-pass")
        var days = openDays(a)
        // Totals for the whole week: 12.50 business across two days and 8.12 personal from
        // yesterday.
        assertEquals("12.50 mi", text(a, R.id.tv_business_distance_total))
        assertEquals("8.12 mi", text(a, R.id.tv_personal_distance_total))
        // Yesterday: one business and one personal journey; swiping left makes both personal.
        swipe(row(days, "1 Business + 1 Personal"), left = true)
        // Yesterday's 8.12-mile business journey moves over: business 12.50 - 8.12 = 4.38,
        // personal 8.12 + 8.12 = 16.24.
        assertEquals("4.38 mi", text(a, R.id.tv_business_distance_total))
        assertEquals("16.24 mi", text(a, R.id.tv_personal_distance_total))
        assertEquals("00:33", text(a, R.id.tv_personal_drive_time_total))
        // Both of yesterday's journeys are queued locally and not yet sent.
        AppRun.waitUntil { queue().size == 2 }
        assertTrue(queue().all { it.personalJourney })

        // Leaving the list (tap the day, after a scroll that started on it) sends the queue.
        tapAfterAScroll(row(days, "2 Personal"))
        val trips = list(a, "Personal_Business_Mileage_Day_Fragment")
        AppRun.waitUntil { ann[2].personal && ann[3].personal && queue().isEmpty() }
        // The day screen's totals now cover only yesterday: both journeys personal, 16.24 miles.
        assertEquals("16.24 mi", text(a, R.id.tv_personal_distance_total))
        // Swiping one journey right makes it alone business; home sends it.
        swipe(row(trips, ann[2].let { "%02d:%02d".format(it.begin / 3600 % 24, it.begin / 60 % 60) }), left = false)
        // On the day screen only that one journey is business, 8.12 miles.
        assertEquals("8.12 mi", text(a, R.id.tv_business_distance_total))
        AppRun.waitUntil { queue().size == 1 }
        a.findViewById<View>(R.id.right_nav_button).performClick()
        AppRun.waitUntil { !ann[2].personal && queue().isEmpty() }
        assertTrue(ann[3].personal)
        // The other day's journeys were never changed and remain business.
        assertTrue(!ann[0].personal && !ann[1].personal)

        // A new load shows the stand-in's flags.
        days = openDays(a)
        // row waits until it finds the text, so this fails if the reload still showed yesterday as
        // all personal.
        row(days, "1 Business + 1 Personal")
    }

    @Test
    fun journeyMapTogglesAndComments() {
        val a = AppRun.launch()
        AppRun.signIn(a, "ann@example.com", "ann-pass")
        row(openDays(a), "1 Business + 1 Personal").performClick()
        // The day's first journey, found by its start time.
        val trip = row(list(a, "Personal_Business_Mileage_Day_Fragment"), "07:45")
        assertEquals("07:45 - 08:03", trip.findViewById<TextView>(R.id.p_b_time).text.toString())
        tapAfterAScroll(trip)
        AppRun.waitUntil { (a.supportFragmentManager.findFragmentByTag("Mileage_Map_Fragment") as? MileageMapFragment)?.mapView?.polylines?.isNotEmpty() == true }
        val map = (a.supportFragmentManager.findFragmentByTag("Mileage_Map_Fragment") as MileageMapFragment).mapView!!
        assertEquals(a.getColor(R.color.business_mileage_colour), map.polylines.single().color)
        assertEquals(ann[2].points.size, map.polylines.single().points.size)
        assertEquals(2, map.markers.size)
        assertEquals("07:45 - 08:03", text(a, R.id.time_period))
        assertEquals("0h 18m", text(a, R.id.journey_time))
        assertEquals("1 Park Row, Leeds, LS1 5AB", text(a, R.id.start_address))
        a.findViewById<View>(R.id.info_toggle).performClick()
        assertTrue(!shown(a, R.id.info_view))
        // The first journey of the day: no previous one.
        assertTrue(!a.findViewById<View>(R.id.page_left).isEnabled && a.findViewById<View>(R.id.page_right).isEnabled)
        a.findViewById<View>(R.id.page_right).performClick()
        // The wait covers both the new period text and a single polyline, so the earlier route
        // must have been replaced, not added to.
        AppRun.waitUntil { text(a, R.id.time_period).startsWith("12:10") && map.polylines.size == 1 }
        assertEquals(a.getColor(R.color.personal_mileage_colour), map.polylines.single().color)
        assertTrue(a.findViewById<View>(R.id.page_left).isEnabled && !a.findViewById<View>(R.id.page_right).isEnabled)

        // The toggle makes it business and sends it at once.
        assertEquals(a.getString(R.string.set_as_business), text(a, R.id.type_toggle))
        a.findViewById<View>(R.id.type_toggle).performClick()
        assertEquals(a.getString(R.string.set_as_personal), text(a, R.id.type_toggle))
        AppRun.waitUntil { !ann[3].personal && queue().isEmpty() }
        assertEquals(a.getColor(R.color.business_mileage_colour), map.polylines.single().color)

        // A comment of up to 500 characters: submit stays off while the box is empty.
        a.findViewById<View>(R.id.comment_button).performClick()
        assertTrue(shown(a, R.id.comment_section) && !a.findViewById<View>(R.id.submit_button).isEnabled)
        // Text beyond 500 characters is cut, so 501 characters count as 500/500.
        a.findViewById<EditText>(R.id.comment_edit).setText("x".repeat(501))
        assertEquals("500/500", text(a, R.id.char_count))
        a.findViewById<EditText>(R.id.comment_edit).setText("Dropped a parcel")
        assertEquals("16/500", text(a, R.id.char_count))
        a.findViewById<View>(R.id.submit_button).performClick()
        AppRun.waitUntil { ann[3].comment == "Dropped a parcel" }
        assertTrue(!shown(a, R.id.comment_section))
    }

    @Test
    fun offlineChangesStayQueuedUntilTheNetworkIsBack() {
        val a = AppRun.launch()
        AppRun.signIn(a, "ann@example.com", "ann-pass")
        val days = openDays(a)
        // The shadow lets the test remove the active network, and the info saved just below
        // restores it later.
        val net = shadowOf(a.getSystemService(ConnectivityManager::class.java))
        val online = a.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        net.setActiveNetworkInfo(null)
        // A day without journeys does not swipe.
        swipe(row(days, "0 Business"), left = true)
        // Personal stays at 8.12, so the swipe on the empty day changed nothing.
        assertEquals("8.12 mi", text(a, R.id.tv_personal_distance_total))
        swipe(row(days, "2 Business"), left = true)
        swipe(row(days, "1 Business + 1 Personal"), left = false)
        // Personal 8.12 + 4.38 from the two-journey day, minus yesterday's 8.12, gives 4.38.
        assertEquals("4.38 mi", text(a, R.id.tv_personal_distance_total))
        // Two days with two journeys each queue four changes.
        AppRun.waitUntil { queue().size == 4 }
        a.findViewById<View>(R.id.right_nav_button).performClick()
        AppRun.waitUntil { shown(a, R.id.main_button_mileage) }
        // The false condition only makes the wait time out after 1500 ms, and runCatching swallows
        // that, giving the app time to try a send.
        runCatching { AppRun.waitUntil(1500) { false } }
        assertEquals(4, queue().size)
        assertTrue(!ann[0].personal && ann[3].personal)

        // Back online, a send the server refuses stays queued; the next return to the menu sends both kinds.
        net.setActiveNetworkInfo(online)
        server.failing += "vapi/v1/telematics/driver-app/set-private-mileage-flag"
        backToTheMenu(a)
        runCatching { AppRun.waitUntil(1500) { false } }
        // All four remain queued after the refused send.
        assertEquals(4, queue().size)
        server.failing.clear()
        backToTheMenu(a)
        AppRun.waitUntil { ann[0].personal && ann[1].personal && !ann[2].personal && !ann[3].personal && queue().isEmpty() }
    }

    /**
     * The send happens on returning to the menu, so this opens Mileage's date screen and goes back
     * to trigger it.
     */
    private fun backToTheMenu(a: KinesisDriverActivity) {
        a.findViewById<View>(R.id.main_button_mileage).performClick()
        AppRun.waitUntil { shown(a, R.id.sevenday_button) }
        a.findViewById<View>(R.id.left_nav_button).performClick()
        AppRun.waitUntil { shown(a, R.id.main_button_mileage) }
    }

    @Test
    fun aSecondVehiclesJourneysCountInTheDaysAndTotals() {
        // Two days ago ann also drove SVC4: its days come in a second group.
        server.addJourney(BackendStandIn.Journey("SVC4", "DRV1", -2, "13:00", 60, ann[0].points))
        val a = AppRun.launch()
        AppRun.signIn(a, "ann@example.com", "ann-pass")
        val days = openDays(a)
        // The second vehicle's days make two groups of eight rows.
        assertEquals(16, days.count)
        // Kilometres become miles, rounded to two places in US format so the decimal point is a
        // dot; the new journey is added to the 12.5-mile business total.
        val added = "%.2f".format(Locale.US, ann[0].km / 1.609344).toDouble()
        assertEquals("%.2f mi".format(Locale.US, 12.5 + added), text(a, R.id.tv_business_distance_total))
    }
}
