/*
 * Shows one list row per journey trip, with its times, duration, distance and a map thumbnail. The
 * first trip of a day also shows a footer with day totals that reports the day's dates to the
 * delegate when tapped. getView reuses inflated rows through a ViewHolder. When a trip has no
 * image URL yet, it posts a form request for that trip's journey. PassResponse then stores the
 * parsed journey and an image URL on the trip and redraws the list on the UI thread, so the next
 * getView loads the image with Picasso.
 */
package com.ixlavio.kinesisdriver.views.adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.GsonBuilder
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.communications.KOKHTTP
import com.ixlavio.kinesisdriver.communications.URLConstructor
import com.ixlavio.kinesisdriver.communications.gsonTypes.IntTypeAdapter
import com.ixlavio.kinesisdriver.communications.gsonTypes.StringTypeAdapter
import com.ixlavio.kinesisdriver.helpers.formattedLargeHoursMinsFrom
import com.ixlavio.kinesisdriver.helpers.getPostDataString
import com.ixlavio.kinesisdriver.helpers.MEDIA_TYPE_FORM
import com.ixlavio.kinesisdriver.helpers.format
import com.ixlavio.kinesisdriver.helpers.readableTimeFromSeconds
import com.ixlavio.kinesisdriver.helpers.distanceUnitValue
import com.ixlavio.kinesisdriver.interfaces.JourneyHistorySelectionInterface
import com.ixlavio.kinesisdriver.models.journeyhistorys.IndividualJourneyTrip
import com.ixlavio.kinesisdriver.services.CoreVehicleDriverService
import com.ixlavio.kinesisdriver.services.DisplayService
import com.ixlavio.kinesisdriver.services.LoggingService
import com.ixlavio.kinesisdriver.services.MapService
import com.squareup.picasso.Picasso

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.util.TimeZone

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * The list passed in is the adapter's backing data; PassResponse changes its items in place and
 * does not replace them.
 */
class SelectJourneyMapAdapter(private val mActivity: Activity, values: List<IndividualJourneyTrip>, private val delegate: JourneyHistorySelectionInterface) : ArrayAdapter<IndividualJourneyTrip>(mActivity, R.layout.list_select_individual_journey_map, values){
    /**
     * Holds the row's views so a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        var eventDuration: TextView? = null
        var eventTime: TextView? = null
        var eventDetail: TextView? = null
        var eventDistance: TextView? = null
        var eventMinimap: ImageView? = null
        var cannotDisplay: TextView? = null
        var thisPosition: Int = 0
        var aJPlay: ImageView? = null
        var footer: LinearLayout? = null
        var footerTime: TextView? = null
        var footerDistance: TextView? = null
        var footerDistanceMetric: TextView? = null
    }

    val gson = GsonBuilder()
            .registerTypeAdapter(Int::class.java, IntTypeAdapter())
            .registerTypeAdapter(String::class.java, StringTypeAdapter())
            .setPrettyPrinting()
            .create()
    /**
     * Shared by every loadJourneys call and cleared at the start of each one, so one trip's values
     * never carry into the next request.
     */
    protected val params = HashMap<String, String>()
    /**
     * Read once when the adapter is built and sent as the Authorization header on every request it
     * makes.
     */
    val token = URLConstructor.constructor.validToken()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        var holder: ViewHolder

        // Only a new row is inflated and bound to a holder; a recycled row keeps the tag set here.
        if (convertView == null) {
            val layoutInflater = mActivity.layoutInflater
            convertView = layoutInflater.inflate(R.layout.list_select_individual_journey_map, null)
            holder = ViewHolder()
            holder.eventDetail = convertView!!.findViewById<View>(R.id.trip_number) as TextView
            holder.eventTime = convertView.findViewById<View>(R.id.journey_map_journeytime) as TextView
            holder.eventDuration = convertView.findViewById<View>(R.id.journey_map_duration) as TextView
            holder.eventDistance = convertView.findViewById<View>(R.id.journey_map_distance) as TextView
            holder.cannotDisplay = convertView.findViewById<View>(R.id.journey_map_unavailable) as TextView
            holder.eventMinimap = convertView.findViewById<View>(R.id.journey_map_minimap) as ImageView
            holder.footer = convertView.findViewById<View>(R.id.journey_detail_footer) as LinearLayout
            holder.footerTime = convertView.findViewById<View>(R.id.journey_detail_footer_time) as TextView
            holder.footerDistance = convertView.findViewById<View>(R.id.journey_detail_footer_distance) as TextView
            holder.footerDistanceMetric = convertView.findViewById<View>(R.id.journey_detail_footer_distance_metric) as TextView
            holder.aJPlay = convertView.findViewById<View>(R.id.all_journey_play_button) as ImageView

            // The minimap is half as tall as it is wide, e.g. a 1080 screen width gives a 1080 by
            // 540 image.
            val screenWidth = DisplayService.instance.screenWidth
            holder.eventMinimap?.layoutParams = LinearLayout.LayoutParams(screenWidth, screenWidth.div(2))

            convertView.tag = holder
        }
        // Throws if the adapter has no item at this position.
        val trip = getItem(position)!!
        holder = convertView?.tag as ViewHolder
        holder.thisPosition = position

        holder.eventTime?.let { it.text = trip.display_start_time + " - " + trip.display_end_time }
        holder.eventDetail?.let { it.text = trip.currentJourneyNumber.toString() }
        holder.eventDuration?.let { it.text = formattedLargeHoursMinsFrom(trip.duration) }
        holder.eventDistance?.let { it.text = String.format(trip.distance, 2) + " miles" }

        // Both views start hidden, so a recycled row never shows the previous trip's state before
        // the branches below choose one.
        holder.cannotDisplay?.let { it.visibility = View.GONE }
        holder.eventMinimap?.let { it.visibility = View.GONE }

        // A blank URL means no image has been built yet; longer than 15 characters is loaded as an
        // image; "Unknown" shows the unavailable text; any other short value leaves both views
        // hidden.
        if (trip.imageURL != null && trip.imageURL.isNotBlank()) {
            if (trip.imageURL.length > 15) {
                holder.cannotDisplay?.let { it.visibility = View.GONE }
                holder.eventMinimap?.let { it.visibility = View.VISIBLE }
                Picasso.get().load(trip.imageURL).into(holder.eventMinimap)
            }
            else if (trip.imageURL.equals("Unknown", ignoreCase = true))
            {
                holder.cannotDisplay?.let { it.visibility = View.VISIBLE }
                holder.eventMinimap?.let { it.visibility = View.GONE }
            }
        }
        else
        {
            // No map image yet: fetch the journey so one can be built
            holder.cannotDisplay?.let { it.visibility = View.GONE }
            holder.eventMinimap?.let { it.visibility = View.VISIBLE }
            // A recycled row drops its last trip's image and any load still pending for it.
            holder.eventMinimap?.let { Picasso.get().cancelRequest(it); it.setImageDrawable(null) }
            // Starts a network fetch each time this row is bound while the URL is still blank, so
            // scrolling can repeat requests until a response fills the URL.
            loadJourneys(trip, position)
        }

        // Only the day's first journey carries the footer with day totals.
        if (trip.currentJourneyNumber.equals(1)) {
            holder.footer?.let { it.visibility = View.VISIBLE }
            // The day total is formatted to two places, the same text that is later passed to the
            // delegate.
            holder.footerDistance?.let { it.text = trip.totalDistance.format(2) }
            holder.footerTime?.let { it.text = readableTimeFromSeconds(trip.full_day_duration, context) }
            holder.footer?.setOnClickListener {
                // The day's addresses are stored on the shared core service before the delegate is
                // told, so they are already set when it reacts.
                core.dayEndAddress = trip.full_day_address_end
                core.dayStartAddress = trip.start_address
                PushToSelectionDay(trip.full_day_date_start_utc, trip.full_day_date_end_utc, trip.full_day_duration, trip.totalDistance.format(2))
            }
        }
        else {
            holder.footer?.let { it.visibility = View.GONE }
            // A recycled footer row loses its old click action, so a hidden footer cannot report
            // another day's dates.
            holder.footer?.setOnClickListener{}
        }
        return convertView
    }

    private fun PushToSelectionDay(start: String, end: String, duration: Int, distance: String) {
        delegate.SelectWithDates(start, end, duration, distance)
    }

    val core = CoreVehicleDriverService.instance
    /**
     * Builds form parameters for one trip's start and end times, adds the customer, driver type,
     * distance unit and device timezone, and posts them to the miniJourneys URL.
     */
    private fun loadJourneys (theTripToShow: IndividualJourneyTrip, position: Int) {
        params.clear()
        params["customer"] = core.customerId
        val driverType = core.driverType
        // The driver type gives both the parameter name and its value.
        params[driverType.key] = driverType.id
        params["search_by_type"] = "8"
        params["date_start_utc"] = theTripToShow.date_start_utc
        params["date_end_utc"] = theTripToShow.date_end_utc
        params["distance_unit"] = distanceUnitValue
        params["user_timezone"] = TimeZone.getDefault().id
        params["journey_playback"] = "true"

        try {
            val request = getPostDataString(params)
            val url = URLConstructor.constructor.miniJourneys
            CallNetwork(url, request, position)
        }
        catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    val mapService = MapService.instance
    val client = KOKHTTP.instance.client

    /**
     * Logs the URL and body, then sends the POST asynchronously through the shared OkHttp client;
     * callbacks run on an OkHttp worker thread, not the UI thread.
     */
    private fun CallNetwork(url: String, body: String, position: Int) {
        LoggingService.sharedService.LogNetwork("(Adapter) POST: " + url)
        LoggingService.sharedService.LogNetwork("(Adapter) POST: " + body)

        val request = Request.Builder()
                .url(url)
                .addHeader("Authorization", token)
                .post(RequestBody.create(MEDIA_TYPE_FORM, body))
                .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-success response is closed here; a successful one is handed to
                // PassResponse, whose string() read consumes and closes the body.
                if (response.isSuccessful) {
                    PassResponse(response, position)
                } else {
                    response.close()
                }
            }
        })
    }

    /**
     * Turns the response body into a journey object, keeps the processed journey on the trip at
     * the same position and builds an image URL for it.
     */
    private fun PassResponse(response: Response, position: Int) {
        try {
            val responseString = response.body?.string()
            responseString?.let {
                // Looked up by position when the response arrives, so it gets whatever item holds
                // that position at that moment.
                val trip = getItem(position)!!
                val obj = mapService.createJourneyObject(it)
                val journeyResponse = mapService.processJourney(obj)
                trip.journeyResponse = journeyResponse
                // A non-blank URL here sends the next getView for this row to the Picasso branch
                // rather than a new fetch.
                trip.imageURL = mapService.createJourneyURL(mActivity.baseContext, journeyResponse)
                // Adapter changes must reach the list on the main thread, while this code runs on
                // the network callback thread.
                mActivity.runOnUiThread{ notifyDataSetChanged() }
            }
        }
        catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
