/*
 * Shows a map of the driver's stored position, lets the user type a destination, and asks the
 * backend for directions that are drawn as a route with arrival time, duration and distance.
 * onCreateView binds the views and wires their listeners. The map itself arrives asynchronously,
 * so StartETAView (from CompleteMapReady or onResume) resets the screen once a map exists. A
 * search fills the inherited params map and posts it. The parseSuccess and parseFailure callbacks
 * move their UI work onto the UI thread, where ProcessDirection draws the route or shows an alert.
 * startLL and endLL are written by AddStartMarker and ProcessDirection and read by clickNavigate.
 */
package com.ixlavio.kinesisdriver.views.fragments

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.Constants
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.constants.NetworkCalls
import com.ixlavio.kinesisdriver.database.entities.Driver
import com.ixlavio.kinesisdriver.helpers.getPostDataString
import com.ixlavio.kinesisdriver.helpers.iconAtSize
import com.ixlavio.kinesisdriver.helpers.MEDIA_TYPE_JSON
import com.ixlavio.kinesisdriver.helpers.parametersToBody
import com.ixlavio.kinesisdriver.helpers.showAlert
import com.ixlavio.kinesisdriver.helpers.convertSecondsToNowTime
import com.ixlavio.kinesisdriver.helpers.transformMetersToUnitsStringWithLocaleAndConfig
import com.ixlavio.kinesisdriver.helpers.transformSecondsToUnitsStringWithLocaleAndConfig
import com.ixlavio.kinesisdriver.models.directions.Direction
import com.ixlavio.kinesisdriver.models.directions.DirectionResponse
import com.ixlavio.kinesisdriver.views.fragments.base.BaseMapFragment
import java.io.UnsupportedEncodingException
import java.util.Locale

/**
 * Relies on BaseMapFragment for core, params, networkCall, gson, log, the spinner and the map
 * accessor; it adds the ETA search and route display on top.
 */
class ETAFragment : BaseMapFragment() {

    private lateinit var navigationButton: TextView
    private lateinit var journeyTime : TextView
    private lateinit var etaDistance: TextView
    private lateinit var mDirectionText: EditText
    private lateinit var etaTime : TextView
    lateinit var liveMapButton : TextView
    lateinit var findVehicleButton : TextView
    lateinit var trafficToggle : TextView
    /**
     * Both start at 0,0. A successful response without an end point leaves endLL at its previous
     * value.
     */
    var startLL = LatLng(0.0, 0.0)
    var endLL = LatLng(0.0, 0.0)
    var driver = Driver()

    companion object {
        // The enum is stored twice: directly in fragmentID, and as its ordinal under "index" in
        // the arguments Bundle.
        fun newInstance(index: Fragments): ETAFragment {
            val fragment = ETAFragment()
            fragment.fragmentID = index
            val args = Bundle()
            args.putInt("index", index.ordinal)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View? {
        super.onCreateView(inflater, container, savedInstanceState)
        this.setScreenName("ETA")
        val view : View = inflater.inflate(R.layout.fragment_eta, container, false)
        // The fragment passes itself as the OnMapReadyCallback. No map work happens here because
        // the map is not available yet.
        if (getMapView() == null) {
            val mapFrag = childFragmentManager.findFragmentById(R.id.etamap) as SupportMapFragment?
            mapFrag?.getMapAsync(this)
        }
        driver = core.getDriver()
        mDirectionText = view.findViewById(R.id.direction)
        // Returning true consumes every editor action, so any IME action key starts a search just
        // like the button.
        mDirectionText.setOnEditorActionListener { _, _, _ -> onClickSearch(); true }
        etaTime = view.findViewById(R.id.eta_arrival)
        etaDistance = view.findViewById(R.id.eta_total_distance)
        journeyTime = view.findViewById(R.id.eta_duration)
        navigationButton = view.findViewById(R.id.eta_navigation_button)

        val searchButton : Button = view.findViewById(R.id.button_ejtf_search)
        searchButton.setOnClickListener { onClickSearch() }
        setPaddingMap(100)
        trafficToggle = view.findViewById(R.id.traffic_button)
        findVehicleButton = view.findViewById(R.id.find_vehicle_button)
        liveMapButton = view.findViewById(R.id.eta_button)
        trafficToggle .setOnClickListener { toggleTraffic() }
        findVehicleButton .setOnClickListener { navigateTo(Fragments.Find_My_Vehicle) }
        liveMapButton .setOnClickListener { navigateTo(Fragments.Live_Map) }
        navigationButton.setOnClickListener { clickNavigate() }
        liveMapButton.setText(R.string.live_map)
        return view
    }
    /**
     * Opens a maps URL with saddr and daddr as "lat,lng" pairs; start 51.5,-0.1 and end 52.2,0.1
     * give "saddr=51.5,-0.1&daddr=52.2,0.1". The button is shown only after a successful route, so
     * endLL has normally been set by then.
     */
    fun clickNavigate() {
        startActivity(Intent(Intent.ACTION_VIEW,
            Uri.parse("http://maps.google.com/maps?saddr=" +startLL.latitude + ","
                    + startLL.longitude + "&daddr=" + endLL.latitude + "," + endLL.longitude)))
    }
    /**
     * The label is refreshed only after the base class has flipped the state, so it reads the new
     * core.trafficIsShowing value.
     */
    override fun toggleTraffic() {
        super.toggleTraffic()
        updateTrafficButton()
    }
    private fun updateTrafficButton() {
        if (core.trafficIsShowing) {
            trafficToggle.setText(R.string.hide_traffic)
        } else {
            trafficToggle.setText(R.string.show_traffic)
        }
    }
    override fun CompleteMapReady() {
        super.CompleteMapReady()
        StartETAView()
    }
    /**
     * On first resume the map may not exist yet; CompleteMapReady covers that case. Hiding the
     * button matches StartETAView clearing any earlier route.
     */
    override fun onResume() {
        super.onResume()
        if (getMapView() != null) {
            StartETAView()
        }
        navigationButton.visibility = View.GONE
        updateTrafficButton()
    }
    private fun getETA() {
        navigateTo(Fragments.ETA)
    }
    /**
     * Resets the screen: empties the destination field, wipes every polyline and marker, and
     * re-reads the driver so the start marker and later search origin use the latest stored
     * position. It then zooms to level 10 on that position.
     */
    fun StartETAView() {
        navigationButton.visibility = View.GONE
        mDirectionText.setText("")
        getMapView()?.clear()
        driver = core.getDriver()
        AddStartMarker()
        val positionCamera = CameraUpdateFactory.newLatLngZoom(LatLng(driver.latitude, driver.longitude), 10f)
        getMapView()?.animateCamera(positionCamera)
    }
    /**
     * Does nothing without an attached activity. Empty input only raises an alert and sends no
     * request.
     */
    private fun onClickSearch() {
        mActivity?.let { activity ->
            val destination = mDirectionText.text.toString()
            if (!TextUtils.isEmpty(destination)) {
                closeKeyboard(mDirectionText)
                startSpinner()
                // Clearing removes the previous route and destination marker; the start marker has
                // to be added back because clear also removes it.
                if (getMapView() != null) {
                    getMapView()?.clear()
                    AddStartMarker()
                }
                // Spaces become '+', so "King Street" is sent as "King+Street". The origin comes
                // from the driver read at the last reset, for example "51.5,-0.1". The language is
                // the default locale's code, such as "en".
                params.clear()
                val dest = destination.replace(" ", "+")
                val start = driver.latitude.toString() + "," + driver.longitude
                params["origin"] = start
                params["destination"] = dest
                params["language"] = Locale.getDefault().language
                params["units"] = "1"
                try {
                    val data = getPostDataString(params)
                    networkCall = NetworkCalls.Get_Directions
                    PostNetworkRequest(urlConstructor.getDirections(), MEDIA_TYPE_JSON, parametersToBody(data))
                }
                catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            } else {
                showAlert(activity.window.context, R.string.app_name, R.string.text_ejtf_direction_msg_2)
            }
        }
    }
    /**
     * Parsing runs on the calling thread, while drawing and stopping the spinner are posted to the
     * UI thread. When no map exists, the parsed response is dropped.
     */
    override fun parseSuccess(response: String) {
        log.LogLongEntry(response)
        val direction = gson.fromJson(response, Direction::class.java)
        val directionResponse = direction.GetDirectionResponse()
        if (getMapView() != null) {
            mActivity?.runOnUiThread {
                ProcessDirection(directionResponse)
                stopSpinner()
            }
        }
    }
    /**
     * Expects to run on the UI thread because it touches views and the map. The OK check here is
     * case-sensitive.
     */
    private fun ProcessDirection(directionResponse: DirectionResponse) {
        mActivity?.let {activity ->
            if (Constants.DISTANCE_STATUS_OK == directionResponse.status) {
                val pop = directionResponse.polylineOptions
                if (pop != null) {
                    getMapView()?.addPolyline(pop.color(ContextCompat.getColor(activity,R.color.business_mileage_colour)))
                }
                val end = directionResponse.endLatLng
                if (end != null) {
                    endLL = end
                    // The destination icon is produced by iconAtSize from the eta_end drawable and
                    // becomes the route's end marker.
                    val destMarker = MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(activity.baseContext.iconAtSize(R.drawable.eta_end))).position(end)
                    getMapView()?.addMarker(destMarker)
                }
                // The single duration value feeds both the journey length and the clock time of
                // arrival computed from now. The distance is converted to Double for the meters
                // formatter.
                journeyTime.text = transformSecondsToUnitsStringWithLocaleAndConfig(directionResponse.duration, activity.baseContext)
                etaTime.text = convertSecondsToNowTime(directionResponse.duration)
                etaDistance.text = transformMetersToUnitsStringWithLocaleAndConfig(directionResponse.distance.toDouble(), Locale.getDefault(), activity.baseContext)
                if (directionResponse.latLngBounds != null) {
                    // mPaddingMap keeps the route away from the map edges; onCreateView sets it
                    // through setPaddingMap(100).
                    val newBounds = CameraUpdateFactory.newLatLngBounds(directionResponse.latLngBounds, mPaddingMap)
                    getMapView()?.animateCamera(newBounds)
                }
                navigationButton.visibility =  View.VISIBLE
            }
            else {
                etaTime.text  = "-"
                etaDistance.text  = "-"
                journeyTime.text  = "-"
                navigationButton.visibility = View.GONE
                var message = R.string.text_ejtf_direction_msg_1
                when {
                    Constants.DISTANCE_STATUS_OK.equals(directionResponse.status, true) -> {
                        message = R.string.text_ejtf_direction_msg_1
                    }
                    Constants.DISTANCE_STATUS_NOT_FOUND.equals(directionResponse.status, true) -> {
                        message = R.string.text_ejtf_direction_msg_2
                    }
                    Constants.DISTANCE_STATUS_ZERO_RESULTS.equals(directionResponse.status, true) -> {
                        message = R.string.text_ejtf_direction_msg_3
                    }
                    Constants.DISTANCE_STATUS_MAX_WAYPOINTS_EXCEEDED.equals(directionResponse.status, true) -> {
                        message = R.string.text_ejtf_direction_msg_4
                    }
                    Constants.DISTANCE_STATUS_INVALID_REQUEST.equals(directionResponse.status, true) -> {
                        message = R.string.text_ejtf_direction_msg_5
                    }
                    Constants.DISTANCE_STATUS_OVER_QUERY_LIMIT.equals(directionResponse.status, true) -> {
                        message = R.string.text_ejtf_direction_msg_6
                    }
                    Constants.DISTANCE_STATUS_REQUEST_DENIED.equals(directionResponse.status, true) -> {
                        message = R.string.text_ejtf_direction_msg_7
                    }
                    Constants.DISTANCE_STATUS_UNKNOWN_ERROR.equals(directionResponse.status, true) -> {
                        message = R.string.text_ejtf_direction_msg_8
                    }
                }
                showAlert(activity.window.context, R.string.app_name, message)
            }
        }
    }
    /**
     * Only the exact string "Server Error" gets the generic message. Any other error text is shown
     * to the user verbatim.
     */
    override fun parseFailure(error: String) {
        mActivity?.let { activity ->
            activity.runOnUiThread {
                stopSpinner()
                if (error == "Server Error") {
                    AlertDialog.Builder(activity.window.context)
                            .setTitle(R.string.app_name)
                            .setMessage(R.string.generic_error)
                            .setPositiveButton(activity.window.context.getString(R.string.ok)) { _, _ -> doNothing() }
                            .show()
                } else {
                    showAlert(activity.window.context,getString(R.string.app_name),error )
                }
            }
        }
    }
    /**
     * Also updates startLL, so the navigation origin always matches the vehicle marker's position.
     * Without an attached activity, neither the marker nor startLL changes.
     */
    private fun AddStartMarker() {
        mActivity?.let {activity ->
            startLL = LatLng(driver.latitude, driver.longitude)
            val marker = MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(activity.baseContext.iconAtSize(R.drawable.vehicle))).position(startLL)
            getMapView()?.addMarker(marker)
        }
    }
    /**
     * Used as the OK button handler. The dialog still dismisses itself when the positive button is
     * pressed.
     */
    private fun doNothing() { }
    private fun findVehicle() {}
}
