/*
 * Lets the user choose the date range for journey history, keeps it in the shared
 * core.journeyHistoryDateRange, and then moves on to the Journey_Days screen.
 * initialiseSelectedDates loads the start and end strings from that shared range. A preset range
 * goes through SelectDate, and a custom range goes through SelectSpecificDate, which parses the
 * current strings. Both selection methods then call completeNavigation.
 */
package com.ixlavio.kinesisdriver.views.fragments.journey_history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixlavio.kinesisdriver.constants.DateRangeType
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.views.fragments.base.BaseDatePickerFragment

class JourneyHistoryDatePickerFragment : BaseDatePickerFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view =  super.onCreateView(inflater, container, savedInstanceState)
        setScreenName("JH-Date-Range")
        return view
    }

    override fun initialiseSelectedDates() {
        core.journeyHistoryDateRange.let {
            // The first time the picker opens, the range has no type yet, so it defaults to thirty
            // days before the start and end strings are read.
            if(it.rangeType == DateRangeType.unknown) {
                it.setRange(DateRangeType.thirtydays)
            }
            startDateValue = it.start.apiString
            endDateValue = it.end.apiString

        }
    }
    /**
     * Does nothing here; the shared range changes only through the two selection methods below.
     */
    override fun updateSelectedDates() {}

    override fun SelectDate(dateRange : DateRangeType){
        core.journeyHistoryDateRange.setRange(dateRange)
        completeNavigation()
    }
    override fun completeNavigation() {
        navigateTo(Fragments.Journey_Days)
    }

    override fun SelectSpecificDate() {
        // Both strings must match outgoingDateFormat, because they are parsed back into dates
        // before they are stored as the custom range.
        core.journeyHistoryDateRange.setCustom(outgoingDateFormat.parse(startDateValue),
                                                outgoingDateFormat.parse(endDateValue)
        )
        completeNavigation()
    }


    companion object {
        /**
         * The index is stored twice: once as fragmentID and once as its ordinal under "index" in
         * the arguments bundle.
         */
        fun newInstance(index: Fragments): JourneyHistoryDatePickerFragment {
            val fragment = JourneyHistoryDatePickerFragment()
            fragment.fragmentID = index
            val args = Bundle()
            args.putInt("index", index.ordinal)
            fragment.arguments = args
            return fragment
        }
    }
}
