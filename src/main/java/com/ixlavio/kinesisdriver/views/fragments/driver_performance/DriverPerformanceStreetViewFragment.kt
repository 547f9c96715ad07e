/*
 * Shows a Street View panorama for core.currentEvent beneath a header that describes the event.
 * setUpView inflates the layout and initialises display settings if needed. When no panorama is
 * held yet, it requests one asynchronously with this fragment as the callback, then binds the
 * header views. onResume fills those views according to core.getSelectedEvent(), sets the colours,
 * title and screen name, and reports that name. buildPage shows the Street View address in the
 * location text or hides it.
 */
package com.ixlavio.kinesisdriver.views.fragments.driver_performance

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.helpers.eventColourResourceFromSeverity
import com.ixlavio.kinesisdriver.helpers.formattedIdleTimeFrom
import com.ixlavio.kinesisdriver.helpers.getReadableDateFromString
import com.ixlavio.kinesisdriver.services.MapService
import com.ixlavio.kinesisdriver.views.fragments.base.BaseStreetViewFragment

class DriverPerformanceStreetViewFragment : BaseStreetViewFragment(){

    lateinit var eventLayout: LinearLayout
    lateinit var locationText: TextView
    lateinit var severityText: TextView
    lateinit var eventCentreText: TextView
    lateinit var eventRightText: TextView
    lateinit var eventLeftText: TextView
    lateinit var speedsign: RelativeLayout
    lateinit var speedtext: TextView
    private var locationValue: String = ""

    companion object {
        fun newInstance(index: Fragments): DriverPerformanceStreetViewFragment {
            val fragment = DriverPerformanceStreetViewFragment()
            val args = Bundle()

            fragment.fragmentID = index

            args.putInt("index", index.ordinal)
            fragment.arguments = args
            return fragment
        }
    }

    override fun setUpView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_driver_performance_street_view, container, false)
        // Display settings are refreshed only until the screen is marked initialised, and
        // mActivity must be non-null here.
        if(!display.screenInitialised){
            display.updateDisplaySettings(mActivity!!)
        }
        // A panorama is requested only when streetView is still null, and no request is made if
        // the child fragment is not found.
        if (streetView == null) {
            val panoramaFragment = childFragmentManager.findFragmentById(R.id.street_view) as SupportStreetViewPanoramaFragment?
            panoramaFragment?.getStreetViewPanoramaAsync(this)
        }
        eventLayout = view.findViewById(R.id.event_map_details)
        locationText = view.findViewById(R.id.event_location)
        severityText = view.findViewById(R.id.map_header_severity)
        eventCentreText = view.findViewById(R.id.map_header_info)
        eventRightText = view.findViewById(R.id.map_header_time)
        eventLeftText = view.findViewById(R.id.map_header_date)
        speedsign = view.findViewById(R.id.speed_sign)
        speedtext = view.findViewById(R.id.speed_text)

        // headerText points at locationText, so buildPage writes the address into the location
        // line.
        headerText = locationText

        view.findViewById<ImageButton>(R.id.close_streetview)?.setOnClickListener {closeStreetView()}
        return view
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()

        val event = core.currentEvent

        // All three texts are blanked and the speed sign hidden first so nothing from a previous
        // event remains. An unmatched code shows them empty, and codes 51, 52 and 99 leave the
        // centre blank.
        eventRightText.setText(R.string.blank)
        eventLeftText.setText(R.string.blank)
        eventCentreText.setText(R.string.blank)

        speedsign.visibility = View.GONE

        // Idling reads its date with "dd MM yyyy HH:mm:ss", while the other codes use "yyyy-MMM-dd
        // HH:mm". Each form with the extra "HH:mm" argument fills the right-hand text.
        when (core.getSelectedEvent()) {
            // idling
            11 -> {
                eventLeftText.text = formattedIdleTimeFrom(event.idle_time).toString()
                eventCentreText.text = getReadableDateFromString(event.datetime, "dd MM yyyy HH:mm:ss").toString()
                eventRightText.text = getReadableDateFromString(event.datetime, "dd MM yyyy HH:mm:ss", "HH:mm").toString()
            }
            // speeding
            13 -> {
                speedsign.visibility = View.VISIBLE
                speedtext.text = event.speed_limit
                // The left text joins the speed with the mph string through the two-variable
                // format.
                eventLeftText.text = getString(R.string.two_variable_strings, event.speed.toString(), getString(R.string.mph))
                eventCentreText.text = getReadableDateFromString(event.datetime, "yyyy-MMM-dd HH:mm").toString()
                eventRightText.text = getReadableDateFromString(event.datetime, "yyyy-MMM-dd HH:mm", "HH:mm").toString()
            }
            // accelerating, braking, cornering
            51, 52, 99 -> {
                eventRightText.text = getReadableDateFromString(event.datetime, "yyyy-MMM-dd HH:mm", "HH:mm").toString()
                // Any "/" in the formatted date is replaced with "-" before it is shown.
                eventLeftText.text = getReadableDateFromString(event.datetime, "yyyy-MMM-dd HH:mm").replace("/","-").toString()

            }
        }

        // Idling always gets the blue background with white text and a fixed label. Other codes
        // take their background from severity_level, and the text is white only when that colour
        // is severity_high, otherwise colorAccent. This branch is skipped when mActivity is null.
        when(core.getSelectedEvent()){
            11 -> {
                eventLayout.setBackgroundResource(R.color.kinesis_blue)
                severityText.setText(R.string.idling_events_short)
                severityText.setTextColor(Color.WHITE)}
            else -> {
                mActivity?.also {
                    val colour = eventColourResourceFromSeverity(event.severity_level)
                    eventLayout.setBackgroundResource(colour)
                    if (colour == R.color.severity_high){
                        severityText.setTextColor(Color.WHITE)
                    } else {
                        severityText.setTextColor(ContextCompat.getColor(it, R.color.colorAccent))
                    }
                    severityText.setText(MapService.getInstance().findTextForSeverity(event.severity_level))
                }
            }

        }

        // Only the five known codes set a title and screen name, but sendScreenName is called for
        // any code.
        when (core.getSelectedEvent()) {
            11 -> {
                addTitle(R.string.idling_events_short)
                setScreenName("DP-Idling-StreetView")
            }
            13 -> {
                addTitle(R.string.speeding_events_short)
                setScreenName("DP-Speed-StreetView")
            }
            51 -> {
                addTitle(R.string.accelerating_events_short)
                setScreenName("DP-Acceleration-StreetView")
            }
            52 -> {
                addTitle(R.string.braking_events_short)
                setScreenName("DP-Breaking-StreetView")
            }
            99 -> {
                addTitle(R.string.cornering)
                setScreenName("DP-Cornering-StreetView")
            }
        }
        sendScreenName()
    }

    override fun closeStreetView() {
        // Closing the panorama is a back press on the hosting activity.
        mActivity?.onBackPressed()
    }

    override fun buildPage() {
        super.buildPage()
        // An empty or whitespace-only address hides the header line instead of showing blank text.
        if(!core.getStreetviewAddress().isBlank()) {
            headerText.text = core.getStreetviewAddress()
            headerText.visibility = View.VISIBLE
        } else {
            headerText.visibility = View.GONE
        }

    }

}
