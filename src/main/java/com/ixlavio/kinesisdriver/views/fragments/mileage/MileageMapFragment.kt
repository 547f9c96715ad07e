/*
 * Shows one recorded journey from the selected day on a map, with a details panel, and lets the
 * user page through that day's journeys, switch a journey between personal and business, and send
 * a comment on it. Drawing always starts in CompleteMapReady, which reads core.selectedPBJourney
 * and passes it to LoadJourney. A trip that already holds a journeyResponse is drawn at once by
 * ShowCurrentJourney. Otherwise a form POST is sent, and parseSuccess turns the reply into
 * currentResponse through MapService before drawing on the UI thread. The shared networkCall field
 * records which request was last sent, so parseSuccess handles only journey fetches and ignores
 * comment replies.
 */
package com.ixlavio.kinesisdriver.views.fragments.mileage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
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
import com.ixlavio.kinesisdriver.communications.URLConstructor
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.constants.MileageTypes
import com.ixlavio.kinesisdriver.constants.NetworkCalls
import com.ixlavio.kinesisdriver.database.entities.JourneyChanges
import com.ixlavio.kinesisdriver.helpers.MEDIA_TYPE_FORM
import com.ixlavio.kinesisdriver.helpers.getDistanceUnit
import com.ixlavio.kinesisdriver.helpers.getDayOfWeekFromString
import com.ixlavio.kinesisdriver.helpers.getPostDataString
import com.ixlavio.kinesisdriver.helpers.getReadableDateFromString
import com.ixlavio.kinesisdriver.helpers.singleThreadAsync
import com.ixlavio.kinesisdriver.models.journeyhistorys.IndividualJourneyTrip
import com.ixlavio.kinesisdriver.models.journeyhistorys.JourneyBase
import com.ixlavio.kinesisdriver.models.journeyhistorys.JourneyData
import com.ixlavio.kinesisdriver.models.journeyhistorys.JourneyResponse
import com.ixlavio.kinesisdriver.services.MapService
import com.ixlavio.kinesisdriver.views.activities.KinesisDriverActivity
import com.ixlavio.kinesisdriver.views.fragments.base.BaseMapFragment

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.text.SimpleDateFormat

/**
 * Relies on mapView, core, params, networkCall, mActivity and PostNetworkRequest, which come from
 * BaseMapFragment.
 */
class MileageMapFragment : BaseMapFragment() {

    /**
     * Set by openCommentSection to whether the address panel was visible when the comment section
     * opened. closeCommentSection reads it.
     */
    var hiddenAddressState = false
    /**
     * Overwritten with the response's journeyDataList each time a journey is drawn.
     */
    private var data = ArrayList<JourneyData>()
    /**
     * Holds the processed route data of the trip on screen. It starts as an empty JourneyResponse,
     * so ShowCurrentJourney never sees null, and is replaced either from the trip's cached
     * journeyResponse or in parseSuccess.
     */
    var currentResponse: JourneyResponse = JourneyResponse()
    private lateinit var personalOrBusiness: TextView
    private lateinit var timeRange: TextView
    private lateinit var journeyDay: TextView
    private lateinit var journeyDate: TextView
    private lateinit var driveTime: TextView
    private lateinit var distanceTravelled: TextView
    private lateinit var startAddress: TextView
    private lateinit var endAddress: TextView
    private lateinit var infoLayout: LinearLayout
    private lateinit var infoToggle: TextView
    private lateinit var commentCount: TextView
    lateinit var pageLeft: ImageView
    lateinit var pageRight: ImageView
    lateinit var commentSection: RelativeLayout
    lateinit var commentText: EditText
    lateinit var commentButton: Button
    lateinit var cancelButton: Button
    lateinit var submitButton: Button
    /**
     * The trip whose details and route are on screen. LoadJourney sets it and onResume clears it.
     * The type toggle, the label and the drawing all do nothing, or fall back to business, while
     * it is null.
     */
    private var theTripToShow: IndividualJourneyTrip? = null

    private var latLngBnds: LatLngBounds? = null

    override fun setNavColour() {
        mActivity?.mapNavigation()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base call runs for its side effects. Its returned view is not used, and this layout
        // is inflated instead.
        super.onCreateView(inflater, container, savedInstanceState)

        screenName = "BP-Map"

        val view = inflater.inflate(R.layout.fragment_mileage_map, container, false)

        // The child map is looked up and requested only when the base class has no map yet. The
        // map is delivered later to this fragment, which is registered as the callback.
        if (mapView == null) {
            val mapFragment =
                childFragmentManager.findFragmentById(R.id.journeyhistorymap) as SupportMapFragment?
            mapFragment?.getMapAsync(this)
        }

        timeRange = view!!.findViewById(R.id.time_period)
        journeyDay = view.findViewById(R.id.journey_day)
        journeyDate = view.findViewById(R.id.journey_date)
        driveTime = view.findViewById(R.id.journey_time)
        distanceTravelled = view.findViewById(R.id.journey_distance)
        infoLayout = view.findViewById(R.id.info_view)
        pageLeft = view.findViewById(R.id.page_left)
        pageRight = view.findViewById(R.id.page_right)
        commentButton = view.findViewById(R.id.comment_button)
        commentSection = view.findViewById(R.id.comment_section)
        cancelButton = view.findViewById(R.id.cancel_button)
        submitButton = view.findViewById(R.id.submit_button)
        commentText = view.findViewById(R.id.comment_edit)
        commentCount = view.findViewById(R.id.char_count)

        // Masking with IME_MASK_ACTION removes flag bits so the bare action can be compared. Only
        // Done closes the keyboard, but returning true consumes every editor action.
        commentText.setOnEditorActionListener { _, actionId, _ ->
            val action = actionId and EditorInfo.IME_MASK_ACTION

            when (action) {
                EditorInfo.IME_ACTION_DONE -> closeKeyboard(commentText)
            }
            true
        }

        commentText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int,
                count: Int
            ) {
            }

            // Recounts after every edit, so the counter and the submit button always match the
            // field.
            override fun afterTextChanged(s: Editable?) {
               updateCommentCount()
            }

        })

        pageLeft.setOnClickListener {
            changeJourney(-1)
        }

        pageRight.setOnClickListener {
            changeJourney(1)
        }

        commentButton.setOnClickListener {
            openCommentSection()
        }

        cancelButton.setOnClickListener {
            closeCommentSection()
        }

        submitButton.setOnClickListener {
            submitComments()
        }

        // Detail texts stay blank until a journey has been drawn.
        timeRange.text = ""
        journeyDay.text = ""
        driveTime.text = ""
        distanceTravelled.text = ""

        infoToggle = view.findViewById(R.id.info_toggle)
        personalOrBusiness = view.findViewById(R.id.type_toggle)

        infoToggle.setOnClickListener {
            ToggleInfoView()
        }

        personalOrBusiness.setOnClickListener {
            ToggleType()
        }

        startAddress = view.findViewById(R.id.start_address)
        endAddress = view.findViewById(R.id.end_address)

        return view
    }

    /**
     * The comment must be sent before the field is reset, because sendToAPI reads commentText.
     * Resetting the field fires the text watcher, which recomputes the counter and the submit
     * button state.
     */
    private fun submitComments() {
        sendToAPI()
        closeCommentSection()
        commentText.setText(R.string.blank)
    }

    /**
     * Posts the comment as form data, keyed by the selected journey's date_start_utc, and does
     * nothing when no journey is selected. Setting networkCall to Send_Comment means parseSuccess
     * takes no action on the reply. An encoding failure is only printed, and no request is sent.
     */
    private fun sendToAPI() {
        val journey = core.selectedPBJourney

        if (journey != null) {
            // params is shared with LoadJourney, so it is cleared first to keep keys from an
            // earlier request out of this one.
            params.clear()
            params["comment"] = commentText.text.toString()
            params["journey"] = journey.date_start_utc
            try {
                val postData = getPostDataString(params)
                networkCall = NetworkCalls.Send_Comment
                PostNetworkRequest(urlConstructor.personalComment, postData, MEDIA_TYPE_FORM)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The counter shows the length against a fixed 500. For example, 42 characters gives "42/500".
     * Submit is enabled and fully opaque only with at least one character; otherwise it is dimmed
     * to 0.6 and disabled. Null text shows the noughtof500 resource and leaves the button as it
     * was.
     */
    fun updateCommentCount() {
        val chars = commentText.text

        if(chars!=null) {
            commentCount.text = "${chars.length}/500"

            if (chars.isNotEmpty()) {
                submitButton.alpha = 1.0f
                submitButton.isEnabled = true
            } else {
                submitButton.alpha = 0.6f
                submitButton.isEnabled = false
            }

        } else {
            commentCount.setText(R.string.noughtof500)
        }
    }

    /**
     * Hides paging and the comment button and disables both toggles, so neither the journey nor
     * its type can change while a comment is typed. The counter is refreshed before the section
     * appears, so submit matches any text already in the field.
     */
    private fun openCommentSection() {
        // remember whether the address info was visible
        hiddenAddressState = infoLayout.visibility == View.VISIBLE

        commentButton.visibility = View.INVISIBLE
        pageLeft.visibility = View.INVISIBLE
        pageRight.visibility = View.INVISIBLE
        infoToggle.isEnabled = false
        personalOrBusiness.isEnabled = false
        updateCommentCount()
        commentSection.visibility = View.VISIBLE
    }

    /**
     * Restores the controls that openCommentSection hid or disabled and removes the section from
     * layout with GONE. The address panel's visibility is not changed here.
     */
    fun closeCommentSection() {
        if (hiddenAddressState) {
            if (infoLayout.visibility == View.GONE) {
            }
        } else {
            if (infoLayout.visibility == View.VISIBLE) {
            }
        }

        commentButton.visibility = View.VISIBLE
        pageLeft.visibility = View.VISIBLE
        pageRight.visibility = View.VISIBLE
        infoToggle.isEnabled = true
        personalOrBusiness.isEnabled = true

        commentSection.visibility = View.GONE
    }

    /**
     * Moves the index by dir (-1 or +1) within the selected day's theJourneys, selects that
     * journey and redraws. CompleteMapReady then calls checkJourneyNumbers, which disables
     * whichever arrow would step past either end of the list.
     */
    private fun changeJourney(dir : Int) {
        core.selectedPBJourneyNumber = core.selectedPBJourneyNumber + dir
        core.selectedPBJourney = core.selectedPersonalMileageDay.theJourneys[core.selectedPBJourneyNumber]
        CompleteMapReady()
    }

    /**
     * The left arrow is disabled at index 0. The right arrow is disabled once the index reaches
     * size-1: with 3 journeys it is disabled at index 2. With an empty list, size-1 is -1, so the
     * right arrow is disabled at any index.
     */
    fun checkJourneyNumbers() {
        if(core.selectedPBJourneyNumber == 0) {
            pageLeft.isEnabled = false
            pageLeft.alpha = 0.6f
        } else {
            pageLeft.isEnabled = true
            pageLeft.alpha = 1.0f
        }

        if(core.selectedPBJourneyNumber >= core.selectedPersonalMileageDay.theJourneys.size-1) {
            pageRight.isEnabled = false
            pageRight.alpha = 0.6f
        } else {
            pageRight.isEnabled = true
            pageRight.alpha = 1.0f
        }
    }



    /**
     * Flips the flag in memory, then updates the label and title, queues the change for storage
     * and redraws, so the route colour follows the new type.
     */
    private fun ToggleType() {
        if (theTripToShow != null) {
            theTripToShow!!.personal_mileage_flag = !theTripToShow!!.personal_mileage_flag
            updateToggle()
            updateJourney()
            ShowCurrentJourney()
        }
    }

    /**
     * Maps the flag to a MileageTypes value, stores it on the trip, and queues a JourneyChanges
     * row keyed by date_start_utc, with the personal flag as its third argument. The database
     * write runs on the single background thread rather than the UI thread.
     */
    fun updateJourney() {
        val trip = theTripToShow
        if(trip != null) {
            val type = if (trip.personal_mileage_flag) MileageTypes.Personal_Mileage else MileageTypes.Business_Mileage

            trip.journeyType = type

            singleThreadAsync {
                val dao = KinesisDriverActivity.database.journeyDao()
                val changes = JourneyChanges(trip.date_start_utc, false, type == MileageTypes.Personal_Mileage, false, false)
                dao.insertModel(changes)
            }
        }
        // Called even with no trip so queued changes are still pushed; on the same thread as the
        // write above, so the change just queued is among them.
        singleThreadAsync { mActivity?.sendPersonalMileage() }
    }

    /**
     * Applies padding in pixels (top adjustable, 100 on the other sides), then animates to
     * latLngBnds with no extra padding. Any exception is swallowed, so a failure leaves the camera
     * where it was.
     */
    fun padMap(top: Int = 100) {
        try {
            mapView?.setPadding(100, top, 100, 100)
            mapView?.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBnds, 0))
        } catch (e: Exception) {
        }
    }

    /**
     * Anything other than VISIBLE, whether GONE or INVISIBLE, counts as hidden, so the first tap
     * from either state shows the panel.
     */
    private fun ToggleInfoView() {
        if (infoLayout.visibility != View.VISIBLE) {
            showInfo()
        } else {
            hideInfo()
        }
    }

    /**
     * Does nothing when no journey is selected. LoadJourney runs before updateToggle, because it
     * sets theTripToShow, which updateToggle reads. The title therefore ends up matching the new
     * trip even though it is set here first.
     */
    override fun CompleteMapReady() {

        val theJourney = core.selectedPBJourney

        kotlin.with(theJourney) {
            if (this != null) {
                if (this.personal_mileage_flag) {
                    AddTitle(resources.getString(R.string.personal_journey))

                } else {
                    AddTitle(resources.getString(R.string.business_journey))
                }

                // Map padding is in pixels, with extra room at the top.
                mapView?.setPadding(50, 200, 50, 50)

                LoadJourney(this)
                updateToggle()

                checkJourneyNumbers()
            }
        }
    }

    /**
     * The button always offers the opposite type to the current one. With no trip, the fragment
     * behaves as if the trip were business.
     */
    private fun updateToggle() {
        if (theTripToShow != null) {
            if (theTripToShow!!.personal_mileage_flag) {
                personalOrBusiness.setText(R.string.set_as_business)
                AddTitle(resources.getString(R.string.personal_journey))
            } else {
                personalOrBusiness.setText(R.string.set_as_personal)
                AddTitle(resources.getString(R.string.business_journey))
            }
        } else {
            personalOrBusiness.setText(R.string.set_as_personal)
            AddTitle(resources.getString(R.string.business_journey))
        }
    }

    /**
     * Clearing the trip stops a stale journey from being drawn, and the address panel is shown on
     * every return. A redraw happens here only when the map is already available; otherwise the
     * map callback leads to it.
     */
    override fun onResume() {
        super.onResume()

        theTripToShow = null

        showInfo()

        if (mapView != null) {
            CompleteMapReady()
        }
    }

    private fun hideInfo() {
        infoLayout.visibility = View.GONE
        infoToggle.setText(R.string.showaddress)
    }

    private fun showInfo() {
        infoLayout.visibility = View.VISIBLE
        infoToggle.setText(R.string.hide_address)
    }

    /**
     * Needs both an attached activity and a trip, and does nothing without them. The map is
     * cleared first, so a redraw replaces overlays instead of stacking them. Any exception is
     * logged and ends drawing at that point.
     */
    private fun ShowCurrentJourney() {
        stopSpinner()

        val response = currentResponse

        try {
            if (mActivity != null) {
                if (theTripToShow != null) {
                    mapView?.clear()
                    data = response.journeyDataList

                    journeyDate.text = getReadableDateFromString(theTripToShow!!.date_start_utc)
                    journeyDay.text = getDayOfWeekFromString(theTripToShow!!.date_start_utc)
                    val range =
                        theTripToShow!!.display_start_time + " - " + theTripToShow!!.display_end_time
                    setTimeForView(timeRange, range)

                    startAddress.text = theTripToShow!!.start_address
                    endAddress.text = theTripToShow!!.end_address

                    // Duration is split on ":". For example, "01:25" gives hours "01" and mins
                    // "25" for the xh_xm string. Any further parts are ignored.
                    val bits = theTripToShow!!.duration.split(":")
                    val hours = bits[0]
                    val mins = bits[1]

                    driveTime.text = mActivity!!.getString(R.string.xh_xm, hours, mins)
                    distanceTravelled.text =
                        theTripToShow!!.distance + " " + getDistanceUnit(mActivity!!)

                    // Business colour is the default and is switched to the personal colour only
                    // when the flag is set.
                    var theColour = R.color.business_mileage_colour
                    if (theTripToShow!!.personal_mileage_flag) {
                        theColour = R.color.personal_mileage_colour
                    }

                    // The line is added only when there is at least one point. A z-index of
                    // Float.MAX_VALUE draws it above the other overlays.
                    if (response.polylineOptions.points?.size!! > 0) {
                        mapView?.addPolyline(
                            response.polylineOptions
                                .color(ContextCompat.getColor(mActivity!!, theColour))
                                ?.width(mActivity!!.resources.getInteger(R.integer.mileagemapline).toFloat())
                                ?.zIndex(java.lang.Float.MAX_VALUE)
                        )
                    }

                    // The camera fits the route's bounds, with the inherited mPaddingMap as the
                    // margin.
                    val bounds = response.latLngBounds
                    val update = CameraUpdateFactory.newLatLngBounds(bounds, mPaddingMap)

                    mapView?.setTrafficEnabled(false)
                    mapView?.animateCamera(update)

                    // Each marker is added only when the response carries that coordinate.
                    val startLatLng = response.startLatLng
                    if (startLatLng != null) {
                        addStartMarker(startLatLng)
                    }
                    val endLatLng = response.endLatLng
                    if (endLatLng != null) {
                        addEndMarker(endLatLng)
                    }
                }
            }
        } catch (e:Exception)
        {
            log.LogError(e.message)
        }
    }

    /**
     * Does nothing when the fragment has no activity. Otherwise it places the finish icon, built
     * from a vector drawable through mapService, at latLng.
     */
    private fun addEndMarker(latLng: LatLng) {
        if (mActivity != null) {
            val iconDescriptor = mapService.bitmapDescriptorFromVector(requireContext(), R.drawable.marker_finish_big)

            val markerOptions = MarkerOptions()
                .icon(iconDescriptor)
                .position(latLng)
            mapView?.addMarker(markerOptions)
        }
    }

    /**
     * Same as addEndMarker, but with the start icon.
     */
    private fun addStartMarker(latLng: LatLng) {
        if (mActivity != null) {
            val iconDescriptor = mapService.bitmapDescriptorFromVector(requireContext(), R.drawable.marker_start_big)

            val markerOptions = MarkerOptions()
                .icon(iconDescriptor)
                .position(latLng)
            mapView?.addMarker(markerOptions)
        }
    }

    /**
     * Inflates the journey_pin layout and writes the count into it. It measures the view without
     * constraints and lays it out at its natural size, then paints the background and the view
     * onto an ARGB_8888 bitmap of that size. For example, 3 gives a pin showing "3".
     */
    private fun getMarkerBitmapFromView(journeys:Int): Bitmap {

        val customMarkerView = (mActivity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.journey_pin, null)
        val mtext = customMarkerView.findViewById<TextView>(R.id.number_of_journeys)

        mtext.text = journeys.toString()

        customMarkerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        customMarkerView.layout(0, 0, customMarkerView.measuredWidth, customMarkerView.measuredHeight)
        customMarkerView.buildDrawingCache()
        val returnedBitmap = Bitmap.createBitmap(customMarkerView.measuredWidth, customMarkerView.measuredHeight,
            Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        val drawable = customMarkerView.background
        drawable?.draw(canvas)
        customMarkerView.draw(canvas)
        return returnedBitmap
    }

    /**
     * The raw string is shown first, so when parsing fails the text stays as given. On a
     * successful parse it is replaced with HH:mm. Both formatters use the default locale and time
     * zone.
     */
    fun setTimeForView(textView: TextView, time: String) {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        textView.text = time

        try {
            val parsedDate = dateFormat.parse(time)
            textView.text = SimpleDateFormat("HH:mm").format(parsedDate)
        } catch (e:Exception) {
        }
    }

    /**
     * Uses the trip's cached journeyResponse when present. Otherwise it posts customer, driver
     * type and the trip's UTC start and end, and the result arrives later in parseSuccess. The
     * fetch branch dereferences the trip, which CompleteMapReady only passes when non-null.
     */
    private fun LoadJourney(myTrip: IndividualJourneyTrip?) {
        theTripToShow = myTrip

        if (myTrip?.journeyResponse != null) {
            currentResponse = myTrip.journeyResponse!!
            stopSpinner()
            ShowCurrentJourney()
        } else {
            params.clear()
            params["customer"] = core.customerId
            val driverType = core.driverType
            // The driver type supplies both the parameter name and its value.
            params[driverType.key] = driverType.id
            params["date_start_utc"] = theTripToShow!!.date_start_utc
            params["date_end_utc"] = theTripToShow!!.date_end_utc
            try {
                val postData = getPostDataString(params)
                networkCall = NetworkCalls.Get_Individual_Journeys
                PostNetworkRequest(URLConstructor.constructor.journeys, postData, MEDIA_TYPE_FORM)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Acts only when the last request was a journey fetch. A null parse result is replaced with an
     * empty JourneyBase, so processing runs on empty data instead of failing. Drawing is posted
     * with runOnUiThread, so it happens on the UI thread whichever thread delivered the reply.
     */
    override fun parseSuccess(response: String) {
        stopSpinner()
        log.LogLongEntry(response)

        if (networkCall == NetworkCalls.Get_Individual_Journeys) {

            try {
                var jsonResponse: JourneyBase? =
                    gson.fromJson(response, JourneyBase::class.java)
                if (jsonResponse == null) {
                    jsonResponse = JourneyBase()
                }
                jsonResponse.Listit()

                currentResponse = MapService.instance.processJourneyBase(jsonResponse)

                mActivity?.runOnUiThread(Runnable { ShowCurrentJourney() })
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Stores the enum on fragmentID and its ordinal in the arguments under "index".
         */
        fun newInstance(index: Fragments): MileageMapFragment {
            val f = MileageMapFragment()
            // Supply the index as an argument.
            val args = Bundle()
            f.fragmentID = index
            args.putInt("index", index.ordinal)
            f.arguments = args
            return f
        }
    }
}
