/*
 * Lets the user choose the driver performance date range held on core. During setup, an unknown
 * range defaults to thirty days, and its start and end are copied into startDateValue and
 * endDateValue. Picking a preset or specific dates writes the range back to core and then
 * navigates to Driver_Performance.
 */
package com.ixlavio.kinesisdriver.views.fragments.driver_performance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixlavio.kinesisdriver.constants.DateRangeType
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.views.fragments.base.BaseDatePickerFragment

/**
 * Fragment to display date picker for driver performance screen
 */
open class DriverPerformanceDatePickerFragment: BaseDatePickerFragment() {

    companion object {
        fun newInstance(index: Fragments): DriverPerformanceDatePickerFragment {
            val myFragment = DriverPerformanceDatePickerFragment()
            myFragment.fragmentID = index
            val args = Bundle()
            args.putInt("index", index.ordinal)
            myFragment.arguments = args
            return myFragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The screen name is set after the base view has been created.
        screenName = "DP-Date-Range"
        return view
    }

    override fun updateSelectedDates() {

    }

    override fun initialiseSelectedDates() {
        val range = core.driverPerformanceDateRange
        if (range.rangeType == DateRangeType.unknown) {
            // This changes the shared range on core itself, not a copy, so the default persists.
            range.setRange(DateRangeType.thirtydays)
        }
        startDateValue = range.start.apiString
        endDateValue = range.end.apiString
    }

    override fun SelectDate(dateRange: DateRangeType) {
        core.driverPerformanceDateRange.setRange(dateRange)
        completeNavigation()
    }

    override fun completeNavigation() {
        navigateTo(Fragments.Driver_Performance)
    }

    override fun SelectSpecificDate() {
        val range = core.driverPerformanceDateRange
        // The two stored date strings are parsed back into dates with outgoingDateFormat and then
        // saved on core as a custom range.
        val startDate = outgoingDateFormat.parse(startDateValue)
        val endDate = outgoingDateFormat.parse(endDateValue)
        range.setCustom(startDate, endDate)
        completeNavigation()
    }

}
