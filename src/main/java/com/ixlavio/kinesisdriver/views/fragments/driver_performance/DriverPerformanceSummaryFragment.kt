/*
 * Shows a driver's performance summary: a score dial compared against the company score, a button
 * leading to the breakdown, and a horizontally scrolling column graph. Each resume rebuilds the
 * graph and starts a strictly ordered chain of three requests: company performance, then a daily
 * breakdown, then the driver's event summary. Each request is started from parseSuccess once the
 * previous response has been parsed. The shared params map and the networkCall field are
 * overwritten for every request, and networkCall is what tells parseSuccess which response
 * arrived, so the requests must not overlap. Only after the last response does processSummary fill
 * the dial and pass the breakdown to process7Days for the graph.
 */
package com.ixlavio.kinesisdriver.views.fragments.driver_performance

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.animations.AnimatedCircle
import com.ixlavio.kinesisdriver.constants.DateRangeType
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.constants.NetworkCalls
import com.ixlavio.kinesisdriver.helpers.getSingleThreadDispatcher
import com.ixlavio.kinesisdriver.helpers.getPostJSONString
import com.ixlavio.kinesisdriver.helpers.getPostDataString
import com.ixlavio.kinesisdriver.helpers.MEDIA_TYPE_JSON
import com.ixlavio.kinesisdriver.helpers.MEDIA_TYPE_FORM
import com.ixlavio.kinesisdriver.helpers.EventScoreToColour
import com.ixlavio.kinesisdriver.helpers.convertToInt
import com.ixlavio.kinesisdriver.helpers.getDateFromRange
import com.ixlavio.kinesisdriver.helpers.getDistanceUnitValue
import com.ixlavio.kinesisdriver.models.dates.DateRange
import com.ixlavio.kinesisdriver.models.driverperformance.EventSummary
import com.ixlavio.kinesisdriver.services.DisplayService
import com.ixlavio.kinesisdriver.views.customViews.GraphColumn
import com.ixlavio.kinesisdriver.views.fragments.base.BaseFragment

import java.io.UnsupportedEncodingException
import java.util.TimeZone

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the three parsed summaries between requests; its views are bound in onCreateView and
 * refilled on every resume.
 */
class DriverPerformanceSummaryFragment : BaseFragment() {

    companion object {
        /**
         * Stores the screen identifier both directly in fragmentID and as its enum ordinal under
         * "index", so the argument depends on the declaration order of Fragments.
         */
        fun newInstance(index: Fragments): DriverPerformanceSummaryFragment {
            val f = DriverPerformanceSummaryFragment()

            // Supply index input as an argument.
            val args = Bundle()
            f.fragmentID = index
            args.putInt("index", index.ordinal)
            f.arguments = args

            return f
        }
    }

    /**
     * Assigned only in onCreateView when an activity is present; processSummary uses it without a
     * check.
     */
    private lateinit var animatedCircle: AnimatedCircle

    private var totalEvents: TextView? = null

    private var companyScoreTitle: TextView? = null
    private var companyScore: TextView? = null

    private var continueButton: TextView? = null

    /**
     * These start as empty summaries and are reset to empty ones when a response fails to parse,
     * so processSummary always has an object to read.
     */
    private var companySummary: EventSummary = EventSummary()
    private var driverSummary: EventSummary = EventSummary()
    private var sevenDaysSummary: EventSummary = EventSummary()

    private var oldColour: Int = 0
    /**
     * Filled with the strong grey colour in onCreateView and drawn in the dial when the driver has
     * no score.
     */
    private var greyColour: Int = -1

    /**
     * Rebuilt by setGraphArea on every resume with 31 columns; process7Days fills them by index.
     */
    var arrayOfColumns: ArrayList<GraphColumn> = ArrayList()

    lateinit var graphArea: LinearLayout
    lateinit var scrollView: HorizontalScrollView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        setScreenName("DP-Summary")
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_driver_performance_summary, container, false)
        val currentActivity = activity
        if (currentActivity != null)
        {
            continueButton = view.findViewById<TextView>(R.id.continue_to_breakdown)
            companyScore = view.findViewById<TextView>(R.id.companyScore)
            companyScoreTitle = view.findViewById<TextView>(R.id.company_score_title)
            scrollView = view.findViewById<HorizontalScrollView>(R.id.horizontal_scroll_view)

            val linearLayout = view.findViewById<LinearLayout>(R.id.summary_dial_view)
            // The dial is created in code and added to the summary_dial_view container rather than
            // inflated from the layout.
            animatedCircle = AnimatedCircle(currentActivity.baseContext, 200, 4)
            oldColour = ContextCompat.getColor(currentActivity.baseContext, R.color.white)

            graphArea = view.findViewById(R.id.performance_graph_view)

            linearLayout?.addView(animatedCircle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            greyColour = ContextCompat.getColor(currentActivity, R.color.strong_grey)

            // The date header is built in code and handed to the activity as a swipeable view, not
            // added to this fragment's layout; onResume later sets its text to the selected date
            // range.
            val headerLayout = LinearLayout(mActivity)
            headerLayout.orientation = LinearLayout.VERTICAL
            headerLayout.gravity = Gravity.CENTER

            headerTextBox = TextView(mActivity)
            context?.let {
                headerTextBox?.setTextColor(ContextCompat.getColor(it, R.color.header_text))
            }
            headerTextBox?.setTypeface(Typeface.DEFAULT_BOLD)
            headerTextBox?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.header_text_size))

            headerLayout.addView(headerTextBox!!, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            mActivity?.addSwipeableView(headerLayout)
        }

        return view
    }

    private fun setGraphArea(c: Context) {
        // Clearing both the container and the list keeps each column's list index equal to its
        // position in the graph across repeated resumes.
        graphArea.removeAllViews()
        arrayOfColumns.clear()

        graphArea.measure(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Six columns are visible at a time
        val widthOfBar = (DisplayService.getInstance().widthMinus(114)) / 6

        // Creates 31 columns, indices 0 to 30, and process7Days reads every one of them.
        for (j in 0 until 31) {
            val column = GraphColumn(c)
            arrayOfColumns.add(column)
            graphArea.addView(column, widthOfBar, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // Scroll so the last columns are in view
        val finalX = (23 * (widthOfBar))

        // Example: with bars 100 px wide, finalX is 2300, the left edge of column 23, so columns
        // 23 to 28 fill the six visible slots. Posting puts the scroll on the view's message
        // queue, so it runs after the newly added columns are laid out.
        scrollView.post {
            scrollView.scrollTo(finalX, 0)
        }
    }

    override fun onResume() {
        super.onResume()

        mActivity?.let {
            // The graph is rebuilt before the requests start, so the columns already exist when
            // process7Days later fills them.
            setGraphArea(it.baseContext)

            oldColour = ContextCompat.getColor(it, R.color.white)

            // The header shows the same date range from core that callDriverSummary later sends as
            // its start and end.
            headerTextBox?.text = getDateFromRange(it, core.getDriverPerformanceDateRange())
            headerTextBox?.setTextColor(it.getColor(R.color.white))

            it.open()

            // Make the company Request
            callHistory()
        }

    }

    override fun setNavColour() {
        mActivity?.darkNavigation()
    }

    /**
     * First request of the chain. It posts only the customer id as JSON, and networkCall makes
     * parseSuccess store the reply as the company summary. If encoding the body throws, nothing is
     * sent and the chain stops here.
     */
    private fun callHistory() {
        // Set params
        params.clear()
        params["customer"] = core.getCustomerId()

        networkCall = NetworkCalls.Get_Company_Performance

        try {
            val jsonData = getPostJSONString(params)
            PostNetworkRequest(urlConstructor.getCompanyPerformance(), jsonData, MEDIA_TYPE_JSON)
        } catch (e1: UnsupportedEncodingException) {
            e1.printStackTrace()
        }
    }

    /**
     * Third and last request: the driver's own summary for the date range held in core. It is sent
     * form encoded with the driver-type key and id, the device timezone and the distance unit. Its
     * reply leads to processSummary.
     */
    private fun callDriverSummary() {
        core.getServiceId()

        // Set params
        params.clear()
        params["customer"] = core.getCustomerId()
        val driverType = core.driverType
        params[driverType.key] = driverType.id
        params["search_by_type"] = "8"
        params["date_start_utc"] = core.getDriverPerformanceDateRange().start.apiString
        params["date_end_utc"] = core.getDriverPerformanceDateRange().end.apiString
        params["user_timezone"] = TimeZone.getDefault().id
        params["distance_unit"] = getDistanceUnitValue()

        networkCall = NetworkCalls.Get_Event_Summary

        try {
            val postData = getPostDataString(params)
            PostNetworkRequest(urlConstructor.getEventSummary(), postData, MEDIA_TYPE_FORM)
        } catch (e1: UnsupportedEncodingException) {
            e1.printStackTrace()
        }

    }

    /**
     * Second request. It uses the same endpoint as callDriverSummary, but with a fixed seven-day
     * DateRange instead of core's range and with breakdown_type DAILY, so the reply carries a
     * per-day breakdownsList for the graph.
     */
    private fun callLast7Days() {
        core.getServiceId()

        val last7 = DateRange()
        last7.setRange(DateRangeType.sevendays)

        // Set params
        params.clear()
        params["customer"] = core.getCustomerId()
        val driverType = core.driverType
        params[driverType.key] = driverType.id
        params["search_by_type"] = "8"
        params["breakdown_type"] = "DAILY"
        params["date_start"] = last7.start.apiString
        params["date_end_utc"] = last7.end.apiString
        params["user_timezone"] = TimeZone.getDefault().id
        params["distance_unit"] = getDistanceUnitValue()

        networkCall = NetworkCalls.Get_Last_7

        try {
            val postData = getPostDataString(params)
            PostNetworkRequest(urlConstructor.getEventSummary(), postData, MEDIA_TYPE_FORM)
        } catch (e1: UnsupportedEncodingException) {
            e1.printStackTrace()
        }
    }

    /**
     * Routes on networkCall, which the call method that sent the last request has set, so each
     * branch both stores its reply and starts the next step. A reply that fails to parse is logged
     * and replaced with an empty EventSummary, so the chain still continues. The next step runs
     * through runOnUiThread and is skipped if the fragment has no activity.
     */
    override fun parseSuccess(response: String) {
        super.parseSuccess(response)
        log.LogLongEntry(response)

        if (networkCall == NetworkCalls.Get_Company_Performance) {
            try {
                companySummary = gson.fromJson(response, EventSummary::class.java)
            } catch (e: Exception) {
                e.message?.let {
                    log.LogError(it)
                }
                companySummary = EventSummary()
            }

            // next make the last 7
            activity?.runOnUiThread(Runnable {
                callLast7Days()
            })
        } else if (networkCall == NetworkCalls.Get_Last_7) {
            try {
                sevenDaysSummary = gson.fromJson(response, EventSummary::class.java)
            } catch (e: Exception) {
                e.message?.let {
                    log.LogError(it)
                }
                sevenDaysSummary = EventSummary()
            }

            core.currentDriverPerformance = driverSummary
            activity?.runOnUiThread(Runnable {
                callDriverSummary()
            })

        } else if (networkCall == NetworkCalls.Get_Event_Summary) {
            try {
                driverSummary = gson.fromJson(response, EventSummary::class.java)
            }  catch (e: Exception) {
                e.message?.let {
                    log.LogError(it)
                }
                driverSummary = EventSummary()
            }

            core.currentDriverPerformance = driverSummary
            activity?.runOnUiThread(Runnable {
                processSummary()
            })
        }

    }

    /**
     * A driver score of "-" means no score: the dial is drawn grey at 0, and the button is dimmed
     * and given an empty listener, replacing any navigation listener set on an earlier resume. Any
     * other value is drawn in the colour from EventScoreToColour, and the button then navigates to
     * the breakdown. Errors here are only logged, and process7Days still runs afterwards.
     */
    private fun processSummary() {
        mActivity?.let { currentActivity ->
            try {
                // Work out the colour to pass over
                val driverScore = driverSummary.average.driverScore
                val scoreColour = EventScoreToColour(currentActivity, driverScore)
                val tintColour = ContextCompat.getColor(currentActivity, R.color.kinesis_grey_on_blue)

                if (driverScore == "-") {
                    // Set a grey version
                    animatedCircle.UpdatePercentageCircle(
                            "0",
                            greyColour,
                            driverScore,
                            companySummary.average.driverScore,
                            tintColour,
                            true)

                    // Disable the button
                    continueButton?.alpha = 0.5f
                    continueButton?.setOnClickListener { }
                } else {
                    animatedCircle.UpdatePercentageCircle(
                            driverScore,
                            scoreColour,
                            driverScore,
                            companySummary.average.driverScore,
                            tintColour,
                            true)

                    // enable the button for navigation through to the breakdown
                    continueButton?.alpha = 1.0f
                    continueButton?.setOnClickListener {
                        navigateTo(Fragments.Driver_Performance_Breakdown)
                    }
                }

                // Company
                companyScore?.text = companySummary.average.driverScore

                // Driver
                totalEvents?.text = driverSummary.getFirstSummaryList().numberOfEvents

            } catch (Ex: java.lang.Exception) {
                Ex.message?.let {
                    log.LogError(it)
                }
            }

            // make the graph
            process7Days()

        }
    }

    /**
     * Fills the graph from the single-thread dispatcher. Columns 0 to 23 are set at once without
     * animation; then the seven columns 24 to 30 are each animated with a 100 ms pause after each
     * one, so the last starts about 600 ms after the first. Both guards require at least 31
     * columns and 31 breakdown entries, because indices up to 30 are read; otherwise no column is
     * set.
     */
    private fun process7Days() {
        // The coroutine keeps its own copy of the columns, which a resume may clear meanwhile.
        val arrayOfColumns = ArrayList(arrayOfColumns)
        GlobalScope.launch(getSingleThreadDispatcher()) {

            if (arrayOfColumns.size > 30) {
                if (sevenDaysSummary.breakdownsList.size > 30) {
                    // The first columns are filled at once
                    for (cycle in 0 until 24) {
                        val column = arrayOfColumns[cycle]
                        val stats = sevenDaysSummary.breakdownsList[cycle]

                        // Column and stats are local to each iteration, so each posted update uses
                        // its own pair even though the loop has moved on by the time it runs.
                        mActivity?.runOnUiThread {
                            column.setValue(convertToInt(stats.driverScore), stats.start_date, false)
                        }
                    }

                    // The last columns are animated one after another
                    for (cycle in 24 until 31) {
                        val column = arrayOfColumns[cycle]
                        val stats = sevenDaysSummary.breakdownsList[cycle]

                        mActivity?.runOnUiThread {
                            column.setValue(convertToInt(stats.driverScore), stats.start_date, true)
                        }
                        // delay suspends the coroutine instead of blocking a thread, so the UI
                        // thread keeps running the posted updates between steps.
                        delay(100)
                    }
                }
            }
        }
    }

    override fun closeIfNeeded() {

    }

}
