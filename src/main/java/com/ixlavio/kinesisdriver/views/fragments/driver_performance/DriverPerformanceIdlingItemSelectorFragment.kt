/*
 * Lists the individual idling events for the selected event type and opens the map for a chosen
 * one. On each resume it shows the date range and requests the summary through
 * GetIndividualSummaries. A Get_Event_Breakdown reply is parsed into a DetailedReport. Its items
 * are stored in core.currentEventList and shown through SelectIdlingItemAdapter. extraViews
 * supplies a horizontal row holding an idling icon.
 */
package com.ixlavio.kinesisdriver.views.fragments.driver_performance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView

import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.constants.NetworkCalls
import com.ixlavio.kinesisdriver.helpers.getDateFromRange
import com.ixlavio.kinesisdriver.models.driverperformance.DetailedReport
import com.ixlavio.kinesisdriver.models.driverperformance.DetailedReportItem
import com.ixlavio.kinesisdriver.services.DisplayService
import com.ixlavio.kinesisdriver.services.LoggingService
import com.ixlavio.kinesisdriver.views.adapters.SelectIdlingItemAdapter
import com.ixlavio.kinesisdriver.views.fragments.base.BaseListFragment

class DriverPerformanceIdlingItemSelectorFragment : BaseListFragment()
{
    override fun extraViews(): View? {
        // The icon's width and height, 51 and 70, both pass through scaleIt before the view is
        // added.
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            iconView = ImageView(context).apply {
                setImageResource(R.drawable.ic_idling)
            }

            addView(iconView,
                    DisplayService.getInstance().scaleIt(51),
                    DisplayService.getInstance().scaleIt(70)
            )
        }
    }

    lateinit var iconView: ImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        screenName = "DP-Idling-Events"

        return inflater.inflate(R.layout.fragment_driver_performance_idling_item_selector, container, false)
    }

    /**
     * The tapped event is saved in core.currentEvent even when it is private; only non-private
     * events go on to open the map.
     */
    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        (l.getItemAtPosition(position) as DetailedReportItem).also {t ->
            core.currentEvent = t
            if (!t.is_private)
                navigateTo(Fragments.Driver_Performance_Event_Map)
        }
    }

    private var detailedReport: DetailedReport? = null

    override fun onResume() {
        super.onResume()
        // Once shouldExpand is true, later resumes skip addSwipability, as in the other driver
        // performance lists.
        if (!shouldExpand) {
            shouldExpand = true
            addSwipability()
        }
        // The request is only sent while an activity is attached, since it is made inside
        // mActivity?.apply.
        mActivity?.apply {
            currentSummaryToGet = core.selectedEvent
            headerTextBox?.text = getDateFromRange(this, core.driverPerformanceDateRange)
            GetIndividualSummaries()
        }
    }

    override fun parseSuccess(response: String) {
        super.parseSuccess(response)
        LoggingService.LogLongEntry(log, response)

        if (networkCall == NetworkCalls.Get_Event_Breakdown) {
            detailedReport = gson.fromJson(response, DetailedReport::class.java)
            // processSummary sets the list adapter, so it runs on the UI thread.
            activity?.runOnUiThread { processSummary() }
        }
    }

    private fun processSummary() {
        detailedReport?.let { report ->
            core.distanceToDisplay = report.distance_unit
            // The items are stored in core before the adapter is built from them, so the adapter
            // and core hold the same list.
            core.currentEventList = report.data.items
            mActivity?.let {
                listView.adapter = SelectIdlingItemAdapter(it, core.currentEventList)
            }
        }
    }

    companion object {
        fun newInstance(index: Fragments): DriverPerformanceIdlingItemSelectorFragment {
            return DriverPerformanceIdlingItemSelectorFragment().apply {
                fragmentID = index
                arguments = Bundle().apply {
                    // The ordinal is stored under the key "x".
                    putInt("x", index.ordinal)
                }
            }
        }
    }
}
