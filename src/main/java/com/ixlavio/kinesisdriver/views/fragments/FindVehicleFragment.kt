/*
 * Shows the driver's vehicle on a map, looks up its street address, and, when location permission
 * is held, draws a route from the device's GPS position to the vehicle. The address lookup and the
 * directions request both go through the base class's PostNetworkRequest, and their replies come
 * back through parseSuccess. The networkCall field records which request is outstanding, so that
 * parseSuccess knows how to read the reply. The shared params map is cleared and refilled before
 * each request. On each resume, positionSet is reset and the permission check either registers a
 * GPS listener or just draws the vehicle; the first usable fix then produces one start marker and
 * one directions request.
 */
package com.ixlavio.kinesisdriver.views.fragments

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.Constants.DISTANCE_STATUS_INVALID_REQUEST
import com.ixlavio.kinesisdriver.constants.Constants.DISTANCE_STATUS_MAX_WAYPOINTS_EXCEEDED
import com.ixlavio.kinesisdriver.constants.Constants.DISTANCE_STATUS_NOT_FOUND
import com.ixlavio.kinesisdriver.constants.Constants.DISTANCE_STATUS_OK
import com.ixlavio.kinesisdriver.constants.Constants.DISTANCE_STATUS_OVER_QUERY_LIMIT
import com.ixlavio.kinesisdriver.constants.Constants.DISTANCE_STATUS_REQUEST_DENIED
import com.ixlavio.kinesisdriver.constants.Constants.DISTANCE_STATUS_UNKNOWN_ERROR
import com.ixlavio.kinesisdriver.constants.Constants.DISTANCE_STATUS_ZERO_RESULTS
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.constants.NetworkCalls
import com.ixlavio.kinesisdriver.helpers.MEDIA_TYPE_FORM
import com.ixlavio.kinesisdriver.helpers.MEDIA_TYPE_JSON
import com.ixlavio.kinesisdriver.helpers.checkLocation
import com.ixlavio.kinesisdriver.helpers.getPostDataString
import com.ixlavio.kinesisdriver.helpers.iconAtSize
import com.ixlavio.kinesisdriver.helpers.parametersToBody
import com.ixlavio.kinesisdriver.helpers.showAlert
import com.ixlavio.kinesisdriver.models.directions.Direction
import com.ixlavio.kinesisdriver.models.directions.DirectionResponse
import com.ixlavio.kinesisdriver.models.driver.Address
import com.ixlavio.kinesisdriver.views.fragments.base.BaseMapFragment

import java.io.UnsupportedEncodingException
import java.util.Locale

//  The fragment that shows the vehicle's location on the map
@Suppress("unused")
class FindVehicleFragment : BaseMapFragment()
{
    lateinit var address1: TextView
    lateinit var trafficToggle: TextView
    private lateinit var navigationButton: TextView
    lateinit var etaButton: TextView
    lateinit var liveMapButton: TextView

    /**
     * Cleared by onResume and set by setStartPosition once a start marker and directions request
     * have gone out, so only the first accepted fix per resume triggers them.
     */
    var positionSet = false
    // The listener asked for GPS updates on resume; they stop at pause.
    private var locationListener: LocationListener? = null
    /**
     * Latest fix from the listener; parseSuccess reads it after an address reply to retry the
     * route request. Until the first fix arrives, it holds a fresh Location whose coordinates are
     * 0.0, which setStartPosition skips.
     */
    var mylocation: Location? = null

    // Creates the View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        setScreenName("Find-Vehicle")
        val v = inflater.inflate(R.layout.fragment_find_vehicle, container, false)

        // The map is requested only while the base class has no map yet; the fragment passes
        // itself as the callback.
        if(mapView == null) {
            val supportMapFragment = childFragmentManager.findFragmentById(R.id.live_map_view) as SupportMapFragment?
            supportMapFragment?.getMapAsync(this)
        }

        address1 = v.findViewById(R.id.address_line_1)
        navigationButton = v.findViewById(R.id.eta_navigation_button)
        // Hidden until setStartPosition accepts a device fix and calls enableNavigation, since
        // until then there is no route to follow.
        navigationButton.visibility = View.GONE
        navigationButton.setOnClickListener {
            clickNavigate()

        }
        trafficToggle = v.findViewById(R.id.traffic_button)
        trafficToggle.setOnClickListener { toggleTraffic() }
        liveMapButton = v.findViewById(R.id.find_vehicle_button)
        etaButton = v.findViewById(R.id.eta_button)
        liveMapButton.setOnClickListener { navigateTo(Fragments.Live_Map)}
        etaButton.setOnClickListener { navigateTo(Fragments.ETA)}
        liveMapButton.setText(R.string.live_map)
        return v
    }
    /**
     * The label is refreshed after the base toggle, so it names the action that
     * core.trafficIsShowing now allows.
     */
    override fun toggleTraffic() {
        super.toggleTraffic()
        updateTrafficButton()
    }

    private fun updateTrafficButton(){
        if(core.trafficIsShowing) {
            trafficToggle.setText(R.string.hide_traffic)
        } else {
            trafficToggle.setText(R.string.show_traffic)
        }
    }

    //  Resets the start position and checks the location permission
    override fun onResume() {
        super.onResume()
        positionSet = false
        updateTrafficButton()
        // Both branches end in a drawing or location step, so this must run after positionSet is
        // cleared, or a fresh fix would be ignored.
        checkPermission()
    }

    override fun onPause() {
        super.onPause()
        // Updates are removed and the reference dropped, so no fix reaches setStartPosition while
        // paused and the next resume registers a new listener.
        locationListener?.let { (requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(it) }
        locationListener = null
    }


    override fun CompleteMapReady()
    {
        super.CompleteMapReady()
        drawCurrentPosition()
    }

    // Update the position
    private fun drawCurrentPosition()
    {
        // Clearing removes any earlier route, start marker and vehicle marker, so the map shows
        // only the vehicle afterwards.
        mapView?.clear()
        val driver = core.getDriver()
        // The vehicle position comes from the driver record held by core, not from the device's
        // GPS.
        val vehicleLatlng = LatLng(driver.latitude, driver.longitude)


        // Add vehicle marker
        val bitmapDescriptor = mapService.bitmapDescriptorFromVector(requireContext(), R.drawable.vehicle)
        val marker = MarkerOptions().icon(bitmapDescriptor).position(vehicleLatlng)
        mapView?.addMarker(marker)

        // focus vehicle marker on map
        mapView?.animateCamera(CameraUpdateFactory.newLatLngZoom(vehicleLatlng, zoomlevel))
        core.zoomMapToFleet = false
        // The vehicle position is stored as the street view point and fleet zoom is switched off,
        // so other screens using core see this vehicle as the focus.
        core.streetviewLatLng = vehicleLatlng

        stopSpinner()
        // This sends the address request, which sets networkCall and so holds back
        // setStartPosition until the reply arrives.
        updateAddress(vehicleLatlng)
        etaButton.isEnabled = true
        etaButton.alpha = 1.0f
    }

    private fun updateAddress(latLng : LatLng){
        // params is shared with setStartPosition, so it is cleared to keep directions keys out of
        // the address form.
        params.clear()
        params["customer"] = core.customerId
        params["lat"] = latLng.latitude.toString().replace(",",".")
        params["lon"] = latLng.longitude.toString().replace(",",".")
        params["force_google_lookup"] = "true"

        try {
            val postData = getPostDataString(params)
            // Set before the request so the reply is parsed as an address; parseSuccess resets it
            // to No_Call.
            networkCall = NetworkCalls.Get_Address_Live_Map
            PostNetworkRequest(urlConstructor.address,MEDIA_TYPE_FORM,postData )
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

    }


    // Navigation button click: opens directions to the vehicle
    fun clickNavigate() {
        // The destination is "lat,lon" of the driver record, for example "51.5,-0.12", and is
        // passed as the daddr query of the maps URL.
        val daddr = core.getDriver().latitude.toString() + "," + core.getDriver().longitude.toString()
        val intent = Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=$daddr"))
        startActivity(intent)
    }

    // Requests location updates when permission is granted
    fun GetUserLocation() {

        // Without an attached activity, no listener is created.
        val activity = mActivity ?: return

        val locationListener: LocationListener = MylocationListener()
        this.locationListener = locationListener
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION )
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION )
                != PackageManager.PERMISSION_GRANTED){
            return
        } else {
            // GPS updates are requested with no minimum interval and a minimum move of 0.1 metres,
            // so nearly every fix is delivered to MylocationListener.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0.1f, locationListener)
        }
    }

    // When location enabled
    fun startFindMyVehicle(){
        GetUserLocation()
    }

    // Add start Marker when location data returned
    fun setStartPosition(latLng: LatLng) {
        // Accepts only the first usable fix after each onResume, because onResume clears
        // positionSet. A fix of exactly 0.0,0.0 is skipped as a location that has not been
        // determined yet. Without the flag, every GPS update would send another directions request
        // and add another start marker. While the address request is outstanding the fix waits for
        // its reply, which asks again, since both requests share networkCall.
        if (!positionSet && networkCall != NetworkCalls.Get_Address_Live_Map && (latLng.latitude != 0.0 || latLng.longitude != 0.0)) {
            params.clear()

            // Origin is the device fix and destination is the vehicle, both formatted as
            // "lat,lon".
            val origin = latLng.latitude.toString() + "," + latLng.longitude.toString()
            val destination = core.getDriver().latitude.toString() + "," + core.getDriver().longitude.toString()

            enableNavigation()

            params["origin"] = origin
            params["destination"] = destination
            params["language"] = Locale.getDefault().language
            params["units"] = "1"

            try {
                val postData = getPostDataString(params)
                networkCall = NetworkCalls.Get_Directions
                // The form-encoded string is converted by parametersToBody into the body sent as
                // JSON.
                PostNetworkRequest(urlConstructor.getDirections(),MEDIA_TYPE_JSON,parametersToBody(postData) )
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }

            // The start marker and positionSet are applied even if the encoding step threw, so a
            // failed request is not retried until the next resume.
            AddStartMarker(latLng)
            positionSet = true

        }
    }

    private fun enableNavigation(){
        navigationButton.visibility = View.VISIBLE
    }

    // Once location data is available draw the start position to the current position
    inner class MylocationListener : LocationListener {

        init {

            mylocation = Location("me")
            mylocation!!.longitude
            mylocation!!.latitude
        }
        /**
         * Each fix is stored for later retries and passed straight to setStartPosition, which
         * ignores everything after the first accepted fix.
         */
        override fun onLocationChanged(loc: Location) {
            mylocation = loc
            val myLatLng = LatLng(loc.latitude, loc.longitude)
            setStartPosition(myLatLng)
        }

        override fun onProviderDisabled(provider: String) {}
        override fun
                onProviderEnabled(provider: String) {
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    }

    // If location is permitted find the vehicle from the current position, otherwise just show the vehicle
    fun checkPermission(){

        val activity = mActivity ?: return
        // Without permission, only the vehicle marker and address are shown, and no route is
        // drawn.
        if(checkLocation(activity.window.context)){
            startFindMyVehicle()
        } else {
            drawCurrentPosition()
        }
    }



    // Handle the return from the call, this may be GET  or POST data, depending on the request made
    override fun parseSuccess(response: String)
    {
        stopSpinner()
        log.LogLongEntry(response)

        // networkCall decides how the reply is read; the JSON is parsed on the calling thread and
        // only the drawing moves to the UI thread.
        if(networkCall == NetworkCalls.Get_Directions) {
            val direction = gson.fromJson(response, Direction::class.java)
            val directionResponse = direction.GetDirectionResponse()

            directionResponse?.let {
                val activity = mActivity
                // The map is checked when the reply arrives; a directions reply that comes while
                // no map exists is dropped.
                if(mapView != null) {
                    activity?.runOnUiThread {
                        processDirection(it)
                        stopSpinner()
                    }
                }
            }
        } else if(networkCall == NetworkCalls.Get_Address_Live_Map){
            val address = gson.fromJson(response, Address::class.java)

            var addressString = ""
            // Address lines are joined with ", ", for example ["1 Mill Lane", "Leeds"] becomes "1
            // Mill Lane, Leeds"; no lines gives an empty string.
            for (line in address.address) {
                if (addressString.isNotEmpty()) {
                    addressString += ", "
                }

                addressString += line
            }

            if(addressString.equals(
                    "Not Available",
                    ignoreCase = true
                )
            ) {
                // When the joined text is "Not Available" in any case, the address is rebuilt from
                // street plus each non-empty town, postcode and country. For example, street "Mill
                // Lane", town "", postCode "LS1" and country "UK" give "Mill Lane, LS1, UK".
                addressString = address.street
                if (address.town.isNotEmpty()) {
                    addressString += ", " + address.town
                }
                if (address.postCode.isNotEmpty()) {
                    addressString += ", " + address.postCode
                }
                if (address.country.isNotEmpty()) {
                    addressString += ", " + address.country
                }
            }
            val activity = mActivity
            // Reset before the address is shown, so a later reply is not read as an address again
            // and a fix that waited for this reply can ask for the route. The directions branch
            // leaves networkCall unchanged.
            networkCall = NetworkCalls.No_Call
            activity?.runOnUiThread{
                address1.text = addressString
                // The stored fix is retried here because a fix that arrived during the address
                // lookup was skipped; positionSet stops a second route if one was already
                // requested.
                mylocation?.let { setStartPosition(LatLng(it.latitude, it.longitude)) }
            }
        }
    }

    // Draw path using directions returned
    private fun processDirection(response: DirectionResponse) {

        val activity = mActivity ?: return

        // The status must equal DISTANCE_STATUS_OK exactly for a route to be drawn.
        if (DISTANCE_STATUS_OK == response.status) {

            response.polylineOptions?.let { it ->

                it.color(ContextCompat.getColor(activity, R.color.business_mileage_colour))?.let {
                    mapView?.addPolyline(it)
                }
            }



            // The route's end point gets a vehicle icon scaled by iconAtSize, in addition to the
            // marker placed by drawCurrentPosition.
            response.endLatLng?.let {
                // add marker to current position
                val marker = MarkerOptions().icon(
                    BitmapDescriptorFactory.fromBitmap(iconAtSize(activity.baseContext, R.drawable.vehicle))).position(it)
                mapView?.addMarker(marker)
            }


            response.latLngBounds?.let { bounds ->
                val cu = CameraUpdateFactory.newLatLngBounds(bounds, mPaddingMap)
                mapView?.animateCamera(cu)
            }
        } else {
            // Each known failure status maps to its own message; a status that matches OK only
            // when case is ignored, or one that matches no status, falls back to the first
            // message.
            val errorId: Int = if (DISTANCE_STATUS_OK.equals(response.status, ignoreCase = true)) {
                R.string.text_ejtf_direction_msg_1
            } else if (DISTANCE_STATUS_NOT_FOUND.equals(response.status, ignoreCase = true)) {
                R.string.text_ejtf_direction_msg_2
            } else if (DISTANCE_STATUS_ZERO_RESULTS.equals(response.status, ignoreCase = true)) {
                R.string.text_ejtf_direction_msg_3
            } else if (DISTANCE_STATUS_MAX_WAYPOINTS_EXCEEDED.equals(response.status, ignoreCase = true)) {
                R.string.text_ejtf_direction_msg_4
            } else if (DISTANCE_STATUS_INVALID_REQUEST.equals(response.status, ignoreCase = true)) {
                R.string.text_ejtf_direction_msg_5
            } else if (DISTANCE_STATUS_OVER_QUERY_LIMIT.equals(response.status, ignoreCase = true)) {
                R.string.text_ejtf_direction_msg_6
            } else if (DISTANCE_STATUS_REQUEST_DENIED.equals(response.status, ignoreCase = true)) {
                R.string.text_ejtf_direction_msg_7
            } else if (DISTANCE_STATUS_UNKNOWN_ERROR.equals(response.status, ignoreCase = true)) {
                R.string.text_ejtf_direction_msg_8
            } else {
                R.string.text_ejtf_direction_msg_1

            }

            showAlert(activity.window.context, R.string.app_name, errorId)
        }
    }

    override fun parseFailure(error: String)
    {
        val activity = mActivity
        if(activity != null) {
            activity.runOnUiThread {
                stopSpinner()
                // The exact text "Server Error" shows a generic message; any other error text is
                // shown to the user unchanged.
                if (error == "Server Error") {
                    AlertDialog.Builder(activity.window.context)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.generic_error)
                        .setPositiveButton(
                            activity.window.context.getString(R.string.ok),
                            DialogInterface.OnClickListener { _: DialogInterface?, _: Int -> doNothing() })
                        .show()
                } else {
                    showAlert(activity.window.context, getString(R.string.app_name), error)
                }
            }
        }
    }


    companion object {

        /**
         * The fragment ID is set directly on the instance, and its ordinal is also stored in the
         * arguments under "index".
         */
        fun newInstance(index: Fragments): FindVehicleFragment {
            val f = FindVehicleFragment()
            val args = Bundle()
            f.fragmentID = index
            args.putInt("index", index.ordinal)
            f.arguments = args

            return f
        }
    }

    private fun AddStartMarker(latlng: LatLng)
    {

        // Without an attached activity, no marker is added.
        if(mActivity == null) {
            return

        }


        // add marker to start position
        val bitmapDescriptor = mapService.bitmapDescriptorFromVector(requireContext(), R.drawable.marker_start_big)
        val marker = MarkerOptions().icon(bitmapDescriptor).position(latlng)
        mapView?.addMarker(marker)
    }

    /**
     * Used as the OK handler for the server error dialog; pressing the positive button already
     * dismisses the dialog.
     */
    private fun doNothing()
    {
    }
}
