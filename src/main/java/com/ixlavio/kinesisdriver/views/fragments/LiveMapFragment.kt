/*
 * Shows one vehicle's live position on a map. onCreateView inflates the layout, asks the map
 * fragment for its map and leaves the find and ETA buttons disabled. onResume calls
 * getInitialPosition and subscribeOnlineUsers only when core.serviceId is set, and onPause cancels
 * the subscription. processDriverQuery and processDriverSubscription turn a response into a Driver
 * in core.driver and post drawCurrentPosition to the UI thread. That method either shows the
 * privacy banner or places a marker and starts an address lookup, whose reply parseSuccess
 * recognises through the shared networkCall field.
 */
package com.ixlavio.kinesisdriver.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.apollographql.apollo.ApolloSubscriptionCall
import com.apollographql.apollo.api.Response
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.ServicesSubscription
import com.ixlavio.kinesisdriver.VehiclesQuery
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.constants.NetworkCalls
import com.ixlavio.kinesisdriver.database.entities.Driver
import com.ixlavio.kinesisdriver.helpers.MEDIA_TYPE_FORM
import com.ixlavio.kinesisdriver.helpers.getPostDataString
import com.ixlavio.kinesisdriver.interfaces.GraphQLInterface
import com.ixlavio.kinesisdriver.models.driver.Address
import com.ixlavio.kinesisdriver.views.fragments.base.BaseMapFragment

import java.io.UnsupportedEncodingException

class LiveMapFragment : BaseMapFragment(), GraphQLInterface {

    lateinit var address1: TextView
    lateinit var statusText: TextView
    lateinit var trafficToggle: TextView
    lateinit var findVehicleButton: TextView
    lateinit var statusImage: ImageView
    lateinit var privacyBanner: TextView
    lateinit var mapButtonView: LinearLayout
    lateinit var etaButton: TextView

    companion object {
        /**
         * The ordinal is put in the arguments Bundle under "index" as well as being set on
         * fragmentID, so the fragment's arguments carry it too.
         */
        fun newInstance(index: Fragments): LiveMapFragment {
            val fragment = LiveMapFragment()
            val args = Bundle()
            fragment.fragmentID = index
            args.putInt("index", index.ordinal)
            fragment.arguments = args
            return fragment
        }
    }

    override var onlineUsersSubscriptionQuery: ServicesSubscription? = null
    /**
     * Held here so onPause can cancel it; it stays null until a subscription is made, and the safe
     * call in onPause then does nothing.
     */
    override var onlineUsersSubscription: ApolloSubscriptionCall<ServicesSubscription.Data>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        setScreenName("Live-Map")
        // Inflate the layout for this fragment
        // load map view
        val view = inflater.inflate(R.layout.fragment_live_map,container,false)
        // The map is requested only while none is attached; passing this works because the
        // fragment is the OnMapReadyCallback.
        if (mapView == null) {
            val mapFragment = childFragmentManager.findFragmentById(R.id.live_map_view) as SupportMapFragment?
            mapFragment?.getMapAsync(this)
        }

        address1 = view.findViewById(R.id.address_line_1)
        statusImage = view.findViewById(R.id.vehicle_status)
        statusText = view.findViewById(R.id.vehicle_status_text)
        trafficToggle = view.findViewById(R.id.traffic_button)
        findVehicleButton = view.findViewById(R.id.find_vehicle_button)
        privacyBanner = view.findViewById(R.id.privacy_banner)
        mapButtonView = view.findViewById(R.id.live_map_buttons)
        etaButton = view.findViewById(R.id.eta_button)

        trafficToggle.setOnClickListener {
            toggleTraffic()
        }
        // The buttons start dimmed to 0.6 alpha and unusable; drawCurrentPosition restores full
        // alpha and enables them once a non-private position is drawn.
        findVehicleButton.isEnabled = false
        findVehicleButton.alpha = .6f
        findVehicleButton.setOnClickListener {
            navigateTo(Fragments.Find_My_Vehicle)
        }
        etaButton.isEnabled = false
        etaButton.alpha = .6f
        etaButton.setOnClickListener {
            navigateTo(Fragments.ETA)
        }

        return view

    }

    /**
     * Show traffic on the map or hide it
     */
    override fun toggleTraffic() {
        // The base class flips the traffic state first, so the label read from
        // core.trafficIsShowing afterwards matches the new state.
        super.toggleTraffic()
        updateTrafficButton()
    }

    /**
     * Depending on the status of the traffic, change the button title appropriately
     */
    private fun updateTrafficButton() {
        if (core.trafficIsShowing) {
            trafficToggle.setText(R.string.hide_traffic)
        }
        else
            trafficToggle.setText(R.string.show_traffic)
    }

    override fun onPause() {
        super.onPause()
        onlineUsersSubscription?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume so the label matches core.trafficIsShowing.
        updateTrafficButton()
        // With a blank service id there is no vehicle to follow: nothing is fetched or subscribed,
        // and the banner shows the no-vehicles text instead of the address and buttons.
        if (core.serviceId.isNotBlank()) {
            getInitialPosition()
            subscribeOnlineUsers()
        }
        else {
            address1.visibility = View.GONE
            privacyBanner.visibility = View.VISIBLE
            mapButtonView.visibility = View.GONE
            privacyBanner.setText(R.string.no_vehicles)
        }
    }

    /**
     * Draw the position of the driver on the map
     */
    private fun drawCurrentPosition() {
        // Removes the previous marker, so each update leaves exactly one vehicle pin.
        mapView?.clear()
        val driver = core.driver
        // For a private driver no marker is drawn and the camera goes to a fixed view at zoom 5;
        // the find and ETA buttons keep their current state, so they stay disabled if no position
        // was ever shown.
        if (driver.isPrivate) {
            address1.visibility = View.GONE
            privacyBanner.visibility = View.VISIBLE
            mapButtonView.visibility = View.GONE
            privacyBanner.setText(R.string.privacy_on)
            // place map at default position so that the vehicle location is not presented.
            val latlng = LatLng(54.150435, -3.793059)
            mapView?.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 5.0f))
            stopSpinner()
            return
        }
        address1.visibility = View.VISIBLE
        privacyBanner.visibility = View.GONE
        mapButtonView.visibility = View.VISIBLE
        val latlng = LatLng(driver.latitude,driver.longitude)
        val icon = mapService.bitmapDescriptorFromVector(requireContext(), R.drawable.vehicle)
        val markerOptions = MarkerOptions().icon(icon).position(latlng)
        mapView?.addMarker(markerOptions)

        // zoom in to the pin
        mapView?.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, zoomlevel))
        core.zoomMapToFleet = false

        if (driver.driving){
            statusText.setText(R.string.driving)
            statusImage.setImageResource(R.drawable.ic_driving_icon)
        }else{
            statusText.setText(R.string.parked)
            statusImage.setImageResource(R.drawable.ic_parked_icon)
        }
        // Shared through core so other screens can reuse this position.
        core.streetviewLatLng = latlng
        stopSpinner()
        // Only sends the request; the address text is filled in later by parseSuccess.
        updateAddress(latlng)
        etaButton.isEnabled = true
        etaButton.alpha = 1f
        findVehicleButton.isEnabled = true
        findVehicleButton.alpha = 1f
    }

    /**
     * Call to the web-server to get the vehicle's address from it's GPS position
     */
    private fun updateAddress(latLng: LatLng) {
        // params is a shared map, so it is cleared to keep keys from earlier requests out of this
        // one.
        params.clear()
        params["customer"] = core.customerId
        params["lat"] = latLng.latitude.toString().replace(",",".")
        params["lon"] = latLng.longitude.toString().replace(",",".")
        params["force_google_lookup"] = "true"
        try {
            val data = getPostDataString(params)
            // Set before posting so parseSuccess sends the reply to the address branch.
            networkCall = NetworkCalls.Get_Address_Live_Map
            PostNetworkRequest(
                urlConstructor.address,
                MEDIA_TYPE_FORM,
                data)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns early when no activity is attached or the response has no message list.
     */
    override fun processDriverQuery(response: Response<VehiclesQuery.Data>) {
        val activity = this.mActivity ?: return
        response.data()?.latestMessagesForUser?: return
        // An empty list changes nothing.
        if (response.data()!!.latestMessagesForUser!!.isNotEmpty()){
            response.data()!!.latestMessagesForUser!!.forEach {
                // Only messages for the followed service are used; if several match, each redraws
                // in turn and the last one stays in core.driver.
                if (it.service_id() == core.serviceId) {
                    // Privacy is on only when the flag's raw value is exactly ACTIVE or SET;
                    // missing coordinates become 0.0 and only an ignition state of "On" counts as
                    // driving.
                    val privacy = (it.privacy_flag_status()?.rawValue() in listOf("ACTIVE", "SET"))
                    val service = it.service_id()
                    val register = it.registration() ?: ""
                    val name = it.driver_name() ?: ""
                    val lng = it.longitude() ?: 0.0
                    val lat = it.latitude() ?: 0.0
                    val ign = it.ignition_state() == "On"
                    val isPrivate = it.is_private() ?: false
                    val customer = core.customerId
                    core.driver = Driver(1,0,customer,service,register,name,lng,lat,ign,0,null,isPrivate,privacy)
                    // drawCurrentPosition changes views, so it is posted to the UI thread.
                    activity.runOnUiThread{
                        drawCurrentPosition()
                    }
                }
            }
        }
    }

    override fun processDriverSubscription(response: Response<ServicesSubscription.Data>) {
        val activity = this.mActivity ?: return
        // Stops when the update carries no services object.
        response.data()?.services()?:return
        response.data()!!.services().let {
            val privacy = (it?.privacy_flag_status()?.rawValue() in listOf("ACTIVE", "SET"))
            // Safe to force here because the null case has already returned; unlike the query,
            // this update is not checked against core.serviceId.
            val service = it!!.service_id()
            val register = it.registration() ?: ""
            val name = it.driver_name() ?: ""
            val lng = it.longitude() ?: 0.0
            val lat = it.latitude() ?: 0.0
            val ign = it.ignition_state() == "On"
            val isPrivate = it.is_private() ?: false
            val customer = core.customerId
            core.driver = Driver(1,0,customer,service,register,name,lng,lat,ign,0,null,isPrivate,privacy)
            activity.runOnUiThread{
                drawCurrentPosition()
            }
        }
    }

    override fun parseSuccess(response: String) {
        // The spinner stops for every reply, whichever call it answers.
        stopSpinner()
        when (networkCall) {
            NetworkCalls.Get_Address_Live_Map -> {
                log.LogNetwork("A response: $response")
                val data = gson.fromJson(response, Address::class.java)
                var address = ""
                // Lines are joined with ", ", so ["1 High St", "Town"] gives "1 High St, Town"; an
                // empty list gives an empty string.
                data.address.forEach { addressLine ->
                    if (address.isNotEmpty())
                        address += ", "
                    address += addressLine
                }
                // A joined value of "Not Available" in any case is replaced by the street,
                // followed by town, post code and country, each only if not empty.
                if (address.equals("Not Available", ignoreCase = true)) {
                    address = data.street
                    if (data.town.isNotEmpty()) {
                        address += ", " + data.town
                    }
                    if (data.postCode.isNotEmpty()) {
                        address += ", " + data.postCode
                    }
                    if (data.country.isNotEmpty()) {
                        address += ", " + data.country
                    }
                }
                // Views are updated on the UI thread; the ETA button is enabled here too.
                this.mActivity?.runOnUiThread {
                    address1.text = address
                    core.streetviewAddress = address
                    etaButton.isEnabled = true
                    etaButton.alpha = 1f
                }
                // Reset straight after posting the update, so later replies fall through to the
                // base class handling.
                networkCall = NetworkCalls.No_Call
            }
            else -> {
                // Replies to any other call are handled by the base class.
                super.parseSuccess(response)
            }
        }
    }
}
