/*
 * Base fragment that ties a Google map to the KinesisDriverActivity host. It binds the activity on
 * attach and drops it on destroy. Each resume sets the navigation colour, reports the screen name
 * and checks the customer ID, which ends in buildPage or, with no driver, the session-expired path
 * to login. When the map is ready it sets the UI options, starts tracking zoom, resets the camera
 * and then calls CompleteMapReady. Network callbacks are forwarded to the activity on its UI
 * thread, and subclasses fill in the empty hooks.
 */
package com.ixlavio.kinesisdriver.views.fragments.base

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.constants.NetworkCalls
import com.ixlavio.kinesisdriver.constants.Transitions
import com.ixlavio.kinesisdriver.helpers.asyncExecutor
import com.ixlavio.kinesisdriver.interfaces.AlertResponseInterface
import com.ixlavio.kinesisdriver.interfaces.BaseNetworkInterface
import com.ixlavio.kinesisdriver.services.MapService
import com.ixlavio.kinesisdriver.views.activities.KinesisDriverActivity

open class BaseMapFragment : SupportMapFragment(), BaseNetworkInterface, OnMapReadyCallback, AlertResponseInterface {

    override var networkCall: NetworkCalls = NetworkCalls.Login
    override var fragmentID: Fragments = Fragments.No_Fragment
    override var params: HashMap<String, String> = hashMapOf()
    protected var mPaddingMap = 0
    @JvmField var screenName: String? = null
    fun setScreenName(name: String?) { screenName = name }
    var mActivity: KinesisDriverActivity? = null
    @JvmField var mapView: GoogleMap? = null
    fun getMapView() = mapView
    val mapService = MapService.getInstance()
    /**
     * Starts at 10 and is only replaced by idle zooms of 6 or more, so a zoomed-out view such as
     * the reset at 5 never overwrites it.
     */
    var zoomlevel = 10f

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a KinesisDriverActivity; any other host fails this cast with a
        // ClassCastException.
        mActivity = activity as KinesisDriverActivity
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, every mActivity?. call in the fragment becomes a no-op instead of touching a
        // destroyed activity.
        mActivity = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mapLayout = super.onCreateView(inflater, container, savedInstanceState)
        mActivity?.setClosed()
        //check screen settings are configured
        if (!display.screenInitialised) {
            // Runs once, while the screenInitialised flag is still false, and depends on onAttach
            // having already set mActivity.
            display.updateDisplaySettings(mActivity!!)
        }
        return mapLayout
    }

    override fun onResume() {
        super.onResume()
        setNavColour()
        sendScreenName()
        // Runs last, so the navigation colour and screen name are set before the page may be
        // built.
        CompleteFragmentCreation()
    }

    open fun setNavColour() {
        mActivity?.darkNavigation()
    }

    fun sendScreenName() {
        screenName?.let {
            mActivity?.sendScreen(it)
        }
    }

    /**
     * Overload that reports the given name instead of the stored screenName.
     */
    fun sendScreenName(individualScreenName: String) {
        mActivity?.sendScreen(individualScreenName)
    }

    fun displayTraffic() {
        mapView?.let {
            // Only these three fragments follow the shared traffic flag; every other fragment
            // forces traffic off whatever the flag says.
            when (fragmentID) {
                Fragments.Live_Map,
                Fragments.ETA,
                Fragments.Find_My_Vehicle -> it.isTrafficEnabled = core.trafficIsShowing
                else -> it.isTrafficEnabled = false
            }
        }
    }

    open fun toggleTraffic() {
        // Flips the shared flag and reapplies it at once, so the toggle also reaches other map
        // fragments that call displayTraffic.
        core.trafficIsShowing = !core.trafficIsShowing
        displayTraffic()
    }

    open fun ClearMap() {
        mapView?.let {
            mapView?.clear()
            val point = LatLng(48.85, 2.35)
            val update = CameraUpdateFactory.newLatLng(point)
            val zoom = CameraUpdateFactory.zoomTo(5f)
            // The position is moved instantly, then only the zoom to 5 is animated; since 5 is
            // below 6, the idle listener keeps the previous zoomlevel.
            mapView?.moveCamera(update)
            mapView?.animateCamera(zoom)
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
            // Runs only while an activity is attached, because the lambda sits inside
            // mActivity?.let.
            checkCustomerID()
        }
    }

    open fun checkCustomerID() {
        // A blank ID triggers an async database load; otherwise the page is built at once.
        if (core.driver.customer_id.isBlank()) {
            // load the stored driver off the main thread, then rebuild or send back to login
            asyncExecutor({
                db.driverDao().getDriver()
            }, {
                // The stored driver is applied only if no customer ID arrived while the load ran,
                // so a newer login is never overwritten by the stored record; the page is built for it.
                if (it != null && core.driver.customer_id.isBlank()) {
                    core.driver = it
                    buildPage()
                } else if (core.driver.customer_id.isNotBlank()) {
                    buildPage()
                } else {
                    // No stored driver and still no ID sends the user to login with the
                    // session-expired alert.
                    invalidToken()
                }
            })
        } else {
            buildPage()
        }
    }

    /**
     * Empty hook for subclasses to build their content once a customer ID is known.
     */
    open fun buildPage() {

    }

    override fun onMapReady(googleMap: GoogleMap) {
        mapView = googleMap
        mapView?.uiSettings?.isMapToolbarEnabled = false
        mapView?.uiSettings?.isCompassEnabled = true
        // Records the zoom after every camera move, so subclasses can restore the user's last
        // close-up level.
        mapView?.setOnCameraIdleListener {
            mapView?.let { map ->
                if (map.cameraPosition.zoom >= 6f) {
                    zoomlevel = map.cameraPosition.zoom
                }
            }
        }
        ClearMap()
        // Called after ClearMap, so subclasses draw on an empty map at the reset position.
        CompleteMapReady()
    }

    fun setPaddingMap(padding: Int) {
        mPaddingMap = padding
    }

    protected open fun CompleteMapReady() {}

    override fun navigateTo(fragment: Fragments) {
        mActivity?.let { activity ->
            activity.runOnUiThread {
                activity.navigateToFragment(fragment)
            }
        }
    }

    override fun navigateTo(fragment: Fragments, transition: Transitions) {
        mActivity?.let { activity ->
            activity.runOnUiThread {
                activity.navigateToFragment(fragment, transition)
            }
        }
    }

    override fun closeKeyboard(closingTarget: EditText) {
        mActivity?.let {
            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(closingTarget.windowToken, 0)
        }
    }

    override fun startSpinner() {
        mActivity?.startSpinner()
    }

    override fun stopSpinner() {
        mActivity?.stopSpinner()
    }

    override fun postVehicleCall() {

    }

    override fun parseFailure(error: String) {
        // Only the exact text "Server Error" shows a dialog here; any other error is left to the
        // interface's default handling.
        super.parseFailure(error)
        mActivity?.let { activity ->
            activity.runOnUiThread {
                if (error == "Server Error") {
                    AlertDialog.Builder(activity.window.context)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.generic_error)
                        .setPositiveButton(activity.window.context.getString(R.string.ok)) { _, _ ->
                            navigateTo(Fragments.Login_Fragment)
                        }.show()
                }
            }
        }
    }

    override fun invalidToken() {
        mActivity?.let { activity ->
            activity.runOnUiThread {
                // Navigates immediately; the OK button navigates to login a second time.
                navigateTo(Fragments.Login_Fragment)
                stopSpinner()
                AlertDialog.Builder(activity.window.context)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.session_expired)
                    .setPositiveButton(activity.window.context.getString(R.string.ok)) { _, _ ->
                        navigateTo(Fragments.Login_Fragment)
                    }.show()
            }
        }
    }

    fun showAlert(alertTextToShow: Int, positive: Int = R.string.ok, negative: Int = -1) {
        // Passes this fragment as the AlertResponseInterface; the response hooks below are empty
        // for subclasses to override.
        mActivity?.showAlert(this, alertTextToShow, positive, negative)
    }

    override fun positiveClicked() {}

    override fun negativeClicked() {}

    /**
     * Returns false when no activity is attached.
     */
    fun hasInternet() = mActivity?.isConnected() ?: false
}
