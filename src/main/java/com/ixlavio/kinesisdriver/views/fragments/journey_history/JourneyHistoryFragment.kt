/*
 * Shows the trips of one day, taken from core.currentDayJourneys, with newest first and with the
 * day's total drive time and distance. The user can switch between a detail list and a map list.
 * onResume reloads the day and resets to the detail list. Each segment button sets showMapView and
 * calls updateList, which reports the screen name, restyles the buttons and builds a new adapter.
 * Tapping a trip, or calling SelectWithDates (the selection callback each adapter receives as
 * `this`), stores a trip in the MapService singleton and navigates to Journey_Map.
 */
package com.ixlavio.kinesisdriver.views.fragments.journey_history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.Constants
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.helpers.formattedHoursMinsFromSeconds
import com.ixlavio.kinesisdriver.helpers.getApiDateFormat
import com.ixlavio.kinesisdriver.helpers.getDayOfWeekFromString
import com.ixlavio.kinesisdriver.helpers.getDistanceUnit
import com.ixlavio.kinesisdriver.helpers.getReadableDateFromString
import com.ixlavio.kinesisdriver.interfaces.JourneyHistorySelectionInterface
import com.ixlavio.kinesisdriver.models.journeyhistorys.IndividualJourneyDay
import com.ixlavio.kinesisdriver.models.journeyhistorys.IndividualJourneyTrip
import com.ixlavio.kinesisdriver.services.MapService
import com.ixlavio.kinesisdriver.views.adapters.SelectJourneyAdapter
import com.ixlavio.kinesisdriver.views.adapters.SelectJourneyMapAdapter
import com.ixlavio.kinesisdriver.views.fragments.base.BaseListFragment

class JourneyHistoryFragment : BaseListFragment(), JourneyHistorySelectionInterface {
    private var startLocation: TextView? = null
    private var endLocation: TextView? = null
    private var journeyTime: TextView? = null
    private var distance: TextView? = null
    private var journeyHeaders: LinearLayout? = null
    lateinit var day: TextView
    lateinit var date: TextView
    private var theDate: TextView? = null
    lateinit var selector: LinearLayout
    lateinit var mapsOn: TextView
    lateinit var mapsOff: TextView
    /**
     * False selects the detail list. onResume sets it back to false each time the fragment
     * returns.
     */
    private var showMapView = false
    lateinit var totalDriveTime: TextView
    lateinit var totalDistance: TextView
    private var onHeight = 0
    private var offHeight = 0
    var resetTheTrips: Boolean = false

    /**
     * After onResume this is the same list object as currentDay.theJourneys, so the sort and
     * reverse there reorder the day's own list in place.
     */
    var theTrips = ArrayList<IndividualJourneyTrip>()
    var currentDay = IndividualJourneyDay()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The base view is discarded. This screen inflates its own layout and returns that
        // instead.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_journey_selector, container, false)
        day = view.findViewById<TextView>(R.id.dayofweek)
        date = view.findViewById<TextView>(R.id.date)
        mapsOn = view.findViewById<TextView>(R.id.select_journey_maps_on)
        mapsOn.setOnClickListener {
            showMapView = true
            updateList()
        }
        mapsOff = view.findViewById<TextView>(R.id.select_journey_maps_off)
        mapsOff.setOnClickListener {
            showMapView = false
            updateList()
        }

        view?.let {
            totalDistance = it.findViewById(R.id.total_distance)
            totalDriveTime = it.findViewById(R.id.total_drive_time)
        }
        return view
    }

    /**
     * A trip that is private, or whose distance is one of four exact zero strings, only clears
     * MapService's trip and stays on this screen. Any other trip is stored and the map opens.
     * Matching is by exact string, so a distance of "0" or "0.000" counts as a real trip.
     */
    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        val theTrip = listAdapter!!.getItem(position) as IndividualJourneyTrip
        if (theTrip.is_private ||
                theTrip.distance == "0.00" ||
                theTrip.distance == "00.00" ||
                theTrip.distance == "0.0" ||
                theTrip.distance == "00.0") {
            MapService.getInstance().setTheTripToShow(null)
        } else {
            MapService.getInstance().setTheTripToShow(theTrip)
            showMap()
        }
    }

    private fun showMap() {
        navigateTo(Fragments.Journey_Map)
    }

    private fun updateList() {
        if (showMapView) {
            sendScreenName("JH-Quick-View")
        } else {
            sendScreenName("JH-Details")
        }
        sortButtons()
        showList()
    }

    fun sortButtons() {
        if (!showMapView) {
            mapsOff.setTextColor(segmentedOnText)
            mapsOff.setBackgroundResource(R.drawable.segmentedonbgl)
            mapsOn.setTextColor(segmentedOffText)
            mapsOn.setBackgroundResource(R.drawable.segmentedoffbgr)
        } else {
            mapsOff.setTextColor(segmentedOffText)
            mapsOff.setBackgroundResource(R.drawable.segmentedoffbgl)
            mapsOn.setTextColor(segmentedOnText)
            mapsOn.setBackgroundResource(R.drawable.segmentedonbgr)
        }
    }

    /**
     * Nothing is built while mActivity is null. The map list gets a new list without the
     * zero-distance strings, but private trips are kept in it. The detail list uses theTrips
     * directly.
     */
    private fun showList() {
        val ctx = mActivity
        if (ctx != null) {
            if (showMapView) {
                journeyHeaders?.visibility = View.GONE
                val trips = ArrayList<IndividualJourneyTrip>()
                for(trip : IndividualJourneyTrip in theTrips) {
                    if (trip.distance != "0.00" &&
                            trip.distance != "00.00" &&
                            trip.distance != "0.0" &&
                            trip.distance != "00.0") {
                                trips.add(trip)
                    }
                }
                val adapter = SelectJourneyMapAdapter(ctx, trips, this)
                listAdapter = adapter
                adapter.notifyDataSetChanged()
            } else {
                journeyHeaders?.visibility = View.GONE
                val adapter = SelectJourneyAdapter(ctx, theTrips, this)
                listAdapter = adapter
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The shouldExpand guard makes addSwipability run only the first time this fragment
        // instance resumes.
        if (!shouldExpand) {
            shouldExpand = true
            addSwipability()
        }
        headerTextBox?.text = " "
        currentDay = core.currentDayJourneys
        showMapView = false
        theTrips = currentDay.theJourneys
        // The trips are sorted ascending by date_start_utc and then reversed, so starts of 08:00,
        // 12:00 and 17:00 are shown as 17:00, 12:00, 08:00. An empty list or a one-item list
        // passes through unchanged.
        if(theTrips.size > 1){
            theTrips.sortBy { it.date_start_utc }
        }
        theTrips.reverse()
        // The day's date string is read with the "dd MM yyyy HH:mm:ss" pattern for both the
        // weekday and the readable date.
        day.text = getDayOfWeekFromString(currentDay.date, "dd MM yyyy HH:mm:ss")
        date.text = getReadableDateFromString(currentDay.date, "dd MM yyyy HH:mm:ss")
        totalDriveTime.text = formattedHoursMinsFromSeconds(currentDay.total_duration)
        // The text becomes null when there is no context. Otherwise the distance is formatted to
        // two decimals and then followed by the unit, so 12.3 becomes "12.30".
        totalDistance.text = context?.run {
            getString(
                    R.string.two_variable_strings,
                    String.format("%.2f", currentDay.total_distance),
                    getDistanceUnit(context!!)
            )
        }
        // Runs last so that the buttons and the adapter reflect the reset showMapView and the
        // newly loaded trips.
        updateList()
    }

    private fun measureSelector() {
        mapsOff?.measure(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT)
        offHeight = mapsOff.measuredHeight
        mapsOn?.measure(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT)
        onHeight = mapsOn.measuredHeight
        if (offHeight > onHeight) {
            mapsOn?.layoutParams = ViewGroup.LayoutParams(mapsOn.measuredWidth, offHeight)
        } else if (onHeight > offHeight) {
            mapsOff?.layoutParams = ViewGroup.LayoutParams(mapsOff.measuredWidth, onHeight)
        }
    }

    override fun SelectWithDates(
            start: String,
            end: String,
            duration: Int,
            distance: String
    ) {
        // Duration is in seconds and any seconds left over are dropped. For example, 3725 gives 1
        // hour with 125 seconds left for the minutes.
        val hours = duration / 3600
        val minutes = (duration - hours * 3600) / Constants.SECONDS_PER_MINUTE
        var txtHours = hours.toString()
        var txtMins = minutes.toString()
        // Single digits are padded to two, so 1 hour becomes "01", while 100 hours stays "100".
        if (txtHours.length == 1) {
            txtHours = "0$hours"
        }
        if (txtMins.length == 1) {
            txtMins = "0$minutes"
        }
        val tripObj = IndividualJourneyTrip()
        // The UTC fields are re-formatted with the API date format, and the display times use the
        // helper's default output format.
        tripObj.date_start_utc =
                getReadableDateFromString(start, "dd MM yyyy HH:mm:ss", getApiDateFormat())
        tripObj.date_end_utc =
                getReadableDateFromString(end, "dd MM yyyy HH:mm:ss", getApiDateFormat())
        tripObj.display_start_time = getReadableDateFromString(start, "dd MM yyyy HH:mm:ss")
        tripObj.display_end_time = getReadableDateFromString(end, "dd MM yyyy HH:mm:ss")
        tripObj.duration = "$txtHours:$txtMins"
        tripObj.distance = distance
        // Addresses come from the day-level start and end on core, not from the trip itself.
        tripObj.start_address = core.dayStartAddress
        tripObj.end_address = core.dayEndAddress
        // This hands over the trip through the same MapService slot that onListItemClick fills
        // before opening the map.
        MapService.getInstance().setTheTripToShow(tripObj)
        navigateTo(Fragments.Journey_Map)
    }

    companion object {
        /**
         * Like the date picker, this stores the index both as fragmentID and as its ordinal under
         * "index".
         */
        fun newInstance(index: Fragments): JourneyHistoryFragment {
            val fragment = JourneyHistoryFragment()
            val args = Bundle()
            fragment.fragmentID = index
            args.putInt("index", index.ordinal)
            fragment.arguments = args
            return fragment
        }
    }
}
