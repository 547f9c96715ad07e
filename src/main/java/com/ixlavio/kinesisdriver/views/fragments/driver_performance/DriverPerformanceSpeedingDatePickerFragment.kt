package com.ixlavio.kinesisdriver.views.fragments.driver_performance

import android.os.Bundle

import com.ixlavio.kinesisdriver.constants.Fragments

/**
 * Date picker for the speeding-only driver performance screen: the driver performance date picker,
 * sharing its date range, going on to the speeding summary.
 */
class DriverPerformanceSpeedingDatePickerFragment: DriverPerformanceDatePickerFragment() {

    companion object {
        /**
         * Same setup as the parent picker; only the screen opened afterwards changes.
         */
        fun newInstance(index: Fragments): DriverPerformanceSpeedingDatePickerFragment {
            val myFragment = DriverPerformanceSpeedingDatePickerFragment()
            myFragment.fragmentID = index
            val args = Bundle()
            args.putInt("index", index.ordinal)
            myFragment.arguments = args
            return myFragment
        }
    }

    /**
     * Once a range is chosen, the speeding summary opens instead of the general one.
     */
    override fun completeNavigation() {
        navigateTo(Fragments.Driver_Performance_Speeding)
    }
}
