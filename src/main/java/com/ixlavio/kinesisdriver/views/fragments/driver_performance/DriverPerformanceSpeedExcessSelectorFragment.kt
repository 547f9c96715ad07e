/*
 * Shows the speed excess breakdowns that another screen left in core.currentSpeedBreakdownList;
 * this fragment sends no network request of its own. Each resume clears the adapter, refreshes the
 * date header and rebuilds the list from core. A tap passes the chosen breakdown's items and
 * colours on through core and opens the speed item list.
 */
package com.ixlavio.kinesisdriver.views.fragments.driver_performance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import com.ixlavio.kinesis.views.adapters.SelectSpeedExcessAdapter
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.helpers.getDateFromRange
import com.ixlavio.kinesisdriver.models.driverperformance.DetailedReportEventBreakdowns
import com.ixlavio.kinesisdriver.views.fragments.base.BaseListFragment

class DriverPerformanceSpeedExcessSelectorFragment : BaseListFragment()
{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        screenName = "DP-Speed-Severity"
        return inflater.inflate(R.layout.fragment_driver_performance_speed_excess_selector, container, false)
    }

    /**
     * The tapped item is cast directly, so every row in this list must be a
     * DetailedReportEventBreakdowns.
     */
    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        (l.getItemAtPosition(position) as DetailedReportEventBreakdowns).also {t ->
            core.currentEventList = t.items
            core.currentColours = t.displayColours
            navigateTo(Fragments.Driver_Performance_Speed_Item_Selector)
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing the adapter first means a null breakdown list leaves the screen empty instead
        // of showing old rows.
        listView.adapter = null
        if (!shouldExpand) {
            shouldExpand = true
            addSwipability()
        }
        mActivity?.apply {
            headerTextBox?.text = getDateFromRange(this, core.driverPerformanceDateRange)
            headerTextBox?.setTextColor(getColor(R.color.white))
        }
        showSpeedingEvents()
    }

    private var currentSpeedList : DetailedReportEventBreakdowns? = null
    private fun showSpeedingEvents() {
        // The list is read again from core on each resume, so a change made there while away shows
        // up.
        currentSpeedList = core.currentSpeedBreakdownList
        processSummary()
    }

    private fun processSummary() {
        // Nothing is shown unless both the breakdown list and the activity are present; otherwise
        // the list stays empty from onResume.
        if ((currentSpeedList != null)
                && (mActivity != null)) {
            listView.adapter = SelectSpeedExcessAdapter(
                    mActivity!!,
                    currentSpeedList!!.eventBreakdowns
            )
        }
    }

    companion object {
        fun newInstance(index: Fragments): DriverPerformanceSpeedExcessSelectorFragment {
            return DriverPerformanceSpeedExcessSelectorFragment().apply {
                fragmentID = index
                arguments = Bundle().apply {
                    putInt("index", index.ordinal)
                }
            }
        }
    }
}
