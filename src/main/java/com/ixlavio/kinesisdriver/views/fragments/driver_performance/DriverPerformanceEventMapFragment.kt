/*
 * Shows one driver-performance event on a map, with a coloured header strip and a looked-up street
 * address. onCreateView binds the views, asks the child map fragment for its map only when mapView
 * is not set, and wires the street view button. onResume copies core.currentEvent into event,
 * fills the header according to core.selectedEvent and colours it by severity. If the map already
 * exists, onResume clears it and calls CompleteMapReady, which posts an address request.
 * parseSuccess builds locationValue from the reply and runs showEvent on the UI thread, where
 * showEvent drops a pin and moves the camera.
 */
package com.ixlavio.kinesisdriver.views.fragments.driver_performance

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.constants.NetworkCalls
import com.ixlavio.kinesisdriver.helpers.eventColourResourceFromSeverity
import com.ixlavio.kinesisdriver.helpers.formattedIdleTimeFrom
import com.ixlavio.kinesisdriver.helpers.getPostDataString
import com.ixlavio.kinesisdriver.helpers.MEDIA_TYPE_FORM
import com.ixlavio.kinesisdriver.helpers.getReadableDateFromString
import com.ixlavio.kinesisdriver.models.driver.Address
import com.ixlavio.kinesisdriver.models.driverperformance.DetailedReportItem
import com.ixlavio.kinesisdriver.views.fragments.base.BaseMapFragment
import java.io.IOException
import java.io.UnsupportedEncodingException

class DriverPerformanceEventMapFragment : BaseMapFragment() {
    lateinit var eventLayout: LinearLayout
    lateinit var locationText: TextView
    lateinit var severityText: TextView
    lateinit var eventCentreText: TextView
    lateinit var eventRightText: TextView
    lateinit var eventLeftText: TextView
    lateinit var speedsign: RelativeLayout
    lateinit var speedtext: TextView

    private var gotoStreetView: TextView? = null
    /**
     * Address text built by parseSuccess. It stays empty until a lookup succeeds, so the street
     * view button passes an empty address if it is tapped before then.
     */
    private var locationValue = ""
    override var params: HashMap<String, String> = HashMap()
    /**
     * Holds a default DetailedReportItem until onResume replaces it with core.currentEvent. The
     * header, the lookup and the marker all read this field.
     */
    var event: DetailedReportItem = DetailedReportItem()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val layout = inflater.inflate(R.layout.fragment_driver_performance_event_map, container, false)

        // Registers this fragment as the map callback. If no SupportMapFragment is found under
        // R.id.event_map, the map is not requested here.
        if (mapView == null) {
            val fragment = childFragmentManager.findFragmentById(R.id.event_map) as SupportMapFragment?
            fragment?.getMapAsync(this)
        }
        eventLayout = layout.findViewById(R.id.event_map_details)
        locationText = layout.findViewById(R.id.event_location)
        severityText = layout.findViewById(R.id.map_header_severity)
        eventCentreText = layout.findViewById(R.id.map_header_info)
        eventRightText = layout.findViewById(R.id.map_header_time)
        eventLeftText = layout.findViewById(R.id.map_header_date)
        speedsign = layout.findViewById(R.id.speed_sign)
        speedtext = layout.findViewById(R.id.speed_text)

        gotoStreetView = layout.findViewById(R.id.street_view_button)
        gotoStreetView?.setOnClickListener {
            // The event coordinates and the current address are stored on core before navigating
            // to the street view screen.
            core.streetviewLatLng = LatLng(event.lat, event.lon)
            core.streetviewAddress = locationValue

            navigateTo(Fragments.Driver_Performance_Event_StreetView)
        }
        return layout
    }

    override fun onResume() {
        // The screen name is reset to null first and set only inside the matching branch, so an
        // event code not listed below leaves it null when sendScreenName runs.
        setScreenName(null)
        super.onResume()
        event = core.currentEvent
        // Clearing these and hiding the speed sign stops values from a previous event remaining on
        // screen. For example, codes 51, 52 and 99 never set the centre text, so it stays blank.
        eventRightText.setText(R.string.blank)
        eventLeftText.setText(R.string.blank)
        eventCentreText.setText(R.string.blank)
        speedsign.visibility = View.GONE
        // Set title, screen name and values depending on events
        when (core.selectedEvent) {
            // Idle Event
            11 -> {
                addTitle(R.string.idling_events_short)
                setScreenName("DP-Idling-Map")
                // Idle events parse datetime with the pattern "dd MM yyyy HH:mm:ss", while every
                // other branch uses "yyyy-MMM-dd HH:mm". The left text shows the idle duration,
                // the centre the full date and the right the time alone.
                eventLeftText.text = formattedIdleTimeFrom(event.idle_time)
                eventCentreText.text = getReadableDateFromString(event.datetime, "dd MM yyyy HH:mm:ss")
                eventRightText.text = getReadableDateFromString(event.datetime, "dd MM yyyy HH:mm:ss", "HH:mm")
            }
            // Speeding Event
            13 -> {
                addTitle(R.string.speeding_events_short)
                setScreenName("DP-Speed-Map")
                speedsign.visibility = View.VISIBLE
                speedtext.text = event.speed_limit
                // The speed and the mph string are combined through the two_variable_strings
                // format.
                eventLeftText.text = getString(R.string.two_variable_strings, event.speed.toString(), getString(R.string.mph))
                eventCentreText.text = getReadableDateFromString(event.datetime, "yyyy-MMM-dd HH:mm")
                eventRightText.text = getReadableDateFromString(event.datetime, "yyyy-MMM-dd HH:mm", "HH:mm")
            }
            // Accelerating Event
            51 -> {
                addTitle(R.string.accelerating_events_short)
                setScreenName("DP-Acceleration-Map")
                eventRightText.text = getReadableDateFromString(event.datetime, "yyyy-MMM-dd HH:mm", "HH:mm")
                // The formatted date has every "/" replaced with "-".
                eventLeftText.text = getReadableDateFromString(event.datetime, "yyyy-MMM-dd HH:mm").replace("/", "-", false)
            }
            // Braking Event
            52 -> {
                addTitle(R.string.braking_events_short)
                setScreenName("DP-Breaking-Map")
                eventRightText.text = getReadableDateFromString(event.datetime, "yyyy-MMM-dd HH:mm", "HH:mm")
                eventLeftText.text = getReadableDateFromString(event.datetime, "yyyy-MMM-dd HH:mm").replace("/", "-", false)
            }
            // Cornering Event
            99 -> {
                addTitle(R.string.cornering)
                setScreenName("DP-Cornering-Map")
                eventRightText.text = getReadableDateFromString(event.datetime, "yyyy-MMM-dd HH:mm", "HH:mm")
                eventLeftText.text = getReadableDateFromString(event.datetime, "yyyy-MMM-dd HH:mm").replace("/", "-", false)
            }
        }
        sendScreenName()

        // Idle events are not coloured by severity. They always get the blue strip, white text and
        // the idling label.
        if(core.selectedEvent == 11) {
            eventLayout.setBackgroundResource(R.color.kinesis_blue)
            severityText.setText(R.string.idling_events_short)
            severityText.setTextColor(Color.WHITE)
        } else {
            mActivity?.also {
                val colour = eventColourResourceFromSeverity(event.severity_level)
                eventLayout.setBackgroundResource(colour)
                // Medium and high severity backgrounds get white text, and any other colour gets
                // colorAccent. This whole branch is skipped when mActivity is null.
                when (colour) {
                    R.color.severity_medium, R.color.severity_high -> severityText.setTextColor(Color.WHITE)
                    else -> severityText.setTextColor(ContextCompat.getColor(it, R.color.colorAccent))
                }
                severityText.setText(mapService.findTextForSeverity(event.severity_level))
            }
        }
        // When the map is not ready yet, nothing is cleared and no address lookup starts from
        // here.
        mapView?.also {
            it.clear()
            CompleteMapReady()
        }
    }

    override fun CompleteMapReady() {
        // Sets the map padding to 100 before the lookup.
        setPaddingMap(100)
        GetAddress()
    }

    fun GetAddress() {
        params.clear()
        params["customer"] = core.customerId
        // Any comma is replaced with a dot, so the coordinate uses a dot as its decimal separator.
        params["lat"] = event.lat.toString().replace(",", ".", false)
        params["lon"] = event.lon.toString().replace(",", ".", false)
        params["force_google_lookup"] = "true"
        try {
            val encodedParams = getPostDataString(params)
            // networkCall marks the pending request as an address lookup before it is posted.
            networkCall = NetworkCalls.Get_Address

            PostNetworkRequest(urlConstructor.address, MEDIA_TYPE_FORM, encodedParams)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    override fun parseSuccess(response: String) {
        try {
            val address = gson.fromJson(response, Address::class.java)
            locationValue = ""
            // Joins the address lines with ", ". For example, ["10 High St", "Leeds"] gives "10
            // High St, Leeds", and an empty list leaves "".
            for (s in address.address) {
                if (locationValue.isNotEmpty()) {
                    locationValue += ", "
                }
                locationValue += s
            }
            // If the joined text is "Not Available" in any case, it is rebuilt from street, then
            // town, postCode and country. Each later part is appended only when it is non-empty.
            // For example, street "High St", town "" and postCode "LS1" give "High St, LS1".
            if (locationValue.equals("Not Available", ignoreCase = true)) {
                locationValue = address.street
                if (address.town.isNotEmpty()) {
                    locationValue += ", " + address.town
                }
                if (address.postCode.isNotEmpty()) {
                    locationValue += ", " + address.postCode
                }
                if (address.country.isNotEmpty()) {
                    locationValue += ", " + address.country
                }
            }
            // If mActivity is null, showEvent does not run.
            mActivity?.runOnUiThread { this.showEvent() }
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    private fun showEvent() {
        stopSpinner()

        // Move camera to the event location
        val builder = LatLngBounds.Builder()
        val latLng = LatLng(event.lat, event.lon)
        builder.include(latLng)

        val bounds = builder.build()

        // The pin icon is picked from the event type and its severity. Clearing the map first
        // leaves only this one marker, and nothing is drawn when context is null.
        context?.also {
            val markerOptions = MarkerOptions()
                    .icon(mapService.bitmapDescriptorFromVector(it, mapService.findPinFor(core.selectedEvent, event.severity_level)))
                    .position(latLng)
            mapView?.clear()
            mapView?.addMarker(markerOptions)
        }
        // The camera zooms to level 14 centred on the event, whether or not a marker was added.
        mapView?.animateCamera(CameraUpdateFactory.newLatLngZoom(bounds.center, 14f))
        // Shows the resolved address under the map.
        locationText.text = locationValue
    }

    companion object {

        /**
         * The Fragments value is stored in fragmentID and also as its ordinal under the "index"
         * argument.
         */
        fun newInstance(index: Fragments): DriverPerformanceEventMapFragment {
            val fragment = DriverPerformanceEventMapFragment()
            val args = Bundle()
            fragment.fragmentID = index
            args.putInt("index", index.ordinal)
            fragment.arguments = args
            return fragment
        }
    }
}
