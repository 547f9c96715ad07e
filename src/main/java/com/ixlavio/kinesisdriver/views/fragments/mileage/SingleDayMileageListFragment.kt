/*
 * Shows the journeys of the selected mileage day as a swipeable list, with a header for the day,
 * the date and the journey count, and with separate business and personal totals for distance and
 * drive time. `onCreateView` inflates the layout and looks up the views. `onResume` fills the
 * header from the mileage date range and the day's first journey, then builds a new adapter and
 * the totals. A swipe reaches `SetAllJourneys`, which changes the journey's type in memory, stores
 * a `JourneyChanges` row on a background thread and recomputes the totals. A tap stores the
 * journey and its position on `core` and opens the map; pausing calls
 * `sendPersonalBusinessMileage`.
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
import com.ixlavio.kinesisdriver.database.entities.JourneyChanges
import com.ixlavio.kinesisdriver.helpers.getDateFromRange
import com.ixlavio.kinesisdriver.helpers.getDayOfWeekFromString
import com.ixlavio.kinesisdriver.helpers.getReadableDateFromString
import com.ixlavio.kinesisdriver.helpers.getSeconds
import com.ixlavio.kinesisdriver.helpers.getShortDistanceUnit
import com.ixlavio.kinesisdriver.helpers.secondsToHoursMins
import com.ixlavio.kinesisdriver.helpers.singleThreadAsync
import com.ixlavio.kinesisdriver.interfaces.CanClickListItemInterface
import com.ixlavio.kinesisdriver.models.journeyhistorys.IndividualJourneyTrip
import com.ixlavio.kinesisdriver.views.activities.KinesisDriverActivity
import com.ixlavio.kinesisdriver.views.adapters.SwipeListJourneyMileageAdapter
import com.ixlavio.kinesisdriver.views.fragments.base.BaseListFragment

class SingleDayMileageListFragment : BaseListFragment(), CanClickListItemInterface {

    var resetTheTrips: Boolean = false

    lateinit var day: TextView
    lateinit var date: TextView
    lateinit var journeys: TextView

    /**
     * These are nullable and written only through safe calls, so `calculateTotals` leaves them
     * alone until `onCreateView` has found them.
     */
    var totalBusinessDuration : TextView? = null
    var totalBusinessDistance : TextView? = null
    var totalPersonalDuration : TextView? = null
    var totalPersonalDistance : TextView? = null

    override var belowHeaderHeight = 140

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view the superclass returns is not kept; this fragment returns its own inflated
        // layout.
        super.onCreateView(inflater, container, savedInstanceState)

        val view: View = inflater.inflate(
            R.layout.fragment_driver_personal_business_individual_selector, container, false
        )
        setScreenName( "BP-Details" )

        day = view.findViewById(R.id.dayofweek)
        date = view.findViewById(R.id.date)
        journeys = view.findViewById(R.id.journeys)

        totalBusinessDuration = view.findViewById(R.id.tv_business_drive_time_total)
        totalBusinessDistance = view.findViewById(R.id.tv_business_distance_total)
        totalPersonalDuration = view.findViewById(R.id.tv_personal_drive_time_total)
        totalPersonalDistance = view.findViewById(R.id.tv_personal_distance_total)

        return view
    }

    override fun onResume() {
        super.onResume()

        // `addSwipability` runs only on a resume where `shouldExpand` is false, and that resume
        // sets it to true.
        if (!shouldExpand ){
            shouldExpand = true

            addSwipability()
        }

        mActivity?.let { activity ->
            headerTextBox?.text = getDateFromRange( activity, core.getMileageDateRange() )
            headerTextBox?.setTextColor( activity.getColor( R.color.white ))
        }

        val size = core.getSelectedPersonalMileageDay().theJourneys.size

        // The day and date come from the first journey's start time. With no journeys, the three
        // header texts keep whatever they showed before.
        if( size > 0 ){
            val trip = core.getSelectedPersonalMileageDay().theJourneys[0]
            day.text = getDayOfWeekFromString(trip.date_start_utc)
            date.text = getReadableDateFromString(trip.date_start_utc)

            // `size` both chooses the plural form and is formatted into it, so 1 gives the
            // singular form and 3 the plural.
            mActivity?.let { activity ->
                journeys.text = activity.resources.getQuantityString(
                    R.plurals.number_of_journeys, size, size
                )
            }
        }

        updateList()
    }

    override fun onPause() {
        super.onPause()

        sendPersonalBusinessMileage()
    }

    override fun ListItemClicked(position: Int) {
       // The position indexes the adapter, so the same number is stored as
       // `selectedPBJourneyNumber`.
       val trip: IndividualJourneyTrip = listAdapter?.getItem(position) as IndividualJourneyTrip

        core.selectedPBJourney = trip
        core.selectedPBJourneyNumber = position

        navigateTo( Fragments.Mileage_Map_Fragment )
    }

    /**
     * Updates the list view according to the new data set that has been set.
     */
    override fun RefreshView() {
        (listAdapter as SwipeListJourneyMileageAdapter).notifyDataSetChanged()

        checkToExpand()
    }

    override fun SetAllJourneys(position: Int, type: MileageTypes) {
        val journey = listAdapter?.getItem(position) as IndividualJourneyTrip

        // Update in memory first...
        journey.journeyType = type
        journey.personal_mileage_flag = (type == MileageTypes.Personal_Mileage)

        // Record the change in the database
        singleThreadAsync {
            val changesDao = KinesisDriverActivity.database.journeyDao()

            // The row is keyed by the journey's start time and carries only the personal choice;
            // the private, sent and uploaded flags all start false.
            val changes = JourneyChanges(
                startDate = journey.date_start_utc,
                privateJourney = false,
                personalJourney = (type == MileageTypes.Personal_Mileage),
                sentJourney = false,
                uploadedJourney = false
            )
            changesDao.insertModel(changes)
        }
        // The totals are recomputed on the calling thread and do not wait for the database insert.
        calculateTotals()
    }

    /**
     * Splits the selected day's journeys by `personal_mileage_flag`, and any journey not flagged
     * personal counts as business. For example, one personal journey of 2.5 with business journeys
     * of 4.0 and 1.25 shows "2.50" personal and "5.25" business, each followed by the short
     * distance unit.
     */
    fun calculateTotals() {
        var totalBusinessDurationCalc = 0
        var totalPersonalDurationCalc = 0

        var totalBusinessDistanceCalc = 0.0
        var totalPersonalDistanceCalc = 0.0
        val selectedPersonalMileageDay = core.getSelectedPersonalMileageDay()

        selectedPersonalMileageDay?.theJourneys!!.forEach { journey ->
            if (journey.personal_mileage_flag) {
                totalPersonalDistanceCalc += journey.distance.toDouble()
                // Durations are summed as whole seconds and are only formatted as hours and
                // minutes when they are displayed.
                totalPersonalDurationCalc += journey.duration.getSeconds()
            } else {
                totalBusinessDistanceCalc += journey.distance.toDouble()
                totalBusinessDurationCalc += journey.duration.getSeconds()
            }
        }

        // The views are set on the UI thread; with no attached activity nothing is shown.
        activity?.runOnUiThread {
            val shortDistanceUnit = getShortDistanceUnit(activity!!)
            totalBusinessDistance?.text = "%.2f".format(totalBusinessDistanceCalc) + " " + shortDistanceUnit
            totalPersonalDistance?.text = "%.2f".format(totalPersonalDistanceCalc) + " " + shortDistanceUnit
            totalPersonalDuration?.text = totalPersonalDurationCalc.secondsToHoursMins()
            totalBusinessDuration?.text = totalBusinessDurationCalc.secondsToHoursMins()
        }
    }

    private fun updateList() {
        showList()
    }

    private fun showList(){
       mActivity?.let { activity ->

           val list = core.getSelectedPersonalMileageDay().theJourneys

           // A fresh adapter is built over the day's current journey list on every resume,
           // replacing the previous one.
           val listAdapter = SwipeListJourneyMileageAdapter(
               activity, list,this
           )

           setListAdapter(listAdapter)
           listAdapter.notifyDataSetChanged()
           checkFooter()

           calculateTotals()
       }
    }

    /**
     * @suppress
     */
    companion object {

        /**
         * Returns a new instance of this fragment for the given fragment
         * index.
         */
        fun newInstance(index: Fragments): SingleDayMileageListFragment {
            return SingleDayMileageListFragment().apply {
                fragmentID = index
                arguments = Bundle().apply {
                    // This fragment saves its ordinal under the key "x" rather than "index".
                    putInt("x", index.ordinal )
                }
            }
        }
    }
}
