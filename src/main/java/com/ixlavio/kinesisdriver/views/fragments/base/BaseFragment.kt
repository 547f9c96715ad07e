/*
 * Gives every screen fragment a shared base that sends its UI work through the hosting
 * KinesisDriverActivity, which is held in mActivity from onAttach until onDestroy. When the view
 * is created it calls setClosed on the activity, sets up display settings once and registers the
 * database listeners. On each resume it sets the navigation for fragmentID, makes sure a driver
 * with a customer id is loaded, and then calls buildPage. Network callbacks such as spinners,
 * failures and an expired session are moved onto the UI thread, where they show dialogs or go back
 * to login. Subclasses override buildPage, extraViews and the alert and vehicle hooks, which do
 * nothing here.
 */
package com.ixlavio.kinesisdriver.views.fragments.base

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.constants.NetworkCalls
import com.ixlavio.kinesisdriver.constants.Transitions
import com.ixlavio.kinesisdriver.helpers.asyncExecutor
import com.ixlavio.kinesisdriver.helpers.showAlert
import com.ixlavio.kinesisdriver.interfaces.AlertResponseInterface
import com.ixlavio.kinesisdriver.interfaces.BaseNetworkInterface
import com.ixlavio.kinesisdriver.views.activities.KinesisDriverActivity

/**
 * Implements both callback interfaces itself, so the network helpers and alert dialogs can report
 * straight back to the fragment that started them.
 */
abstract class BaseFragment : Fragment(), BaseNetworkInterface, AlertResponseInterface {

    var headerTextBox: TextView? = null

    override var networkCall: NetworkCalls = NetworkCalls.Login
    override var fragmentID: Fragments = Fragments.No_Fragment
    override var params = HashMap<String, String>()
    /**
     * Null before attach and after destroy, so every member except onCreateView reaches the
     * activity through a null check or a safe call.
     */
    var mActivity: KinesisDriverActivity? = null
    /**
     * Set through setScreenName, and sent to the activity again on every resume as long as it is
     * not null.
     */
    @JvmField var screenName: String? = null
    fun setScreenName(name: String?) { screenName = name }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the fragment is hosted by any other activity type.
        mActivity = activity as KinesisDriverActivity
    }

    override fun onDestroy() {
        super.onDestroy()
        mActivity = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val tempView = super.onCreateView(inflater, container, savedInstanceState)
        closeIfNeeded()
        // onAttach runs before onCreateView, so mActivity is set here; the display settings are
        // filled on the first fragment only and reused after that.
        if (! display.screenInitialised) {
            display.updateDisplaySettings(mActivity!!)
        }
        registerDatabaseListeners()
        return tempView
    }

    open fun closeIfNeeded() {
        if (mActivity != null) {
            mActivity!!.setClosed()
        }
    }


    override fun onResume() {
        super.onResume()
        // buildPage is reached through CompleteFragmentCreation, and it may run later on the
        // database callback, after the navigation colour and screen name below are already sent.
        CompleteFragmentCreation()
        setNavColour()
        sendScreenName()
    }

    open fun setNavColour() {
        if (mActivity != null) {
            mActivity?.lightNavigation()
        }
    }


    override fun onPause() {
        super.onPause()
    }


    override fun positiveClicked() {
        //does nothing by default; fragments override as needed
    }

    override fun negativeClicked() {
        //does nothing by default; fragments override as needed
    }

    override fun postVehicleCall() {
        //does nothing by default; fragments override as needed
    }

    fun sendScreenName() {
        if (screenName != null) {
            mActivity?.sendScreen(screenName ?: return)
        }
    }

    open fun buildPage() {
        //The child class implements this method
    }

    /**
     * Sends a one-off name without storing it, so the next resume still sends screenName.
     */
    fun sendScreenName(individualScreenName: String) {
        mActivity?.sendScreen(individualScreenName)
    }

    /**
     * Keeps headerTextBox so subclasses can set its text later, and puts any view from extraViews
     * below it in the same centred vertical container.
     */
    protected open fun setUpHeader() {
        val headerContainer = LinearLayout(mActivity)
        headerContainer.orientation = LinearLayout.VERTICAL
        headerContainer.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

        headerTextBox = TextView(mActivity)
        val context = context
        if (context != null) {
            headerTextBox?.setTextColor(ContextCompat.getColor(context, R.color.header_text))
        }
        headerTextBox?.typeface = Typeface.DEFAULT_BOLD
        // getDimension already returns pixels, so COMPLEX_UNIT_PX stops the size from being scaled
        // a second time.
        headerTextBox?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.header_text_size))
        headerContainer.addView(headerTextBox, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val extraViews = extraViews()
        if (extraViews != null) {
            headerContainer.addView(extraViews, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        mActivity?.addSwipeableView(headerContainer)
    }

    protected open fun extraViews(): View? {
        return null
    }

    fun addTitle(title: Int) {
        mActivity?.addTitle(title)
    }

    override fun AddTitle(title: String) {
        mActivity?.addTitle(title)
    }

    override fun CompleteFragmentCreation() {
        if (mActivity != null) {
            // Runs nothing when the fragment is detached, so buildPage is skipped as well.
            mActivity?.setNavigation(this.fragmentID)

            checkCustomerID()
        }
    }

    // Reloads the stored driver when the current one has no customer id
    open fun checkCustomerID() {
        when {
            // The blank check is repeated inside the callback because core.driver may have been
            // filled by another path while the database read ran; an already-set driver is then
            // not overwritten and the page is built for it. Only no driver at all ends the session.
            core.driver.customer_id.isBlank() -> asyncExecutor({ db.driverDao().driver }) { driver ->
                if (driver != null && core.driver.customer_id.isBlank()) {
                    core.driver = driver

                    buildPage()
                } else if (core.driver.customer_id.isNotBlank()) {
                    buildPage()
                } else {
                    invalidToken()
                }
            }
            else -> buildPage()
        }
    }

    override fun navigateTo(fragment: Fragments) {
        mActivity?.let {
            // Posting to the UI thread lets network callbacks on background threads call this
            // without touching views off the main thread.
            it.runOnUiThread {
                it.navigateToFragment(fragment)
            }
        }
    }

    override fun navigateTo(fragment: Fragments, transition: Transitions) {
        mActivity?.let {
            it.runOnUiThread {
                it.navigateToFragment(fragment, transition)
            }
        }
    }

    override fun closeKeyboard(closingTarget: EditText) {
        if (mActivity != null) {
            // The cast sits inside the null check because the safe call would give null when no
            // activity is attached.
            val inputMethod = mActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethod.hideSoftInputFromWindow(closingTarget.windowToken, 0)
        }
    }


    override fun startSpinner() {
        mActivity?.startSpinner()
    }

    override fun stopSpinner() {
        mActivity?.stopSpinner()
    }

    override fun parseFailure(error: String) {
        // The interface's default handling runs first, before any dialog is queued.
        super<BaseNetworkInterface>.parseFailure(error)
        mActivity?.let {
            it.runOnUiThread {
                // Only the exact text "Server Error" gets the generic message, and its OK button
                // goes back to login; any other error text is shown as it is.
                when (error) {
                    "Server Error" -> AlertDialog.Builder(it.window.context)
                            .setTitle(R.string.app_name)
                            .setMessage(R.string.generic_error)
                            .setPositiveButton(it.window.context.getString(R.string.ok)) { _, _ -> navigateTo(Fragments.Login_Fragment) }
                            .show()
                    else -> showAlert(it.window.context, getString(R.string.app_name), error)
                }
            }
        }
    }

    override fun invalidToken() {
        mActivity?.let {
            it.runOnUiThread {
                // The user is sent to login at once, and pressing OK repeats the navigation after
                // the expiry dialog is shown over it.
                navigateTo(Fragments.Login_Fragment)
                stopSpinner()
                AlertDialog.Builder(it.window.context)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.session_expired)
                        .setPositiveButton(it.window.context.getString(R.string.ok)) { _, _ -> navigateTo(Fragments.Login_Fragment) }
                        .show()
            }
        }
    }


    fun hasInternet(): Boolean {
        // Reports no connection when the fragment is detached.
        return mActivity?.isConnected() ?: false
    }

    fun callResetPassword() {
        mActivity?.let {
            // Opens the reset URL from resources with ACTION_VIEW, so an installed browser handles
            // it; startActivity throws if no app can.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.getString(R.string.reset_password_url))))
        }
    }


    fun closeKBNoFocus() {
        if (mActivity != null) {
            val manager = mActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses the window token of whatever view has focus, which suits callers that hold no
            // EditText; with no focused view the token passed is null.
            manager.hideSoftInputFromWindow(mActivity?.currentFocus?.windowToken, 0)
        }
    }

    /**
     * A negative of -1 is passed on to the activity as it is when the caller gives no negative
     * button text; callbacks come back through positiveClicked and negativeClicked.
     */
    fun showAlert(alertTextToShow: Int, positive: Int = R.string.ok, negative: Int = - 1) {
        mActivity?.showAlert(this, alertTextToShow, positive, negative)
    }

    /**
     * Same as the resource version but takes text that is already built, such as a server message.
     */
    fun showAlert(alertTextToShow: String, positive: Int = R.string.ok, negative: Int = - 1) {
        mActivity?.showAlert(this, alertTextToShow, positive, negative)
    }


    fun getCurrentLocation() {
    }


}
