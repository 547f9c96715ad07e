package com.ixlavio.kinesisdriver.jobs

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.ixlavio.kinesisdriver.AppRun
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.models.journeyhistorys.IndividualJourneyTrip
import com.ixlavio.kinesisdriver.stubs.BackendStandIn
import com.ixlavio.kinesisdriver.views.activities.KinesisDriverActivity
import com.ixlavio.kinesisdriver.views.fragments.base.BaseMapFragment
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Job 9: journey history, from a date range through its days and one day's trips to one journey on the map. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JourneyHistoryTest {
    /**
     * Only views that are shown count, so a screen that has been replaced does not leave its texts
     * behind.
     */
    private fun KinesisDriverActivity.texts() = AppRun.visibleTexts(window.decorView)
    private fun KinesisDriverActivity.list() = findViewById<ListView>(android.R.id.list)
    /**
     * Null while the content area holds anything but a map screen, which lets the tests tell that
     * a tap opened nothing.
     */
    private fun KinesisDriverActivity.map(): GoogleMap? = (supportFragmentManager.findFragmentById(R.id.content) as? BaseMapFragment)?.mapView
    /**
     * Builds a fresh row view for the position and passes the position as the id, so the list's
     * item click listener runs as if the row were touched.
     */
    private fun ListView.tap(position: Int) = performItemClick(adapter.getView(position, null, this), position, position.toLong())
    private fun KinesisDriverActivity.tap(id: Int) = findViewById<View>(id).performClick()

    /** Signs in as ann and opens the Journey history tile. */
    private fun openDatePicker(): KinesisDriverActivity {
        // A device creates the manifest's providers when the app starts; Robolectric only on first use, and
        // Picasso (the mini maps) reads its context from its provider.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val a = AppRun.launch()
        AppRun.signIn(a, "ann@example.com", "ann-pass")
        // Each step waits for the next screen's button to be shown, because screens change after
        // the tap rather than during it.
        AppRun.waitUntil { a.findViewById<View>(R.id.main_button_jh)?.isShown == true }
        a.tap(R.id.main_button_jh)
        AppRun.waitUntil { a.findViewById<View>(R.id.sevenday_button)?.isShown == true }
        return a
    }

    @Test
    fun fromTheMenuToOneJourneyOnTheMap() {
        val server = AppRun.server()
        try {
            val a = openDatePicker()
            a.tap(R.id.sevenday_button)
            // The row count is the signal that the backend's reply has been turned into the day
            // list.
            AppRun.waitUntil { (a.list()?.adapter?.count ?: 0) == 8 }
            // Newest day first: today (none), yesterday (two trips), ..., three days ago (two trips).
            assertTrue(a.texts().containsAll(listOf("20.63 miles", "0h 57m", "4 journeys", "2 journeys", "0 journeys")))

            // Row 1 is yesterday, the first day with trips, since the list runs newest day first.
            a.list().tap(1)
            AppRun.waitUntil { a.findViewById<View>(R.id.select_journey_maps_on)?.isShown == true }
            assertTrue(a.texts().containsAll(listOf("16.25 miles", "12:10", "12:25", "2 Westgate, Wakefield, WF1 1JY", "8.12")))

            a.tap(R.id.select_journey_maps_on)
            val first = a.list().adapter.getItem(0) as IndividualJourneyTrip
            // The toggle fills the trip's image URL later, so the wait polls the first trip's
            // model and not a view.
            AppRun.waitUntil { first.imageURL.length > 15 }
            assertTrue(first.imageURL.startsWith("https://maps.googleapis.com/maps/api/staticmap"))

            a.list().tap(0)
            // The route is drawn only once the map is ready, so waiting on a polyline means the
            // journey screen has fully loaded.
            AppRun.waitUntil { a.map()?.polylines?.isNotEmpty() == true }
            val map = a.map()!!
            assertTrue(a.texts().containsAll(listOf("12:10 - 12:25", "2 Westgate, Wakefield, WF1 1JY", "1 Park Row, Leeds, LS1 5AB")))
            // Start, finish and the trip's cornering event; the event toggle hides the event.
            assertEquals(3, map.markers.size)
            a.tap(R.id.event_toggle)
            assertEquals(2, map.markers.size)

            a.tap(R.id.info_toggle)
            assertFalse(a.findViewById<View>(R.id.info_view).isShown)
            a.tap(R.id.playback_button)
            a.tap(R.id.playback_play)
            // A progress of at least 2 shows playback moved the slider on its own.
            AppRun.waitUntil { a.findViewById<SeekBar>(R.id.playback_slider).progress >= 2 }

            // The trip is personal; choosing business sends the change to the backend.
            a.tap(R.id.business_button)
            AppRun.waitUntil { !server.data.journeys[3].personal }
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun aServerErrorShowsTheErrorAlertAndASecondVehiclesDaysAreListedToo() {
        val server = AppRun.server()
        try {
            // Only the trips request fails, so the alert comes from loading the days and not from
            // sign-in.
            server.failing += "api/v4/mobile/kinesis/reports/historical/individual_journeys"
            // Two days ago ann also drove SVC4: its days come in a second group.
            server.addJourney(BackendStandIn.Journey("SVC4", "DRV1", -2, "13:00", 60, server.data.journeys[7].points))
            val a = openDatePicker()
            a.tap(R.id.sevenday_button)
            AppRun.waitUntil { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.isShowing == true }
            assertEquals(a.getString(R.string.generic_error), shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).message)
            // The alert is dismissed so later checks of the latest dialog do not find it still
            // open.
            ShadowDialog.getLatestDialog().dismiss()

            server.failing.clear()
            // The left button leads back to the date choice, where the same range is asked for
            // again with the failure cleared.
            a.tap(R.id.left_nav_button)
            AppRun.waitUntil { a.findViewById<View>(R.id.sevenday_button)?.isShown == true }
            a.tap(R.id.sevenday_button)
            // Sixteen rows are the single-vehicle eight twice: the SVC4 group repeats the range's
            // days.
            AppRun.waitUntil { (a.list()?.adapter?.count ?: 0) == 16 }
        } finally {
            server.shutdown()
        }
    }

    private val shown = DateTimeFormatter.ofPattern("dd/MM/yyyy")
    private fun KinesisDriverActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Picker limits are epoch millis; turning them into a calendar day in the device zone drops
     * any time of day they carry.
     */
    private fun day(millis: Long) = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate()

    /** Taps the start or end date, picks [day] in the date-picker dialog and confirms; returns the dialog. */
    private fun KinesisDriverActivity.pick(id: Int, day: LocalDate): DatePickerDialog {
        tap(id)
        AppRun.waitUntil { (ShadowDialog.getLatestDialog() as? DatePickerDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The picker's month is zero-based, so March is passed as 2.
        dialog.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for the dialog to close so the button text below already shows the picked date.
        AppRun.waitUntil { !dialog.isShowing }
        return dialog
    }

    @Test
    fun customRangeKeepsTheEndWithin31DaysOfTheStartAndNotAfterToday() {
        val server = AppRun.server()
        try {
            val a = openDatePicker()
            val today = LocalDate.now()
            // The start may be any day up to today; a start 40 days back pulls the end in to 31 days after it.
            val startDialog = a.pick(R.id.startdate_button, today.minusDays(40))
            assertEquals(today, day(startDialog.datePicker.maxDate))
            // 31 days after a start of today − 40 is today − 9, which becomes the end.
            assertEquals(shown.format(today.minusDays(9)), a.text(R.id.enddate_button))
            // The end dialog runs from the start to 31 days later.
            val endDialog = a.pick(R.id.enddate_button, today.minusDays(12))
            assertEquals(today.minusDays(40), day(endDialog.datePicker.minDate))
            // The end's latest day is start + 31 = today − 9.
            assertEquals(today.minusDays(9), day(endDialog.datePicker.maxDate))
            assertEquals(shown.format(today.minusDays(12)), a.text(R.id.enddate_button))
            // A start after the end moves the end to the start's day; then the end can go no later than today.
            a.pick(R.id.startdate_button, today.minusDays(5))
            // The new start of today − 5 is after the old end of today − 12, so the end moves up
            // to today − 5.
            assertEquals(shown.format(today.minusDays(5)), a.text(R.id.enddate_button))
            // Start + 31 would be today + 26, so today is the limit instead.
            assertEquals(today, day(a.pick(R.id.enddate_button, today).datePicker.maxDate))
            assertEquals(shown.format(today), a.text(R.id.enddate_button))

            a.tap(R.id.select_custom_date)
            // From today − 5 through today is six days, so six rows.
            AppRun.waitUntil { (a.list()?.adapter?.count ?: 0) == 6 }
            // All of ann's trips fall within the last five days, so the totals match the seven-day
            // ones.
            assertTrue(a.texts().containsAll(listOf("20.63 miles", "4 journeys")))
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun daysWithoutJourneysAndPrivateOrZeroDistanceTripsDoNotOpenButTheWholeDayDoes() {
        val server = AppRun.server()
        try {
            // Yesterday ann's first trip is private, and she stood still for one more.
            server.data.journeys[2].private = true
            val still = listOf(53.798, -1.5461, 0.0, 30.0)
            // Two identical points give a trip that covers no distance.
            server.addJourney(BackendStandIn.Journey("SVC1", "DRV1", -1, "15:00", 60, listOf(still, still)))
            val a = openDatePicker()
            a.tap(R.id.sevenday_button)
            AppRun.waitUntil { (a.list()?.adapter?.count ?: 0) == 8 }
            val days = a.list()
            days.tap(0)  // today: no journeys
            // A wait that ends at once, so the check below comes after whatever the tap queued.
            AppRun.waitUntil { true }
            // The same list is still shown and no trip list exists, so the empty day did not open.
            assertTrue(a.list() === days && a.findViewById<View>(R.id.select_journey_maps_on) == null)

            days.tap(1)
            AppRun.waitUntil { a.findViewById<View>(R.id.select_journey_maps_on)?.isShown == true }
            val trips = a.list()
            // Newest first: the zero-distance stop, the 12:10 trip, the private 07:45 trip.
            assertEquals("0.00", (trips.adapter.getItem(0) as IndividualJourneyTrip).distance)
            assertTrue((trips.adapter.getItem(2) as IndividualJourneyTrip).is_private)
            // Neither tap opens a map: row 0 has zero distance and row 2 is private.
            trips.tap(0)
            trips.tap(2)
            AppRun.waitUntil { true }
            assertTrue(a.map() == null && a.list() === trips)

            // The whole-day entry under the day's first trip opens the day as one journey, with no single choice.
            trips.adapter.getView(2, null, trips).findViewById<View>(R.id.journey_detail_footer).performClick()
            AppRun.waitUntil { a.map()?.polylines?.isNotEmpty() == true }
            // With the whole day open there is no single journey to mark as business.
            assertFalse(a.findViewById<View>(R.id.business_button).isShown)
        } finally {
            server.shutdown()
        }
    }
}
