/*
 * Shows a driver's journey history for the date range held in core as a list of days, with total
 * distance and drive time above it. Each resume posts a history request, and parseSuccess routes
 * the response by the networkCall value set before the request. The History is stored in core, the
 * totals are filled on the UI thread, and a second request for individual journeys is posted. That
 * response becomes numbered trips and reversed days, and the adapter is rebuilt from the days.
 * Tapping a day that has journeys stores it in core and opens the journey history screen.
 */
package com.ixlavio.kinesisdriver.views.fragments.journey_history

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.ixlavio.kinesis.views.adapters.SelectJourneyDateAdapter
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.constants.NetworkCalls
import com.ixlavio.kinesisdriver.helpers.formattedLargeHoursMinsFrom
import com.ixlavio.kinesisdriver.helpers.MEDIA_TYPE_FORM
import com.ixlavio.kinesisdriver.helpers.getPostDataString
import com.ixlavio.kinesisdriver.helpers.distanceUnitValue
import com.ixlavio.kinesisdriver.helpers.getDistanceUnit
import com.ixlavio.kinesisdriver.helpers.getDateFromRange
import com.ixlavio.kinesisdriver.models.journeyhistorys.History
import com.ixlavio.kinesisdriver.models.journeyhistorys.IndividualJourneyDay
import com.ixlavio.kinesisdriver.models.journeyhistorys.IndividualJourneyHistory
import com.ixlavio.kinesisdriver.models.journeyhistorys.IndividualJourneyTrip
import com.ixlavio.kinesisdriver.views.fragments.base.BaseListFragment
import java.io.UnsupportedEncodingException
import java.util.TimeZone
import kotlin.math.roundToInt

class SelectJourneyDateFragment : BaseListFragment() {

    lateinit var totalDistance: TextView
    lateinit var totalDriveTime: TextView
    var theTrips = ArrayList<IndividualJourneyTrip>()
    var theDays = ArrayList<IndividualJourneyDay>()
    var resetTheTrips = false

    companion object {

        /**
         * Sets fragmentID on the new instance directly and also records the index in the arguments
         * bundle.
         */
        fun newInstance(index: Fragments): SelectJourneyDateFragment {
            return SelectJourneyDateFragment().apply {
                fragmentID = index
                arguments = Bundle().apply {
                    // The index is stored under "x" as its ordinal, so changing the order of
                    // Fragments would change the stored value.
                    putInt("x", index.ordinal)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        setScreenName("JH-Summary")
        // The lateinit TextViews are bound only when inflation returns a view;
        // getIndividualJourneys writes to them, so it needs this to have run first.
        val rootView:View? = inflater.inflate(R.layout.fragment_journey_date_selector, container, false)
        rootView?.apply {
            totalDistance = rootView.findViewById(R.id.total_distance)
            totalDriveTime = rootView.findViewById(R.id.total_drive_time)
        }
        return rootView
    }

    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        // The adapter is built over theDays, so each row is an IndividualJourneyDay; days with no
        // journeys ignore taps.
        val thisDay = listAdapter?.getItem(position) as IndividualJourneyDay
        if (thisDay.theJourneys.isNotEmpty()){
            core.currentTrips = thisDay.theJourneys
            core.currentDayJourneys = thisDay
            navigateTo(Fragments.Journey_History)
        }
    }

    override fun onResume() {
        super.onResume()
        // The shouldExpand flag makes addSwipability run only once per instance, while callHistory
        // runs on every resume so the data is fetched again whenever the screen returns.
        if (!shouldExpand){
            shouldExpand = true
            addSwipability()
        }
        callHistory()
    }

    fun callHistory(){
        val driverType = core.driverType
        // params is one shared map for both requests; clearing it keeps keys sent only here, such
        // as service_id and user_timezone, out of the individual-journeys request.
        params.clear()
        params[driverType.key] = driverType.id
        params["customer"] = core.driver.customer_id
        params["service_id"] = core.serviceId
        params["search_by_type"] = "8"

        params["user_timezone"] = TimeZone.getDefault().id
        params["date_start_utc"] = core.journeyHistoryDateRange.start.apiString
        params["date_end_utc"] = core.journeyHistoryDateRange.end.apiString
        params["distance_unit"] = distanceUnitValue

        // networkCall must be set before posting, because parseSuccess reads it to decide how to
        // parse the response.
        networkCall = NetworkCalls.Get_History
        try {
            val body = getPostDataString(params)
            PostNetworkRequest(urlConstructor.journeyHistory, body, MEDIA_TYPE_FORM)
        } catch (e: UnsupportedEncodingException) {
            // CAN NEVER HAPPEN
            e.printStackTrace()
        }
    }

    override fun checkCustomerID() {

    }

    fun getIndividualJourneys(){
        // The totals come from the History that parseSuccess has just stored in core, so this runs
        // only after the history response.
        totalDriveTime.text = formattedLargeHoursMinsFrom(core.journeyHistory.hTotal.duration)
        // Combines the distance and the unit name for the current context through the two-variable
        // string resource.
        totalDistance.text = context?.getString(R.string.two_variable_strings, core.journeyHistory.hTotal.distance, getDistanceUnit(context!!))
        core.serviceId
        params.clear()
        params["customer"] = core.customerId
        val driverType = core.driverType
        params[driverType.key] = driverType.id
        params["search_by_type"] = "8"
        params["date_start_utc"] = core.journeyHistoryDateRange.start.apiString
        params["date_end_utc"] = core.journeyHistoryDateRange.end.apiString
        params["distance_unit"] = distanceUnitValue

        // The Get_Individual_Journeys response is handled by parseIndividualJourneys through
        // parseSuccess.
        networkCall = NetworkCalls.Get_Individual_Journeys
        try {
            val body = getPostDataString(params)
            PostNetworkRequest(urlConstructor.getIndividualJourneys(), body, MEDIA_TYPE_FORM)
        } catch (e: UnsupportedEncodingException) {
            // CAN NEVER HAPPEN
            e.printStackTrace()
        }
    }

    fun parseIndividualJourneys(ijh: IndividualJourneyHistory){
        // Holds every trip from every day, flattened into one list in the order they arrive.
        val tempIndividualTripsDay:ArrayList<IndividualJourneyTrip> = arrayListOf()
        // Days and trips are collected from every group.
        val tempDays = ArrayList<IndividualJourneyDay>()
        ijh.theGroups.forEach { theGroup ->
            theGroup.thedays.forEach { theDay ->
                var lastEndAddress = ""
                var journeyNumber = 1
                theDay.theJourneys.forEach {  currentIndividualJourneyTrip ->
                    currentIndividualJourneyTrip.currentJourneyNumber = journeyNumber
                    // Whole-day totals are written only onto the first trip of each day, since
                    // journeyNumber restarts at 1 for every day. For example, a day with 3 trips
                    // numbers them 1, 2 and 3, and only trip 1 carries the day's distance, start,
                    // end and duration.
                    if (journeyNumber == 1){
                        currentIndividualJourneyTrip.totalDistance = theDay.total_distance
                        currentIndividualJourneyTrip.full_day_date_start_utc = theDay.start_of_first_journey
                        currentIndividualJourneyTrip.full_day_date_end_utc = theDay.end_of_last_journey
                        // The day's duration is converted to a Double and rounded to the nearest
                        // whole number, so 125.5 becomes 126.
                        currentIndividualJourneyTrip.full_day_duration = theDay.total_duration.toDouble().roundToInt()
                    }
                    lastEndAddress = currentIndividualJourneyTrip.end_address
                    tempIndividualTripsDay.add(currentIndividualJourneyTrip)
                    journeyNumber += 1
                }
                // lastEndAddress is the end address of the day's final trip, so with trips ending
                // at A, B and C the first trip gets C. The size check skips days that have no
                // journeys.
                if (theDay.theJourneys.size >= 1){
                    theDay.theJourneys[0].full_day_address_end = lastEndAddress
                }
            }
            tempDays.addAll(theGroup.thedays)
        }
        theDays = tempDays
        // Days and trips are both reversed, so D1, D2, D3 become D3, D2, D1 and the trips follow
        // the same reversed order.
        theDays.reverse()
        tempIndividualTripsDay.reverse()
        theTrips = tempIndividualTripsDay
        // resetTheTrips is set here each time a new set of trips has been built.
        resetTheTrips = true
        mActivity?.let {
            // The header shows the queried date range in white and is skipped if the fragment has
            // no activity.
            headerTextBox?.text = getDateFromRange(it, core.journeyHistoryDateRange)
            headerTextBox?.setTextColor(it.getColor(R.color.white))
        }
        updateList()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateList() {
        showList()
    }

    private fun showList() {
        mActivity?.let {
            // A new adapter is built over theDays on each call and replaces the old one.
            val theAdapter = SelectJourneyDateAdapter(it, theDays)
            listAdapter = theAdapter
            theAdapter.notifyDataSetChanged()
        }
    }

    override fun parseSuccess(response: String) {
        super.parseSuccess(response)
        if (networkCall == NetworkCalls.Get_History) {
            core.journeyHistory = gson.fromJson(response, History::class.java)
            // The History is stored before getIndividualJourneys is queued, because that method
            // reads its totals. If activity is null, the second request is never made.
            activity?.runOnUiThread { getIndividualJourneys() }
        } else if (networkCall == NetworkCalls.Get_Individual_Journeys) {
            val ijrh = gson.fromJson(response, IndividualJourneyHistory::class.java)
            activity?.runOnUiThread { parseIndividualJourneys(ijrh) }
        }
    }

}
