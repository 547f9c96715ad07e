/*
 * Shows the event breakdowns for the driver-performance date range and lets the user drill into
 * one. Each resume clears the list, puts the date range in the header and starts a summary request
 * for the selected event. A Get_Event_Breakdown response is parsed into detailedReport and drawn
 * on the UI thread by ProcessSummary. Tapping a row that has events stores it and its colours in
 * core, then navigates on.
 */
package com.ixlavio.kinesisdriver.views.fragments.driver_performance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.ixlavio.kinesis.views.adapters.SelectSpeedSeverityAdapter
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.constants.NetworkCalls
import com.ixlavio.kinesisdriver.helpers.getDateFromRange
import com.ixlavio.kinesisdriver.models.driverperformance.DetailedReport
import com.ixlavio.kinesisdriver.models.driverperformance.DetailedReportEventBreakdowns
import com.ixlavio.kinesisdriver.views.fragments.base.BaseListFragment

class DriverPerformanceSpeedingSelectorFragment : BaseListFragment() {

    /**
     * Stays null until a Get_Event_Breakdown response is parsed, and ProcessSummary draws nothing
     * while it is null.
     */
    private var detailedReport: DetailedReport? = null
    var iconImage: ImageView? = null
    lateinit var totalEvents: TextView

    companion object {
        fun newInstance(index: Fragments): DriverPerformanceSpeedingSelectorFragment {
            val fragment = DriverPerformanceSpeedingSelectorFragment()
            val args = Bundle()

            fragment.fragmentID = index

            // The fragment ID is kept on the instance and also as its ordinal under "index" in the
            // arguments.
            args.putInt("index", index.ordinal)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_driver_performance_speeding_selector, container, false)

        totalEvents = view.findViewById(R.id.events)

        return view
    }

    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        val item = (l.getItemAtPosition(position) as DetailedReportEventBreakdowns)
        // A row whose count reads "0", "-" or "00:00" is not opened, so tapping it leaves the user
        // on this screen.
        if (item.number_of_events != "0" && item.number_of_events != "-" && item.number_of_events != "00:00") {
            // The chosen row and its colours go into core before navigateTo is called.
            core.currentSpeedBreakdownList = item
            core.currentColours = item.displayColours
            navigateTo(Fragments.Driver_Performance_Speed_Excess_Selector)
        }
    }

    override fun onResume() {
        super.onResume()
        // The adapter is cleared first so the previous list is not shown while the new request is
        // pending.
        getListView().setAdapter(null)
        // addSwipability runs only when shouldExpand is false, and the flag is then set so later
        // resumes skip it.
        if (!shouldExpand) {
            shouldExpand = true
            addSwipability()
        }
        mActivity?.let {

            headerTextBox?.text = getDateFromRange(it, core.getDriverPerformanceDateRange())
            headerTextBox?.setTextColor(it.getColor(R.color.white))
        }

        this.CallDriverEvents()

    }

    fun CallDriverEvents() {
        // The selected event code becomes currentSummaryToGet before GetIndividualSummaries is
        // called.
        currentSummaryToGet = core.getSelectedEvent()

        GetIndividualSummaries()
    }

    override fun parseSuccess(response: String) {
        super.parseSuccess(response)
        log.LogLongEntry(response)

        if (networkCall == NetworkCalls.Get_Event_Breakdown) {

            detailedReport = gson.fromJson(response, DetailedReport::class.java)

            // Drawing is posted to the UI thread; if the activity is gone, the parsed report is
            // kept but not shown.
            this.activity?.runOnUiThread {
                ProcessSummary()
            }
        }

    }

    fun ProcessSummary() {
        detailedReport?.let { report ->
            core.distanceToDisplay = report.distance_unit

            mActivity?.also {
                // The count is passed twice, once to choose the plural form and once as the format
                // argument, so 1 gives the singular string.
                totalEvents.text = it.resources.getQuantityString(R.plurals.number_of_events,
                        report.data.allEventsCount(), report.data.allEventsCount())

                listView.adapter = SelectSpeedSeverityAdapter(mActivity!!, report.data.eventBreakdowns)
            }
        }
    }


}
