/*
 * Fetches an event summary for the selected driver and date range, then shows the averaged scores
 * and totals as five list rows under a header that counts the events. onResume calls
 * callDriverSummary, which fills the shared params map and posts a form request. parseSuccess
 * parses the reply into an EventSummary, stores it on core, and runs processSummary on the UI
 * thread to build the rows; refreshView then attaches the header and the adapter. onCreateView
 * must run first, because it builds listHeader and listHeaderSubTitle, which processSummary and
 * refreshView both use. Tapping a row records its type on core and opens either the idling
 * selector or the event selector.
 */
package com.ixlavio.kinesisdriver.views.fragments.driver_performance

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.constants.NetworkCalls
import com.ixlavio.kinesisdriver.helpers.MEDIA_TYPE_FORM
import com.ixlavio.kinesisdriver.helpers.getDateFromRange
import com.ixlavio.kinesisdriver.helpers.getDistanceUnitValue
import com.ixlavio.kinesisdriver.helpers.getPostDataString
import com.ixlavio.kinesisdriver.models.driverperformance.EventItem
import com.ixlavio.kinesisdriver.models.driverperformance.EventSummary
import com.ixlavio.kinesisdriver.views.adapters.SelectEventTypeAdapter
import com.ixlavio.kinesisdriver.views.fragments.base.BaseListFragment

import java.io.UnsupportedEncodingException

/**
 * Fragment showing performance breakdown for driver
 */
class DriverPerformanceBreakdownFragment : BaseListFragment() {

    private lateinit var listHeader: LinearLayout
    private lateinit var listHeaderSubTitle: TextView

    /**
     * The last parsed summary. Each Get_Event_Summary reply replaces it, with an empty
     * EventSummary when parsing fails.
     */
    private var driverSummary = EventSummary()

    /**
     * The rows behind the adapter. processSummary rebuilds this list from scratch, so repeated
     * replies do not pile up duplicate rows.
     */
    private var driverEventList: ArrayList<EventItem> = arrayListOf()

    companion object {
        // Stores the enum's ordinal under "index" in the arguments and also sets fragmentID
        // directly.
        fun newInstance(index: Fragments): DriverPerformanceBreakdownFragment {
            val myFragment = DriverPerformanceBreakdownFragment()
            myFragment.fragmentID = index
            val args = Bundle()
            args.putInt("index", index.ordinal)

            myFragment.arguments = args
            return myFragment
        }
    }

    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        // Must use this rather than position as the header offsets the position
        val p = position - listView.headerViewsCount
        // Taps on the header give a negative p, and taps past the adapter's rows (such as a
        // footer) fall outside the count, so both are ignored. For example, with one header,
        // position 1 maps to row 0, the speeding row.
        if (p >= 0 && p < l.adapter.count) {
            val event = listAdapter!!.getItem(p) as EventItem
            // The row's type is recorded on core before either navigation.
            core.selectedEvent = event.type
            // 11 is the type that processSummary gives the idling row.
            if (event.type == 11) {
                //  We don't show the event score screen for idling events
                navigateTo(Fragments.Driver_Performance_Idling_Item_Selector)
            } else {
                navigateTo(Fragments.Driver_Performance_Event_Selector)
            }
        }
    }

    override fun checkCustomerID() {}

    override fun onResume() {
        super.onResume()
        // Every resume sends a fresh request, using whatever date range core holds at that moment.
        callDriverSummary()

        // Setting the flag before addSwipability means later resumes skip it, so it runs only
        // while shouldExpand is false.
        if (!shouldExpand) {
            shouldExpand = true
            addSwipability()
        }

        mActivity?.let {
            // The header text box shows the current date range, formatted using the attached
            // activity.
            headerTextBox?.text = getDateFromRange(it, core.driverPerformanceDateRange)
            headerTextBox?.setTextColor(it.getColor(R.color.white))
        }
    }

    private fun callDriverSummary() {
        /*
                    The selected driver type supplies both the parameter name
                    and the id sent for the summary call
                     */
        params.clear()
        // params is a shared map, cleared first so that no key from an earlier request is sent.
        params["customer"] = core.customerId
        val driver = core.driverType
        params[driver.key] = driver.id
        params["search_by_type"] = "8"
        // Both ends of the range are sent in their apiString form.
        params["date_start"] = core.driverPerformanceDateRange.start.apiString
        params["date_end"] = core.driverPerformanceDateRange.end.apiString
        params["distance_unit"] = getDistanceUnitValue()
        // networkCall is set before posting because parseSuccess checks it to tell which reply has
        // arrived.
        networkCall = NetworkCalls.Get_Event_Summary
        try {
            // If encoding throws UnsupportedEncodingException, no request is posted and only the
            // stack trace is printed.
            val formData = getPostDataString(params)
            PostNetworkRequest(urlConstructor.getEventSummary(), formData, MEDIA_TYPE_FORM)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

    }

    private fun refreshView() {
        mActivity?.let {
            // The header is added only once, because each refresh would otherwise stack another
            // copy and shift the header count that onListItemClick subtracts.
            if (listView.headerViewsCount == 0) {
                listView.addHeaderView(listHeader)
            }

            // A new adapter is created on every refresh, wrapping the freshly built list.
            listAdapter = SelectEventTypeAdapter(it, driverEventList)
            checkFooter()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        screenName = "DP-Details"
        val view = inflater.inflate(R.layout.fragment_driver_performance_breakdown, container, false)
        // Construct the data source
        driverEventList = arrayListOf()
        listHeader = LinearLayout(context)
        listHeader.orientation = LinearLayout.VERTICAL
        // Add title text view

        val textView = TextView(context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_16))
        context?.let {
            textView.setTextColor(ContextCompat.getColor(it, R.color.dp_detail_text))
            textView.setPadding(0, resources.getDimension(R.dimen.standard_padding).toInt(), 0, resources.getDimension(R.dimen.standard_padding).toInt())
            textView.setText(R.string.detailed_report)
            textView.setTypeface(Typeface.DEFAULT_BOLD)
            textView.isAllCaps = true
            textView.gravity = Gravity.CENTER
            listHeader.addView(textView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

            // Add sub title TextView
            listHeaderSubTitle = TextView(it)
            listHeaderSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_14))
            listHeaderSubTitle.setTextColor(ContextCompat.getColor(it, R.color.dp_detail_events_text))
            listHeaderSubTitle.setPadding(0, resources.getDimension(R.dimen.standard_padding).toInt(), 0, resources.getDimension(R.dimen.standard_padding).toInt())
            listHeaderSubTitle.gravity = Gravity.CENTER
            listHeader.addView(listHeaderSubTitle, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // A ListView header needs AbsListView.LayoutParams rather than LinearLayout ones.
            listHeader.layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT)
        }
        return view
    }

    override fun parseSuccess(response: String) {
        super.parseSuccess(response)
        log.LogLongEntry(response)
        // Replies to any other network call are ignored here.
        if (networkCall == NetworkCalls.Get_Event_Summary) {
            var parsedResponse = EventSummary()
            try {
                // On a parse failure the message is logged and the empty EventSummary created
                // above is kept, so the screen shows empty values instead of stale data.
                parsedResponse = gson.fromJson(response, EventSummary::class.java)
            } catch (e: Exception) {
                e.message?.let {
                    log.LogError(it)
                }
            }
            driverSummary = parsedResponse
            // The summary is also shared on core for use outside this fragment.
            core.currentDriverPerformance = driverSummary
            // processSummary touches views, so it is posted to the UI thread; it is skipped when
            // no activity is attached.
            activity?.runOnUiThread {
                processSummary()
            }
        }
    }

    /**
     * Builds five rows in a fixed order with fixed types: speeding 13, accelerating 51, braking
     * 52, cornering 99 and idling 11. Only the idling row has an icon, and it has a blank score.
     */
    fun processSummary() {
        val avg = driverSummary.average
        val totals = driverSummary.total
        driverEventList = arrayListOf()
        val speedingEvents = EventItem()
        speedingEvents.name = R.string.speeding_events_short
        speedingEvents.score = avg.speedingScore
        speedingEvents.events = totals.speeding_events
        speedingEvents.drawable = 0
        speedingEvents.type = 13
        val accelerateEvents = EventItem()
        accelerateEvents.name = R.string.accelerating_events_short
        accelerateEvents.score = avg.acceleratingScore
        accelerateEvents.events = totals.acceleration_events
        accelerateEvents.drawable = 0
        accelerateEvents.type = 51
        val brakeEvents = EventItem()
        brakeEvents.name = R.string.braking_events_short
        brakeEvents.score = avg.brakingScore
        brakeEvents.events = totals.braking_events
        brakeEvents.drawable = 0
        brakeEvents.type = 52
        val corneringEvents = EventItem()
        corneringEvents.name = R.string.cornering
        corneringEvents.score = avg.corneringScore
        corneringEvents.events = totals.cornering_events
        corneringEvents.drawable = 0
        corneringEvents.type = 99
        val idlingEvents = EventItem()
        idlingEvents.name = R.string.idling_events_short
        idlingEvents.score = ""
        // For the idling row, the events field holds the total idling duration instead of an event
        // count.
        idlingEvents.events = totals.idlingDuration
        idlingEvents.drawable = R.drawable.ic_idle_glass
        idlingEvents.type = 11
        driverEventList.add(speedingEvents)
        driverEventList.add(accelerateEvents)
        driverEventList.add(brakeEvents)
        driverEventList.add(corneringEvents)
        driverEventList.add(idlingEvents)

        context?.let {
            // The idling row is left out of the count. For example, 3 speeding, 2 accelerating, 1
            // braking and 0 cornering events give 6, which is passed both to pick the plural form
            // and to fill in the number.
            val numberOfEvents = totals.speeding_events + totals.acceleration_events + totals.braking_events + totals.cornering_events
            listHeaderSubTitle.text = it.resources.getQuantityString(R.plurals.number_of_events, numberOfEvents, numberOfEvents)
            listHeaderSubTitle.visibility = View.VISIBLE
        }
        // This runs after the list is rebuilt, so the new adapter gets the new rows.
        refreshView()
    }

}
