/*
 * Shows the driver's journeys for the selected mileage date range as a swipeable list of days,
 * with business and personal distance and drive-time totals. On resume it reuses the days and
 * trips cached on core; otherwise it posts a history request. parseSuccess then chains a second
 * request for individual journeys and flattens that response into days and trips. Both requests
 * share the params map and the networkCall field, which must be set before each post so the
 * response can be routed. SetAllJourneys retypes a whole day locally, and onPause sends the
 * mileage changes.
 */
package com.ixlavio.kinesisdriver.views.fragments.mileage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.constants.MileageTypes
import com.ixlavio.kinesisdriver.constants.NetworkCalls
import com.ixlavio.kinesisdriver.database.entities.JourneyChanges
import com.ixlavio.kinesisdriver.helpers.MEDIA_TYPE_FORM
import com.ixlavio.kinesisdriver.helpers.getDateFromRange
import com.ixlavio.kinesisdriver.helpers.getDistanceUnitValue
import com.ixlavio.kinesisdriver.helpers.getPostDataString
import com.ixlavio.kinesisdriver.helpers.getSeconds
import com.ixlavio.kinesisdriver.helpers.getShortDistanceUnit
import com.ixlavio.kinesisdriver.helpers.secondsToHoursMins
import com.ixlavio.kinesisdriver.helpers.singleThreadAsync
import com.ixlavio.kinesisdriver.interfaces.CanClickListItemInterface
import com.ixlavio.kinesisdriver.models.journeyhistorys.History
import com.ixlavio.kinesisdriver.models.journeyhistorys.IndividualJourneyDay
import com.ixlavio.kinesisdriver.models.journeyhistorys.IndividualJourneyHistory
import com.ixlavio.kinesisdriver.models.journeyhistorys.IndividualJourneyTrip
import com.ixlavio.kinesisdriver.views.activities.KinesisDriverActivity
import com.ixlavio.kinesisdriver.views.adapters.SwipeListAllMileageAdapter
import com.ixlavio.kinesisdriver.views.fragments.base.BaseListFragment
import java.io.UnsupportedEncodingException
import kotlin.math.roundToInt

class AllMileageListFragment : BaseListFragment(), CanClickListItemInterface {
    /**
     * Set to true once parseIndividualJourneys has replaced the cached days and trips.
     */
    var resetTheTrips:Boolean = false
    /**
     * These four views are bound in onCreateView and stay null before then, so the null-safe
     * writes in calculateTotals do nothing until the view exists.
     */
    var totalBusinessDuration:TextView? = null
    var totalBusinessDistance:TextView? = null
    var totalPersonalDuration:TextView? = null
    var totalPersonalDistance:TextView? = null
    override var belowHeaderHeight = 50

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.fragment_driver_personal_business_selector, container, false)
        setScreenName("BP-Summary")
        // Binding the header totals here lets calculateTotals update them later without looking
        // them up again.
        root.findViewById<TextView>(R.id.tv_business_drive_time_total).also { totalBusinessDuration = it }
        root.findViewById<TextView>(R.id.tv_business_distance_total).also { totalBusinessDistance = it }
        root.findViewById<TextView>(R.id.tv_personal_drive_time_total).also { totalPersonalDuration = it }
        root.findViewById<TextView>(R.id.tv_personal_distance_total).also { totalPersonalDistance = it }
        return root
    }

    override fun onResume() {
        super.onResume()
        // shouldExpand guards addSwipability so that it runs only on the first resume after the
        // flag is false.
        if(!shouldExpand) {
            shouldExpand = true
            addSwipability()
        }
        mActivity?.let{ activity ->
            headerTextBox?.text = getDateFromRange(activity, core.mileageDateRange)
            headerTextBox?.setTextColor(activity.getColor(R.color.white))
        }
        // Cached data is reused only when both lists are non-null. Otherwise they are reset to
        // empty lists before fetching, so a later resume before the response arrives shows an
        // empty list instead of fetching again.
        if(core.theMileageDays != null && core.theMileageTrips != null){
            updateList()
        } else {
            core.theMileageDays = arrayListOf()
            core.theMileageTrips = arrayListOf()
            callHistory()
        }
        // When a fetch was started, these totals come from the empty lists; showList recalculates
        // them once the data arrives.
        calculateTotals()
    }

    /**
     * Walks every journey of every cached day and adds its distance and seconds to the personal or
     * business sums, depending on personal_mileage_flag. For example, business journeys of 12.3
     * and 4.05 show as "16.35" followed by the short distance unit. The text is set on the UI
     * thread because callers may run elsewhere.
     */
    fun calculateTotals(){
        var personalDuration = 0
        var businessDuration = 0
        var personalDistance = 0.0
        var businessDistance = 0.0
        core.theMileageDays?.forEach {
            it.theJourneys.forEach { journey ->
                if(journey.personal_mileage_flag){
                    personalDistance += journey.distance.toDouble()
                    personalDuration += journey.duration.getSeconds()
                } else {
                    businessDistance += journey.distance.toDouble()
                    businessDuration += journey.duration.getSeconds()
                }
            }
        }
        activity?.runOnUiThread {
            val shortDistanceUnit = getShortDistanceUnit(activity!!)
            totalBusinessDistance?.text = "%.2f".format(businessDistance) + " " + shortDistanceUnit
            totalPersonalDistance?.text = "%.2f".format(personalDistance) + " " + shortDistanceUnit
            totalPersonalDuration?.text = secondsToHoursMins(personalDuration)
            totalBusinessDuration?.text = secondsToHoursMins(businessDuration)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pending personal and business changes are sent each time the fragment leaves the
        // foreground.
        sendPersonalBusinessMileage()
    }

    override fun ListItemClicked(position: Int) {
        listAdapter?.let { listAdapter->
            if (position < listAdapter.count) {
                val journey = listAdapter.getItem(position) as? IndividualJourneyDay
                journey?.let { core.selectedPersonalMileageDay = it
                    navigateTo(Fragments.Personal_Business_Mileage_Day_Fragment)
                }
            }
        }
    }

    /**
     * Relies on showList having installed a SwipeListAllMileageAdapter.
     */
    override fun RefreshView() {
        (listAdapter as SwipeListAllMileageAdapter).notifyDataSetChanged()
    }

    /**
     * Every journey of the day at this position takes the new type, and the personal flag is true
     * only for Personal_Mileage. One JourneyChanges row keyed by date_start_utc is queued per
     * journey and written to the local database on a background thread. The totals are
     * recalculated straight away from the in-memory flags without waiting for that write.
     */
    override fun SetAllJourneys(position: Int, type: MileageTypes) {
        val day = listAdapter?.getItem(position) as IndividualJourneyDay
        val journeysToChange = arrayListOf<JourneyChanges>()
        day.theJourneys.forEach {
            it.journeyType = type
            it.personal_mileage_flag = type == MileageTypes.Personal_Mileage
            journeysToChange.add(JourneyChanges(it.date_start_utc, false, type == MileageTypes.Personal_Mileage, false, false))
        }
        singleThreadAsync { KinesisDriverActivity.database.journeyDao().insertModels(journeysToChange) }
        calculateTotals()
    }

    companion object {
        /**
         * The fragment's enum ordinal is stored in the arguments under "x", and fragmentID is also
         * set directly.
         */
        fun newInstance(index: Fragments): AllMileageListFragment {
            val fragment =
                AllMileageListFragment()
            fragment.fragmentID = index
            val args = Bundle()
            args.putInt("x", index.ordinal)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * First step of the fetch. params is cleared because getIndividualJourneys reuses the same
     * map, and networkCall marks the response for parseSuccess. If encoding the query fails, the
     * stack trace is printed and no request is sent.
     */
    fun callHistory() {

        core.serviceId
        params.clear()
        params["customer"] = core.customerId
        core.driverType.also { params[it.key] = it.id }
        params["search_by_type"] = "8"
        params["date_start_utc"] = core.mileageDateRange.start.apiString
        params["date_end_utc"] = core.mileageDateRange.end.apiString
        params["distance_unit"] = getDistanceUnitValue()
        networkCall = NetworkCalls.Get_History
        try {
            val query = getPostDataString(params)
            PostNetworkRequest(urlConstructor.journeyHistory, query, MEDIA_TYPE_FORM)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    /**
     * Second step, started from parseSuccess after the history arrives. It sends the same
     * parameters to the individual-journeys endpoint.
     */
    fun getIndividualJourneys() {

        core.serviceId
        params.clear()
        params["customer"] = core.customerId
        core.driverType.also { params[it.key] = it.id }
        params["search_by_type"] = "8"
        params["date_start_utc"] = core.mileageDateRange.start.apiString
        params["date_end_utc"] = core.mileageDateRange.end.apiString
        params["distance_unit"] = getDistanceUnitValue()
        networkCall = NetworkCalls.Get_Individual_Journeys
        try {
            val query = getPostDataString(params)
            PostNetworkRequest(urlConstructor.getIndividualJourneys(), query, MEDIA_TYPE_FORM)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    /**
     * Numbers trips from 1 within each day. Only the first trip of a day carries that day's
     * totals, and the duration is rounded, so 3599.6 becomes 3600. Trips and days are gathered
     * from every group, and both lists are reversed, so they appear in the opposite order from the
     * response.
     */
    fun parseIndividualJourneys(ijh:IndividualJourneyHistory){
        val listOfIndividuals = arrayListOf<IndividualJourneyTrip>()
        val listOfDays = arrayListOf<IndividualJourneyDay>()
        ijh.theGroups.forEach { group ->
            group.thedays.forEach { day ->
                var journeyNumber = 1
                day.theJourneys.forEach { trip ->
                    trip.currentJourneyNumber = journeyNumber
                    if (journeyNumber == 1) {
                        trip.totalDistance = day.total_distance
                        trip.full_day_date_start_utc = day.start_of_first_journey
                        trip.full_day_date_end_utc = day.end_of_last_journey
                        trip.full_day_duration = day.total_duration.toDouble().roundToInt()
                    }
                    listOfIndividuals.add(trip)
                    journeyNumber++
                }
            }
            // Days, like trips, are collected from every group.
            listOfDays.addAll(group.thedays)
        }
        core.theMileageDays = listOfDays
        // core.theMileageDays is the same list object as listOfDays, so this reverses it in place.
        core.theMileageDays?.reverse()
        listOfIndividuals.reverse()
        core.theMileageTrips = listOfIndividuals
        resetTheTrips = true
        mActivity?.let{ activity ->
            headerTextBox?.text = getDateFromRange(activity, core.mileageDateRange)
            headerTextBox?.setTextColor(activity.getColor(R.color.white))
        }
        updateList()
    }

    private fun updateList(){
        showList()
    }

    /**
     * A new adapter is built over core's day list on every call, and nothing happens if the
     * activity or the days are null. The totals are refreshed to match the new list.
     */
    private fun showList() {
        mActivity?.let { mActivity ->
            core.theMileageDays?.let { mileageDays ->
                val adapter = SwipeListAllMileageAdapter(mActivity, mileageDays, this)
                listAdapter = adapter
                adapter.notifyDataSetChanged()
                checkFooter()
                calculateTotals()
            }
        }
    }

    override fun parseSuccess(response: String) {
        super.parseSuccess(response)
        // Responses are routed by the networkCall set just before each post. The history response
        // triggers the individual-journeys request on the UI thread. That response is parsed from
        // JSON here and then handed to the UI thread, because parseIndividualJourneys updates
        // views.
        if (networkCall === NetworkCalls.Get_History) {
            core.journeyHistory = gson.fromJson(response, History::class.java)
            activity?.runOnUiThread{
                getIndividualJourneys()
            }
        } else if (networkCall === NetworkCalls.Get_Individual_Journeys) {
            val ijh = gson.fromJson(response, IndividualJourneyHistory::class.java)
            activity?.runOnUiThread{
                parseIndividualJourneys(ijh)
            }
        }
    }
}
