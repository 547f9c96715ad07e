/*
 * When the map is ready, and again on each resume, the fragment loads the trip held by
 * MapService.theTripToShow and fills in its text at once. It draws the route from the trip's own
 * journeyResponse or, if the trip has none, from the reply to a form post covering the trip's UTC
 * range. showResponse keeps that reply and flattens its points into playbackPoints, which
 * drawJourney, the slider and the event pins all read. drawJourney clears the map and rebuilds
 * every overlay, so each change calls it again. Playback steps the slider on a main-thread
 * Handler.
 */
package com.ixlavio.kinesisdriver.views.fragments.journey_history

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.constants.MileageTypes
import com.ixlavio.kinesisdriver.constants.NetworkCalls
import com.ixlavio.kinesisdriver.database.entities.JourneyChanges
import com.ixlavio.kinesisdriver.databinding.FragmentJourneyHistoryMapBinding
import com.ixlavio.kinesisdriver.helpers.MEDIA_TYPE_FORM
import com.ixlavio.kinesisdriver.helpers.distanceUnitValue
import com.ixlavio.kinesisdriver.helpers.getDistanceUnit
import com.ixlavio.kinesisdriver.helpers.getPostDataString
import com.ixlavio.kinesisdriver.helpers.singleThreadAsync
import com.ixlavio.kinesisdriver.models.journeyhistorys.IndividualJourneyTrip
import com.ixlavio.kinesisdriver.models.journeyhistorys.JourneyData
import com.ixlavio.kinesisdriver.models.journeyhistorys.JourneyResponse
import com.ixlavio.kinesisdriver.services.MapService
import com.ixlavio.kinesisdriver.views.activities.KinesisDriverActivity
import com.ixlavio.kinesisdriver.views.fragments.base.BaseMapFragment

import java.io.UnsupportedEncodingException
import java.util.TimeZone

/**
 * One journey of the journey history on the map: MapService.theTripToShow, either a single trip or
 * a whole day built by JourneyHistoryFragment.SelectWithDates. Shows the route with its start,
 * finish and event pins, the times, distance and addresses, the personal/business choice of a
 * single trip, and a playback of the drive along the journey's points.
 */
class JourneyHistoryMapFragment : BaseMapFragment() {

    /**
     * Set in onCreateView; every handler and drawing method reads it, so none of them may run
     * before the view exists.
     */
    private lateinit var binding: FragmentJourneyHistoryMapBinding
    /**
     * The trip now shown; a reply is drawn only if it still belongs to this trip.
     */
    private var theTripToShow: IndividualJourneyTrip? = null
    /**
     * Reset to a fresh JourneyResponse on each load, so the previous trip's route is not redrawn.
     */
    var currentResponse: JourneyResponse = JourneyResponse()
    /**
     * Every point of every journey in the reply, in order; the slider's progress is an index into
     * this list.
     */
    private var playbackPoints: List<JourneyData> = listOf()
    private var eventsShowing = true
    private var playbackShowing = false
    private var playing = false
    private val playbackHandler = Handler(Looper.getMainLooper())

    // Moves the playback one point on, and stops at the last point.
    private val playbackStep = object : Runnable {
        override fun run() {
            val next = binding.playbackSlider.progress + 1
            // A step moves on only while playing and a next point exists. With 5 points and
            // progress 3, next is 4 and is shown; at progress 4, next is 5, so playing ends.
            if (playing && next < playbackPoints.size) {
                // Setting progress fires onProgressChanged, which updates the labels and redraws
                // the map.
                binding.playbackSlider.progress = next
                playbackHandler.postDelayed(this, PLAYBACK_STEP_MILLIS)
            } else {
                playing = false
            }
        }
    }

    override fun setNavColour() {
        mActivity?.mapNavigation()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        screenName = "JH-Map"

        binding = FragmentJourneyHistoryMapBinding.inflate(inflater, container, false)

        // The map is requested only once; when a map is already held, onResume draws the trip
        // instead.
        if (mapView == null) {
            val mapFragment = childFragmentManager.findFragmentById(R.id.journeyhistorymap) as SupportMapFragment?
            mapFragment?.getMapAsync(this)
        }

        binding.infoToggle.setOnClickListener { toggleInfoView() }
        binding.eventToggle.setOnClickListener {
            // Hiding or showing event pins needs a full redraw, because drawJourney clears the map
            // first.
            eventsShowing = !eventsShowing
            drawJourney()
        }
        binding.privateButton.setOnClickListener { setPersonal(true) }
        binding.businessButton.setOnClickListener { setPersonal(false) }
        binding.playbackButton.setOnClickListener { openPlayback() }
        binding.playbackClose.setOnClickListener { closePlayback() }
        binding.playbackPlay.setOnClickListener {
            if (playing) {
                stopPlaying()
            } else {
                // Playing from the last point starts again from the first.
                if (binding.playbackSlider.progress >= playbackPoints.size - 1) {
                    binding.playbackSlider.progress = 0
                }
                playing = true
                // The first step comes after one interval, so the current point stays on screen
                // for 500 ms before the slider moves.
                playbackHandler.postDelayed(playbackStep, PLAYBACK_STEP_MILLIS)
            }
        }
        binding.playbackSlider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Fires for user drags and for progress set in code alike, so both paths update
                // the labels and the vehicle pin.
                showPlaybackPoint(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                stopPlaying()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        showInfo()
        closePlayback()
        // Without a map yet, nothing is loaded here. Reloading on each resume picks up a trip
        // chosen while this screen was away.
        if (mapView != null) {
            CompleteMapReady()
        }
    }

    override fun onPause() {
        super.onPause()
        stopPlaying()
    }

    override fun CompleteMapReady() {
        // Always reloads from MapService, so the trip shown is whichever one was set there last.
        LoadJourney(MapService.getInstance().theTripToShow)
    }

    /**
     * The whole day built by SelectWithDates carries no journey number; every trip of a day is
     * numbered from 1.
     */
    private fun isWholeDay(trip: IndividualJourneyTrip) = trip.currentJourneyNumber == 0

    /**
     * The previous reply, playback points and playback button are cleared before anything else, so
     * a null trip leaves nothing from the earlier trip.
     */
    private fun LoadJourney(myTrip: IndividualJourneyTrip?) {
        theTripToShow = myTrip
        currentResponse = JourneyResponse()
        playbackPoints = listOf()
        binding.playbackButton.visibility = View.GONE
        if (myTrip == null) {
            return
        }
        showTripDetails(myTrip)

        // A trip whose points the quick-view list already fetched is drawn at once.
        val response = myTrip.journeyResponse
        if (response != null) {
            showResponse(response)
        } else {
            // The form asks for the journeys between the trip's UTC start and end, for the current
            // customer and driver type, in the user's distance unit and device time zone, with
            // playback points.
            params.clear()
            params["customer"] = core.customerId
            val driverType = core.driverType
            params[driverType.key] = driverType.id
            params["search_by_type"] = "8"
            params["date_start_utc"] = myTrip.date_start_utc
            params["date_end_utc"] = myTrip.date_end_utc
            params["distance_unit"] = distanceUnitValue
            params["user_timezone"] = TimeZone.getDefault().id
            params["journey_playback"] = "true"
            try {
                val postData = getPostDataString(params)
                // networkCall is set before the request so that parseSuccess can tell this reply
                // from others.
                networkCall = NetworkCalls.Get_Individual_Journeys
                PostNetworkRequest(urlConstructor.miniJourneys, postData, MEDIA_TYPE_FORM)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
    }

    override fun parseSuccess(response: String) {
        stopSpinner()
        if (networkCall == NetworkCalls.Get_Individual_Journeys) {
            val trip = theTripToShow ?: return
            // A whole day is drawn from the journeys' plain points; a single trip from its playback
            // points, which also carry the speeds and events.
            val journeyResponse = if (isWholeDay(trip)) {
                mapService.processFullJourney(mapService.createFullJourneyObject(response))
            } else {
                mapService.processJourney(mapService.createJourneyObject(response))
            }
            // Drawing is posted to the UI thread; trip is captured first, so the check below
            // compares against the trip that was asked for.
            mActivity?.runOnUiThread {
                // A reply for a trip that is no longer shown is dropped.
                if (trip === theTripToShow) {
                    showResponse(journeyResponse)
                }
            }
        }
    }

    private fun showTripDetails(trip: IndividualJourneyTrip) {
        val ctx = mActivity ?: return
        binding.timePeriod.text = trip.display_start_time + " - " + trip.display_end_time
        // The duration is "HH:MM"; any other form is shown as it is.
        val bits = trip.duration.split(":")
        binding.journeyTime.text = if (bits.size >= 2) getString(R.string.xh_xm, bits[0], bits[1]) else trip.duration
        binding.journeyDistance.text = getString(R.string.two_variable_strings, trip.distance, getDistanceUnit(ctx))
        binding.startAddress.text = trip.start_address
        binding.endAddress.text = trip.end_address

        // A whole day holds several journeys, so it has no single personal/business choice.
        val choiceVisibility = if (isWholeDay(trip)) View.GONE else View.VISIBLE
        binding.personalOrBusiness.visibility = choiceVisibility
        binding.privateButton.visibility = choiceVisibility
        binding.businessButton.visibility = choiceVisibility
        updateToggle()
    }

    private fun showResponse(response: JourneyResponse) {
        stopSpinner()
        currentResponse = response
        // Flattens the points of all the reply's journeys, in journey order, into one list; a
        // whole day of three journeys gives one playback list across all three.
        playbackPoints = response.journey.journeys.flatMap { it.getData() }
        // The button shows only when the reply allows playback and has at least one point; a null
        // showPlayback counts as no.
        binding.playbackButton.visibility =
            if (response.journey.showPlayback == true && playbackPoints.isNotEmpty()) View.VISIBLE else View.GONE
        drawJourney()
        displayTraffic()
        response.latLngBounds?.let {
            mapView?.animateCamera(CameraUpdateFactory.newLatLngBounds(it, mPaddingMap))
        }
    }

    /**
     * Redraws the route, its start and finish pins, the event pins while events are shown and the
     * vehicle at the playback point while playback is open.
     */
    private fun drawJourney() {
        val ctx = mActivity ?: return
        val trip = theTripToShow ?: return
        val response = currentResponse
        // Everything is cleared and redrawn, so pins never pile up across redraws.
        mapView?.clear()

        if (response.polylineOptions.points.size > 0) {
            // The route colour follows the trip's personal flag, so the redraw in setPersonal
            // recolours it.
            val colour = if (trip.personal_mileage_flag) R.color.personal_mileage_colour else R.color.business_mileage_colour
            mapView?.addPolyline(
                response.polylineOptions
                    .color(ContextCompat.getColor(ctx, colour))
                    .width(ctx.resources.getInteger(R.integer.mileagemapline).toFloat())
                    .zIndex(java.lang.Float.MAX_VALUE)
            )
        }
        response.startLatLng?.let { addMarker(it, R.drawable.marker_start_big) }
        response.endLatLng?.let { addMarker(it, R.drawable.marker_finish_big) }

        if (eventsShowing) {
            for (point in playbackPoints) {
                // Only points with a non-blank event_type get a pin, chosen by the event type and
                // severity.
                if (point.event_type.isNotBlank()) {
                    addMarker(LatLng(point.latitude, point.longitude), mapService.findPinFor(point.event_type, point.severity_level))
                }
            }
        }

        if (playbackShowing && playbackPoints.isNotEmpty()) {
            // The progress is clamped into the list, so a slider left at a larger index still
            // picks a valid point: with 3 points, progress 7 gives index 2.
            val point = playbackPoints[binding.playbackSlider.progress.coerceIn(0, playbackPoints.size - 1)]
            addMarker(LatLng(point.latitude, point.longitude), R.drawable.vehicle)
        }
    }

    private fun addMarker(latLng: LatLng, drawable: Int) {
        val markerOptions = MarkerOptions()
            .icon(mapService.bitmapDescriptorFromVector(requireContext(), drawable))
            .position(latLng)
        mapView?.addMarker(markerOptions)
    }

    private fun openPlayback() {
        playbackShowing = true
        binding.playbackLayout.visibility = View.VISIBLE
        // max is the last index: with 10 points it is 9. The button that opens playback is hidden
        // when there are no points.
        binding.playbackSlider.max = playbackPoints.size - 1
        binding.playbackSlider.progress = 0
        // Called directly as well, because setting progress to 0 when it is already 0 fires no
        // change.
        showPlaybackPoint(0)
    }

    private fun closePlayback() {
        stopPlaying()
        binding.playbackLayout.visibility = View.GONE
        // Redraws only when the panel was open, to remove the vehicle pin; closing a panel that is
        // already closed draws nothing.
        if (playbackShowing) {
            playbackShowing = false
            drawJourney()
        }
    }

    private fun stopPlaying() {
        playing = false
        // Removes any pending step, so a step queued earlier cannot move the slider after
        // stopping.
        playbackHandler.removeCallbacks(playbackStep)
    }

    private fun showPlaybackPoint(index: Int) {
        if (index < 0 || index >= playbackPoints.size) {
            return
        }
        val point = playbackPoints[index]
        binding.playbackTime.text = point.time_text
        binding.playbackSpeed.text = getString(R.string.two_variable_strings, point.speed, point.speed_measure_text)
        binding.playbackLimit.text = getString(R.string.two_variable_strings, point.speed_limit_text, point.speed_measure_text)
        drawJourney()
    }

    private fun setPersonal(personal: Boolean) {
        val trip = theTripToShow ?: return
        // Choosing the kind the trip already has stores and sends nothing.
        if (trip.personal_mileage_flag == personal) {
            return
        }
        trip.personal_mileage_flag = personal
        val type = if (personal) MileageTypes.Personal_Mileage else MileageTypes.Business_Mileage
        trip.journeyType = type
        // Queued as the mileage screens do, keyed by the journey's UTC start, then sent once queued.
        val activity = mActivity
        // Runs on the single background thread, so this write and the send after it keep their
        // order with other queued database work.
        singleThreadAsync {
            val dao = KinesisDriverActivity.database.journeyDao()
            dao.insertModel(JourneyChanges(trip.date_start_utc, false, personal, false, false))
            // activity is read before queuing, so when it is null the change is stored but not
            // sent from here.
            activity?.sendPersonalMileage()
        }
        updateToggle()
        drawJourney()
    }

    private fun updateToggle() {
        val personal = theTripToShow?.personal_mileage_flag ?: false
        binding.personalOrBusiness.setText(if (personal) R.string.personal_journey else R.string.business_journey)
        binding.privateRadio.alpha = if (personal) 1.0f else 0.4f
        binding.businessRadio.alpha = if (personal) 0.4f else 1.0f
    }

    private fun toggleInfoView() {
        if (binding.infoView.visibility != View.VISIBLE) {
            showInfo()
        } else {
            hideInfo()
        }
    }

    private fun hideInfo() {
        binding.infoView.visibility = View.GONE
        binding.infoToggle.setText(R.string.showaddress)
    }

    private fun showInfo() {
        binding.infoView.visibility = View.VISIBLE
        binding.infoToggle.setText(R.string.hide_address)
    }

    companion object {
        /**
         * Time between playback steps: 500 ms, so 20 points take about 10 seconds to play.
         */
        private const val PLAYBACK_STEP_MILLIS = 500L

        fun newInstance(index: Fragments): JourneyHistoryMapFragment {
            val fragment = JourneyHistoryMapFragment()
            val args = Bundle()
            fragment.fragmentID = index
            args.putInt("index", index.ordinal)
            fragment.arguments = args
            return fragment
        }
    }
}
