/*
 * Lets the user choose the date range used for mileage lists, writing the choice into the range
 * object returned by `core.getMileageDateRange()` and then navigating to the personal and business
 * mileage screen. `initialiseSelectedDates` fills the picker's start and end strings from that
 * range. A preset choice goes through `SelectDate`, and a custom choice goes through
 * `SelectSpecificDate`. Both of them finish in `completeNavigation`. Each resume clears the
 * mileage days and trips cached on `core`.
 */
package com.ixlavio.kinesisdriver.views.fragments.mileage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixlavio.kinesisdriver.constants.DateRangeType
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.views.fragments.base.BaseDatePickerFragment

class MileageDatePickerFragment: BaseDatePickerFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)

        setScreenName("BP-Date-Range")

        return root
    }

    override fun initialiseSelectedDates() {
        val dateRange = core.getMileageDateRange()
        // An unknown range type is first set to thirty days on the range object itself, so the
        // start and end read below are always those of a set range.
        if( dateRange.rangeType == DateRangeType.unknown ){
            dateRange.setRange( DateRangeType.thirtydays )
        }
        startDateValue = dateRange.start.apiString
        endDateValue = dateRange.end.apiString
    }

    override fun updateSelectedDates() {

    }

    override fun SelectDate(dateRange: DateRangeType) {
        core.getMileageDateRange().setRange( dateRange )
        completeNavigation()
    }

    override fun SelectSpecificDate() {
        val dateRange = core.getMileageDateRange()
        // Both strings are parsed with `outgoingDateFormat` and then passed on together as a
        // custom range.
        val startDate = outgoingDateFormat.parse( startDateValue )
        val endDate =  outgoingDateFormat.parse( endDateValue )
        dateRange.setCustom( startDate, endDate )
        completeNavigation()
    }

    override fun completeNavigation() {
        navigateTo( Fragments.Personal_Business_All_Mileage )
    }

    override fun onResume() {
        super.onResume()

        // Clear the cached mileage days and trips
        core.theMileageDays = null
        core.theMileageTrips = null
    }

    companion object {

        /**
         * Returns a new instance of this fragment for the given fragment
         * index.
         */
        fun newInstance(index: Fragments): MileageDatePickerFragment {
            return MileageDatePickerFragment().apply {
                // The enum ordinal is also saved under "index", so it survives in the fragment's
                // arguments.
                fragmentID = index
                arguments = Bundle().apply {
                    putInt("index", index.ordinal)
                }
            }
        }
    }
}
