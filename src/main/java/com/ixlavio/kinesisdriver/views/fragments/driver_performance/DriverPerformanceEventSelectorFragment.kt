/*
 * Shows the severity breakdowns for the event type in core.selectedEvent and lets the user open
 * one. Each resume requests that event's summary through GetIndividualSummaries. parseSuccess
 * turns a Get_Event_Breakdown reply into a DetailedReport and hands it to ProcessSummary on the UI
 * thread. ProcessSummary attaches the header built in onCreateView, sets the event count and fills
 * the adapter. A row click writes the chosen breakdown's items and colours into core, where the
 * next screen reads them, and then navigates.
 */
package com.ixlavio.kinesisdriver.views.fragments.driver_performance

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.constants.NetworkCalls
import com.ixlavio.kinesisdriver.helpers.eventNameResourceFromID
import com.ixlavio.kinesisdriver.helpers.getDateFromRange
import com.ixlavio.kinesisdriver.models.driverperformance.DetailedReport
import com.ixlavio.kinesisdriver.models.driverperformance.DetailedReportEventBreakdowns
import com.ixlavio.kinesisdriver.services.LoggingService
import com.ixlavio.kinesisdriver.views.adapters.SelectEventSeverityAdapter
import com.ixlavio.kinesisdriver.views.fragments.base.BaseListFragment

/**
 * Display list of the severity breakdowns of the selected event type
 */

class DriverPerformanceEventSelectorFragment : BaseListFragment() {
    /**
     * Sets which summary to fetch before requesting it; the reply comes back through parseSuccess.
     */
    fun CallDriverEvents() {
        this.currentSummaryToGet = core.selectedEvent
        GetIndividualSummaries()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_driver_performance_event_selector, container, false)
                .apply {
                    // The header is only built here and is added to the list later by
                    // ProcessSummary, which needs listHeader and listHeaderSubTitle to exist; with
                    // no context attached, neither is built.
                    this@DriverPerformanceEventSelectorFragment.context?.let { c ->
                        listHeader = LinearLayout(c).apply {
                            orientation = LinearLayout.VERTICAL
                            listHeaderSubTitle = TextView(c).apply {
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_16))
                                setTextColor(ContextCompat.getColor(c, R.color.dp_detail_events_text))
                                setPadding(0,
                                        resources.getDimension(R.dimen.standard_padding).toInt(),
                                        0,
                                        resources.getDimension(R.dimen.standard_padding).toInt())
                                gravity = Gravity.CENTER
                            }
                            addView(listHeaderSubTitle,
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT)
                            // A view added as a ListView header takes AbsListView layout params,
                            // here full width and as tall as its subtitle.
                            layoutParams = AbsListView.LayoutParams(
                                    AbsListView.LayoutParams.MATCH_PARENT,
                                    AbsListView.LayoutParams.WRAP_CONTENT)
                        }
                    }
                }
    }

    var iconImage: ImageView? = null

    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        l.apply {
            // Header rows come first in the list, so subtracting headerViewsCount gives the
            // breakdown's index; a tap on the single header gives -1, falls outside the range and
            // does nothing.
            when ((position - headerViewsCount)) {
                in 0..(adapter.count - 1) -> {
                    adapter.getItem(position)?.let { d ->
                        (d as? DetailedReportEventBreakdowns)?.apply {
                            // Breakdowns without any events cannot be opened
                            if ((number_of_events == "0")
                                    || (number_of_events == "-")
                                    || (number_of_events == "00:00")) {
                                return
                            }
                            // The next screen reads the chosen breakdown's items and colours from
                            // core.
                            core.currentEventList = items
                            core.currentColours = displayColours
                            // Event 13, named "DP-Speed" below, opens the speed item list; every
                            // other type opens the general event item list.
                            if (core.selectedEvent == 13)
                                navigateTo(Fragments.Driver_Performance_Speed_Item_Selector)
                            else
                                navigateTo(Fragments.Driver_Performance_Event_Item_Selector)
                        }
                    }
                }
            }
        }
    }

    private var detailedReport: DetailedReport? = null

    override fun onResume() {
        super.onResume()

        CallDriverEvents()
        // Once shouldExpand is true, later resumes skip addSwipability.
        if (!shouldExpand) {
            shouldExpand = true
            addSwipability()
        }

        mActivity?.apply {
            AddTitle(resources.getString(eventNameResourceFromID(core.selectedEvent)))
            headerTextBox?.text = getDateFromRange(this, core.driverPerformanceDateRange)
            headerTextBox?.setTextColor(getColor(R.color.white))
        }

        // Types not listed here keep whatever screenName was set before, and that value is still
        // sent.
        when (core.selectedEvent) {
            11 -> screenName = "DP-Idling"
            13 -> screenName = "DP-Speed"
            51 -> screenName = "DP-Acceleration"
            52 -> screenName = "DP-Breaking"
            99 -> screenName = "DP-Cornering"
        }
        sendScreenName()
    }

    private lateinit var listHeader: LinearLayout
    private lateinit var listHeaderSubTitle: TextView

    override fun parseSuccess(response: String) {
        super.parseSuccess(response)
        LoggingService.LogLongEntry(log, response)

        // Replies to other calls are only logged here.
        if (networkCall == NetworkCalls.Get_Event_Breakdown) {
            detailedReport = gson.fromJson(response, DetailedReport::class.java)
            // ProcessSummary touches views, so it is posted to the UI thread.
            activity?.runOnUiThread { ProcessSummary() }
        }
    }

    fun ProcessSummary() {
        detailedReport?.let { report ->

            core.distanceToDisplay = report.distance_unit
            mActivity?.apply {
                // Checking headerViewsCount stops repeated replies, such as one per resume, from
                // adding the same header twice.
                if (listView.headerViewsCount == 0) {
                    listView.addHeaderView(listHeader)
                }
                val totalDetectedEvents = report.data.allEventsCount()
                // getQuantityString picks the plural form from the count and also fills the count
                // into the text, so 1 gives the singular wording and 7 the plural.
                listHeaderSubTitle
                        .text = resources.getQuantityString(R.plurals.number_of_events,
                        totalDetectedEvents,
                        totalDetectedEvents)
                listView.adapter = SelectEventSeverityAdapter(this, report.data.eventBreakdowns)
                checkFooter()
            }
        }
    }

    companion object {
        /**
         * Stores the fragment's identity in fragmentID and, as its ordinal under "index", in the
         * arguments bundle.
         */
        fun newInstance(index: Fragments): DriverPerformanceEventSelectorFragment {
            return DriverPerformanceEventSelectorFragment().apply {
                fragmentID = index
                arguments = Bundle().apply {
                    putInt("index", index.ordinal)
                }
            }
        }
    }
}
