/*
 * Shows a driver's speeding score against the company's on an animated dial, with a scrollable
 * graph of 31 daily score columns. onResume rebuilds the columns and starts a chain of three
 * requests: company performance, then a daily breakdown, then the driver's event summary for the
 * chosen date range. parseSuccess tells the replies apart by the inherited networkCall field and
 * starts the next request on the UI thread. The chain relies on only one request being in flight
 * at a time, because params and networkCall are shared and overwritten by each call. After the
 * last reply, processSummary fills the dial and continue button, then process7Days fills the
 * columns from a background coroutine.
 */
package com.ixlavio.kinesisdriver.views.fragments.driver_performance

import android.content.Context
import android.graphics.Color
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
import com.ixlavio.kinesisdriver.helpers.convertToInt
import com.ixlavio.kinesisdriver.helpers.getDateFromRange
import com.ixlavio.kinesisdriver.helpers.distanceUnitValue
import com.ixlavio.kinesisdriver.helpers.getPostDataString
import com.ixlavio.kinesisdriver.helpers.getPostJSONString
import com.ixlavio.kinesisdriver.helpers.getSingleThreadDispatcher
import com.ixlavio.kinesisdriver.helpers.EventScoreToColour
import com.ixlavio.kinesisdriver.helpers.MEDIA_TYPE_FORM
import com.ixlavio.kinesisdriver.helpers.MEDIA_TYPE_JSON
import com.ixlavio.kinesisdriver.models.dates.DateRange
import com.ixlavio.kinesisdriver.models.driverperformance.EventSummary
import com.ixlavio.kinesisdriver.models.driverperformance.EventSummaryStatistics
import com.ixlavio.kinesisdriver.services.DisplayService
import com.ixlavio.kinesisdriver.views.customViews.GraphColumn
import com.ixlavio.kinesisdriver.views.fragments.base.BaseFragment
import java.io.UnsupportedEncodingException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DriverPerformanceSpeedingSummaryFragment : BaseFragment() {
    /**
     * Filled by setGraphArea and read by index in process7Days, where column i shows
     * breakdownsList entry i.
     */
    var arrayOfColumns: ArrayList<GraphColumn> = ArrayList()

    private var oldColour: Int = 0
    private lateinit var   animatedCircle:AnimatedCircle
    private var companySummary: EventSummary = EventSummary()
    private var driverSummary: EventSummary = EventSummary()
    private var sevenDaysSummary: EventSummary = EventSummary()
    private var companyScore: android.widget.TextView? = null
    private var companyScoreTitle: android.widget.TextView? = null
    private var totalEvents: android.widget.TextView? = null
    private var continueButton:android.widget.TextView? = null
    /**
     * Stays white until onCreateView reads strong_grey. It is used for the dial when there is no
     * score, and always for the company marker.
     */
    private var greyColour:Int = Color.WHITE
    lateinit var scrollView: HorizontalScrollView
    lateinit var graphArea: LinearLayout
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
         super.onCreateView(inflater, container, savedInstanceState)
        val  v = inflater.inflate(R.layout.fragment_driver_performance_summary, container, false)


        // The lateinit views are assigned only inside this block, so setGraphArea and
        // processSummary depend on an activity being attached here.
        activity?.let {
            continueButton = v.findViewById(R.id.continue_to_breakdown)
            companyScore = v.findViewById(R.id.companyScore)
            companyScoreTitle = v.findViewById(R.id.company_score_title)
            scrollView = v.findViewById(R.id.horizontal_scroll_view)
            val companyView:LinearLayout? = v.findViewById(R.id.summary_dial_view)
            animatedCircle = AnimatedCircle(it.baseContext,180,4)
            oldColour = ContextCompat.getColor(it.baseContext, R.color.white)
            graphArea = v.findViewById(R.id.performance_graph_view)
            companyView?.addView(animatedCircle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            greyColour = ContextCompat.getColor(it, R.color.strong_grey)
            // Builds a centred header and hands it to the activity's swipeable area. onResume sets
            // its text to the current date range.
            val linearLayout = LinearLayout(mActivity)
            linearLayout.orientation = LinearLayout.VERTICAL
            linearLayout.gravity = Gravity.CENTER
            headerTextBox = TextView(mActivity)
            context?.let { headerTextBox?.setTextColor(ContextCompat.getColor(it, R.color.header_text)) }
            headerTextBox?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.header_text_size)
            )
            linearLayout.addView(headerTextBox!!, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            mActivity?.addSwipeableView(linearLayout)

        }


        return v
    }

    private fun  setGraphArea(c:Context)
    {
        // Clearing both the views and the list stops the columns from piling up each time onResume
        // runs again.
        graphArea.removeAllViews()
        arrayOfColumns.clear()
        graphArea.measure(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)

        // Six columns fill the width left after widthMinus(114). For example, a result of 960
        // gives columns 160 wide.
        val columnWidth: Int = DisplayService.getInstance().widthMinus(114) / 6

        // 0..30 is inclusive, so this makes 31 columns, which matches the size checks in
        // process7Days.
        for(i in 0..30){

            val column = GraphColumn(c)
            arrayOfColumns.add(column)
            graphArea.addView(column,columnWidth,ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // post runs after layout, so the scroll is applied once the columns exist. With 160-wide
        // columns it scrolls to x = 3680, which is column 23.
        scrollView.post{
            scrollView.scrollTo(columnWidth*23,0)
        }

    }
    override fun onResume() {
        super.onResume()
        mActivity?.let {
            setGraphArea(it.baseContext)
            oldColour = ContextCompat.getColor(it, R.color.white)
            headerTextBox?.text = getDateFromRange(it, core.driverPerformanceDateRange)
            headerTextBox?.setTextColor(it.getColor(R.color.white))
            it.open()
            // Starts the request chain. Each later step is triggered from parseSuccess.
            callHistory()
        }
    }

    override fun setNavColour() {
        mActivity?.darkNavigation()
    }

    /**
     * Sends the company request as a JSON body. Its reply is matched in parseSuccess by
     * Get_Company_Performance.
     */
    private fun callHistory() {

        params.clear()
        params["customer"] = core.customerId
        networkCall = NetworkCalls.Get_Company_Performance
        try {
            val postData = getPostJSONString(params)
            PostNetworkRequest(urlConstructor.getCompanyPerformance(), postData, MEDIA_TYPE_JSON)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }
    /**
     * Sends a form-encoded request for the driver or group in core.driverType over the date range
     * the user picked, so the dial follows that range.
     */
    private fun callDriverSummary() {
        params.clear()
        params["customer"] = core.customerId
        val searchBy = core.driverType
        params[searchBy.key] = searchBy.id
        params["search_by_type"] = "8"
        params["date_start"] = core.driverPerformanceDateRange.start.apiString
        params["date_end_utc"] = core.driverPerformanceDateRange.end.apiString
        params["distance_unit"] = distanceUnitValue
        networkCall = NetworkCalls.Get_Event_Summary
        try {
            val postData = getPostDataString(params)
            PostNetworkRequest(urlConstructor.getEventSummary(), postData, MEDIA_TYPE_FORM)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    /**
     * Despite the method name, it asks for a DAILY breakdown over the thirtydays range. That
     * breakdown supplies the entries for the graph columns.
     */
    private fun callLast7Days() {
        val dateRange = DateRange()
        dateRange.setRange(DateRangeType.thirtydays)

        params.clear()
        params["customer"] = core.customerId
        val searchBy = core.driverType
        params[searchBy.key] = searchBy.id
        params["search_by_type"] = "8"
        params["date_start"] = dateRange.start.apiString
        params["date_end_utc"] = dateRange.end.apiString
        params["distance_unit"] = distanceUnitValue
        params["breakdown_type"] = "DAILY"
        networkCall = NetworkCalls.Get_Last_7
        try {
            val postData = getPostDataString(params)
            PostNetworkRequest(urlConstructor.getEventSummary(), postData, MEDIA_TYPE_FORM)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    /**
     * Dispatches on the network call that is currently set. Any other value is ignored, which ends
     * the chain.
     */
    override fun parseSuccess(response: String) {
        super.parseSuccess(response)
        log.LogLongEntry(response)
        if (networkCall === NetworkCalls.Get_Company_Performance) {

            // A failed parse is logged and replaced by an empty EventSummary, so the chain still
            // moves on to the next request.
            companySummary = try {
                gson.fromJson(response, EventSummary::class.java)
            } catch (e: Exception) {
                e.message?.let {
                    log.LogError(it)
                }
                EventSummary()
            }

            // The next request is started from the UI thread, and only if the fragment still has
            // an activity.
            activity?.runOnUiThread { callLast7Days() }
        } else if (networkCall === NetworkCalls.Get_Last_7) {

            sevenDaysSummary = try {
                gson.fromJson(response, EventSummary::class.java)
            }catch (e:Exception){
                e.message?.let {log.LogError(it)}

                EventSummary()
            }
            core.currentDriverPerformance = driverSummary
            activity?.runOnUiThread {callDriverSummary() }
        }
        else if (networkCall === NetworkCalls.Get_Event_Summary) {
            // This is the last reply in the chain. It sets the summary that processSummary reads
            // for the dial.
            driverSummary = try {
                gson.fromJson(response, EventSummary::class.java)
            }catch (e:Exception){
                e.message?.let {log.LogError(it)}

                EventSummary()
            }
            core.currentDriverPerformance = driverSummary
            activity?.runOnUiThread { processSummary() }
        }
    }
    /**
     * Runs on the UI thread once all three replies are in, and needs an attached activity.
     */
    private fun processSummary() {
        mActivity?.let {
            try {
                val speedingScore = driverSummary.average.speedingScore
                val colour = EventScoreToColour(it, speedingScore)
                // "-" means the driver has no speeding score. The dial is drawn at 0 in grey, and
                // the button is dimmed with an empty listener, which replaces any navigation
                // listener set on an earlier run.
                if(speedingScore=="-"){
                    animatedCircle.UpdatePercentageCircle("0", greyColour, speedingScore,  companySummary.average.speedingScore, greyColour, true)
                    continueButton?.alpha = 0.5f
                    continueButton?.setOnClickListener {

                    }
                }else{
                    // With a real score, the dial uses the colour from EventScoreToColour. The
                    // button sets selectedEvent to 13 before opening the event selector.
                    animatedCircle.UpdatePercentageCircle(speedingScore, colour, speedingScore,  companySummary.average.speedingScore, greyColour, true)
                    continueButton?.alpha = 1f
                    continueButton?.setOnClickListener {
                        core.selectedEvent = 13
                        navigateTo(Fragments.Driver_Performance_Event_Selector)
                    }
                }




                companyScore?.text = companySummary.average.speedingScore

                totalEvents?.text = driverSummary.speedingReport.data.eventBreakdowns.size.toString()



            }catch (ex: Exception) {
                ex.message?.let { log.LogError(it) }
            }
            process7Days()
        }
    }

    /**
     * Fills the columns without blocking the UI thread. Each setValue is posted back to the UI
     * thread because the coroutine runs on the single-thread dispatcher.
     */
    private fun process7Days(){

        GlobalScope.launch(getSingleThreadDispatcher()) {
            // Both guards require at least 31 entries. With 30 or fewer breakdowns, the columns
            // keep no values.
            if (arrayOfColumns.size > 30) {
                if(sevenDaysSummary.breakdownsList.size>30) {
                    // Older days are shown at once, the last seven are animated in one by one
                    for (i in 0..23) {
                        val column: GraphColumn = arrayOfColumns[i]
                        val score: EventSummaryStatistics = sevenDaysSummary.breakdownsList[i]
                        mActivity?.runOnUiThread {
                            column.setValue(convertToInt(score.driverScore), score.start_date, false)
                        }
                    }
                    // Columns 24 to 30 each wait 100 ms after posting, so they appear one after
                    // another over about 700 ms.
                    for (i in 24..30) {
                        val column: GraphColumn = arrayOfColumns[i]
                        val score: EventSummaryStatistics = sevenDaysSummary.breakdownsList[i]
                        mActivity?.runOnUiThread {
                            column.setValue(convertToInt(score.driverScore), score.start_date, true)
                        }
                        delay(100)
                    }
                }
            }

        }
    }


    companion object{
        /**
         * Stores the fragment ID on the instance and its ordinal under "index" in the arguments
         * bundle.
         */
        fun newInstance(index: Fragments): DriverPerformanceSpeedingSummaryFragment {
            val myFragment = DriverPerformanceSpeedingSummaryFragment()
            val args = Bundle()
            myFragment.fragmentID = index
            args.putInt("index", index.ordinal)
            myFragment.arguments = args
            return myFragment
        }
    }
}
