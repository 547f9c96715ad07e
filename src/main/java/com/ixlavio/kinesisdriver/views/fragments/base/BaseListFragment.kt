/*
 * Base list screen hosted by KinesisDriverActivity that builds a header for the activity's
 * swipeable area and drives the activity's expand/collapse from the list's scroll position.
 * onAttach caches the activity, onCreateView resolves colours and builds the header, and onResume
 * resets scroll state, clears the adapter, sets navigation and makes sure a driver with a customer
 * id is loaded before buildPage runs. Scroll callbacks installed by addSwipability feed firstItem
 * and lastItemShowing into checkToExpand. Network work sets networkCall and params before
 * PostNetworkRequest, and failures lead back to the login screen with an alert.
 */
package com.ixlavio.kinesisdriver.views.fragments.base

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AbsListView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.ListFragment

import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.constants.NetworkCalls
import com.ixlavio.kinesisdriver.constants.Transitions
import com.ixlavio.kinesisdriver.helpers.asyncExecutor
import com.ixlavio.kinesisdriver.helpers.distanceUnitValue
import com.ixlavio.kinesisdriver.helpers.getPostJSONString
import com.ixlavio.kinesisdriver.helpers.MEDIA_TYPE_JSON
import com.ixlavio.kinesisdriver.interfaces.AlertResponseInterface
import com.ixlavio.kinesisdriver.interfaces.BaseNetworkInterface
import com.ixlavio.kinesisdriver.views.activities.KinesisDriverActivity

import java.io.UnsupportedEncodingException
import java.util.HashMap
import java.util.TimeZone

abstract class BaseListFragment : ListFragment(), BaseNetworkInterface, AlertResponseInterface {
    /**
     * Request state required by BaseNetworkInterface; GetIndividualSummaries clears params and
     * overwrites networkCall, so a subclass must set its own values right before each of its own
     * calls.
     */
    override var networkCall = NetworkCalls.Login
    override var fragmentID = Fragments.No_Fragment
    override var params: HashMap<String, String> = HashMap()

    @Suppress("MemberVisibilityCanBePrivate")
    @JvmField var screenName: String? = null
    fun setScreenName(name: String?) { screenName = name }

    @Suppress("MemberVisibilityCanBePrivate")
    var mActivity: KinesisDriverActivity? = null
    @Suppress("MemberVisibilityCanBePrivate")
    var headerTextBox: TextView? = null

    /**
     * These colour ints stay 0 until onCreateView resolves them from the activity.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var kinesisBlue = 0
    @Suppress("MemberVisibilityCanBePrivate")
    var segmentedOffText = 0
    @Suppress("MemberVisibilityCanBePrivate")
    var segmentedOnText = 0
    /**
     * Set by navigateTo and reset in onCreateView and onResume; while true, expand and collapse do
     * nothing, so late scroll callbacks cannot resize the header during a transition.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var isclosing = false
    @Suppress("MemberVisibilityCanBePrivate")
    var currentSummaryToGet = 0
    /**
     * Written by the scroll listener from addSwipability and read by checkToExpand; onResume
     * resets both to the top-of-list state.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var firstItem = 0
    @Suppress("MemberVisibilityCanBePrivate")
    open var belowHeaderHeight = 0

    @Suppress("MemberVisibilityCanBePrivate")
    var lastItemShowing = false

    /**
     * Read only when addSwipability runs; setting it afterwards adds no scroll-changed listener.
     */
    @Suppress("unused")
    var shouldExpand = false

    var itemHeight = 70
    var footerView: LinearLayout? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is any other activity.
        mActivity = activity as KinesisDriverActivity

    }

    override fun onDestroy() {
        super.onDestroy()
        mActivity = null
    }


    protected open fun setUpHeader() {
        val llHeader = LinearLayout(mActivity)
        llHeader.orientation = LinearLayout.VERTICAL
        llHeader.gravity = Gravity.CENTER
        headerTextBox = TextView(mActivity)
        context?.let { context -> headerTextBox?.setTextColor(ContextCompat.getColor(context, R.color.header_text)) }
        headerTextBox?.typeface = Typeface.DEFAULT_BOLD
        headerTextBox?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.header_text_size))
        llHeader.addView(headerTextBox, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // When a subclass returns a view, the header gets a padding of display.scaleIt(10) on
        // every side and that view is stacked under the title.
        val extra = extraViews()
        extra?.let {
            val ten = display.scaleIt(10)
            llHeader.setPadding(ten, ten, ten, ten)
            llHeader.addView(it, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // Each call builds and hands over a new header, then asks the activity to expand.
        mActivity?.addSwipeableView(llHeader)
        mActivity?.expand()

    }

    protected open fun extraViews(): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val listLayout = super.onCreateView(inflater, container, savedInstanceState)
        isclosing = false
        if (!display.screenInitialised)
            display.updateDisplaySettings(mActivity!!)
        mActivity?.let { activity ->
            kinesisBlue = ContextCompat.getColor(activity, R.color.segmented_on_background)
            segmentedOffText = ContextCompat.getColor(activity, R.color.segmented_off_text)
            segmentedOnText = ContextCompat.getColor(activity, R.color.segmented_on_text)
        }
        setUpHeader()
        // Returns ListFragment's own layout; subclasses return their own views instead.
        return listLayout
    }

    override fun onResume() {
        super.onResume()
        sendScreenName()
        mActivity?.darkNavigation()
        isclosing = false
        firstItem = 0
        lastItemShowing = false
        CompleteFragmentCreation()
        // The adapter is cleared after CompleteFragmentCreation on every resume, and checkToExpand
        // then runs against the list as it is at that moment.
        super.getListView().adapter = null
        checkToExpand()
    }

    // Shows a transparent spacer footer when the list height is within one item of the available screen height
    fun checkFooter() {
        if (mActivity != null) {
            // Example with realItem 140, bhh 200, screenHeight 1920 and scaleIt(120) 240: screen
            // is 1480 and the window is 1340 to 1620, so 10 rows (1400) show the footer and 12
            // rows (1680) hide it.
            val realItem = display.scaleIt(itemHeight)
            val bhh = display.scaleIt(belowHeaderHeight)
            // Once the footer is added, ListView wraps the adapter, so this count includes the
            // footer row on later calls.
            val list = listView.adapter.count * realItem
            val screen = display.screenHeight - bhh - display.scaleIt(120)
            val lowvalue = screen - realItem
            val highValue = screen + realItem

            // Both bounds are strict, so a list exactly at lowvalue or highValue hides the footer.
            if (list > lowvalue && list < highValue) {
                // The footer is created only once per list; later calls just switch its
                // visibility.
                if (listView.footerViewsCount == 0) {
                    footerView = LinearLayout(context).apply {
                        // Twice the row height gives enough extra scroll
                        // to push the first row off the top and trigger collapse.
                        layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, realItem * 2)
                    }
                    footerView?.setBackgroundColor(Color.TRANSPARENT)

                    listView.addFooterView(footerView)
                }
                footerView?.visibility = View.VISIBLE
            } else
                footerView?.visibility = View.GONE


            log.Log("RealItem: $realItem .. bhh: $bhh .. list: $list .. screen: $screen")
            log.Log("Low value: $lowvalue .. High value: $highValue")
        }
    }

    fun addSwipability() {
        listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                firstItem = firstVisibleItem
                val lastInScreen = firstItem + visibleItemCount
                // True once the last row is at least partly on screen, and also for an empty list,
                // where totalItemCount is 0.
                if (lastInScreen >= totalItemCount) {
                    lastItemShowing = true
                } else {
                    lastItemShowing = false
                }
            }
        })
        if (shouldExpand) {
            // Reruns checkToExpand on every scroll change, not only when the first visible item
            // changes.
            listView.viewTreeObserver.addOnScrollChangedListener {
                checkToExpand()
            }
        }
    }

    fun checkToExpand() {
        try {
            val count = listView.childCount
            // At the first item with rows shown and the end not visible, top 0 expands, a negative
            // top collapses, and a positive top does nothing; short lists whose last row is
            // visible leave the header as it is.
            if (firstItem == 0 && count > 0 && !lastItemShowing) {
                var top = listView.getChildAt(0)?.top ?: 0
                if (top == 0) {
                    expand()
                } else if (top < 0) {
                    collapse()
                }
            } else if (firstItem != 0) {
                collapse()
            }
        } catch (e: Exception) {
            // Errors are logged and swallowed, so a list that is not ready cannot crash the scroll
            // callbacks.
            log.LogError(e.message)
        }
    }

    fun expand() {
        if (!isclosing) {
            mActivity?.let { activity ->
                if (activity.isCollapsed && !activity.isExpanded) {
                    activity.expand()
                    runExpand()
                }
            }
        }
    }

    open fun runExpand() {}
    open fun runCollapse() {}

    fun collapse() {
        if (!isclosing) {
            mActivity?.let { activity ->
                if (!activity.isCollapsed && activity.isExpanded) {
                    activity.collapse()
                    runCollapse()
                }
            }
        }
    }

    fun addTitle(title: Int) {
        mActivity?.addTitle(title)
    }

    override fun AddTitle(title: String) {
        mActivity?.addTitle(title)
    }

    override fun CompleteFragmentCreation() {
        mActivity?.let {
            it.setNavigation(fragmentID)
            checkCustomerID()
        }
    }

    open fun checkCustomerID() {
        // With a blank customer id, the stored driver is loaded through asyncExecutor and
        // buildPage runs in its result callback; otherwise buildPage runs at once.
        if (core.driver.customer_id.isBlank()) {
            asyncExecutor({
                db.driverDao().getDriver()
            }, {
                // Re-checks customer_id after the load in case it was filled meanwhile; then that
                // driver is kept and the page is built for it. A missing stored driver counts as an
                // expired session.
                if (it != null && core.driver.customer_id.isBlank()) {
                    core.driver = it
                    buildPage()
                } else if (core.driver.customer_id.isNotBlank())
                    buildPage()
                else
                    invalidToken()
            })
        } else
            buildPage()
    }

    fun buildPage() {

    }

    override fun navigateTo(fragment: Fragments) {
        // Set before the navigation is posted to the UI thread so expand and collapse stop
        // straight away; this lets the method be called from network callbacks.
        isclosing = true
        mActivity?.let { activity ->
            activity.runOnUiThread {
                activity.navigateToFragment(fragment)
            }
        }
    }

    override fun navigateTo(fragment: Fragments, transition: Transitions) {
        isclosing = true
        mActivity?.let { activity ->
            activity.runOnUiThread {
                activity.navigateToFragment(fragment, transition)
            }
        }
    }

    override fun closeKeyboard(closingTarget: EditText) {
        mActivity?.let { activity ->
            val inputMgr = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMgr.hideSoftInputFromWindow(closingTarget.windowToken, 0)
        }
    }

    override fun startSpinner() {
        mActivity?.startSpinner()
    }

    override fun stopSpinner() {
        mActivity?.stopSpinner()
    }

    override fun parseFailure(error: String) {
        super.parseFailure(error)
        log.LogError(error)
        mActivity?.let { activity ->
            activity.runOnUiThread {
                // Only the exact text "Server Error" shows a dialog, whose OK button goes to
                // login; any other error is only logged.
                if (error == "Server Error") {
                    AlertDialog.Builder(activity.window.context)
                            .setTitle(R.string.app_name)
                            .setMessage(R.string.generic_error)
                            .setPositiveButton(activity.window.context.getString(R.string.ok)) { _, _ -> navigateTo(Fragments.Login_Fragment) }
                            .show()
                }
            }
        }
    }

    override fun invalidToken() {
        mActivity?.let { activity ->
            activity.runOnUiThread {
                // Navigates to login at once, and again when OK is pressed on the session-expired
                // dialog.
                navigateTo(Fragments.Login_Fragment)
                stopSpinner()
                AlertDialog.Builder(activity.window.context)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.session_expired)
                        .setPositiveButton(activity.window.context.getString(R.string.ok)) { _, _ -> navigateTo(Fragments.Login_Fragment) }
                        .show()
            }
        }
    }

    protected fun GetIndividualSummaries() {
        // Params are rebuilt from scratch on each call, so leftovers from earlier requests are
        // dropped.
        params.clear()
        params["customer"] = core.customerId
        val driverType = core.driverType

        // The driver type supplies its own key name as well as its id.
        params[driverType.key] = driverType.id
        params["search_by_type"] = "8"
        params["user_timezone"] = TimeZone.getDefault().id
        params["date_start_utc"] = core.driverPerformanceDateRange.start.apiString
        params["date_end_utc"] = core.driverPerformanceDateRange.end.apiString
        params["distance_unit"] = distanceUnitValue

        // For 11 the include_event_breakdowns key is left out, not set to true.
        if (currentSummaryToGet != 11)
            params["include_event_breakdowns"] = "false"

        params["event_type"] = currentSummaryToGet.toString()

        // Set before posting so the response can be matched to this request.
        networkCall = NetworkCalls.Get_Event_Breakdown
        try {
            val postString = getPostJSONString(params)
            PostNetworkRequest(urlConstructor.eventBreakdowns, postString, MEDIA_TYPE_JSON)
        } catch (e: UnsupportedEncodingException) {
            // An encoding failure is only printed; no request is sent and the spinner is not
            // touched.
            e.printStackTrace()
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun showAlert(alertTextToShow: Int, positive: Int = R.string.ok, negative: Int = -1) {
        mActivity?.showAlert(this, alertTextToShow, positive, negative)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun sendPersonalBusinessMileage() {
        mActivity?.sendPersonalMileage()
    }

    override fun positiveClicked() {

    }

    override fun negativeClicked() {

    }

    /**
     * Reports false when no activity is attached.
     */
    fun hasInternet(): Boolean = mActivity?.isConnected() ?: false

    override fun postVehicleCall() {
    }

    fun sendScreenName() {
        val name = screenName
        if (name != null) {
            mActivity?.sendScreen(name)
        }
    }

    /**
     * Sends the given name without changing screenName, so the next resume still reports the
     * stored one.
     */
    fun sendScreenName(individualScreenName: String) {
        mActivity?.sendScreen(individualScreenName)
    }

}
