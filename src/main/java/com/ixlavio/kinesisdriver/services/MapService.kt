/*
 * Turns journey-history JSON into Journey models, turns those models into map-ready
 * JourneyResponse objects, and maps event types and severities to pin drawables, colours and
 * strings. The create...Object methods read the first id from "services" (or "drivers"), pull that
 * driver's journeys out of "journey_data", and build one JourneyStep per journey with its points
 * and start and end times. The process... methods then walk those steps in order to collect a
 * single polyline, bounds, first and last points and totals. createJourneyURL uses a processed
 * response to build a static-map image URL, and caches the map size on the shared instance the
 * first time it runs. The pin, colour and text helpers all pass their string codes through
 * intFromStringMapHelper.
 */
package com.ixlavio.kinesisdriver.services

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.helpers.JArray
import com.ixlavio.kinesisdriver.helpers.JBool
import com.ixlavio.kinesisdriver.helpers.JDouble
import com.ixlavio.kinesisdriver.helpers.JInt
import com.ixlavio.kinesisdriver.helpers.JObject
import com.ixlavio.kinesisdriver.helpers.JString
import com.ixlavio.kinesisdriver.helpers.convertToDouble
import com.ixlavio.kinesisdriver.helpers.getMinutesFromStringTime
import com.ixlavio.kinesisdriver.helpers.convertMinutesToStringTime
import com.ixlavio.kinesisdriver.models.journeyhistorys.IndividualJourneyTrip
import com.ixlavio.kinesisdriver.models.journeyhistorys.Journey
import com.ixlavio.kinesisdriver.models.journeyhistorys.JourneyBase
import com.ixlavio.kinesisdriver.models.journeyhistorys.JourneyData
import com.ixlavio.kinesisdriver.models.journeyhistorys.JourneyResponse
import com.ixlavio.kinesisdriver.models.journeyhistorys.JourneyStep
import com.ixlavio.kinesisdriver.models.journeyhistorys.JourneyTrip
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MapService : BaseService() {
    companion object {
        /**
         * Shared single instance, so mapWidth, mapHeight and the trip fields are the same for
         * every caller that goes through it.
         */
        @JvmField val instance = MapService()
        fun getInstance() = instance
    }

    /**
     * Zero until createJourneyURL first works them out from the screen width; after that the same
     * size is reused for every URL.
     */
    private var mapWidth = 0
    private var mapHeight = 0

    /**
     * Starts as an empty trip rather than null; the setter still lets callers clear it by passing
     * null.
     */
    @JvmField var theTripToShow: IndividualJourneyTrip? =
        IndividualJourneyTrip()
    fun setTheTripToShow(trip: IndividualJourneyTrip?) { theTripToShow = trip }

    var theFullTripToShow: IndividualJourneyTrip? = null
        private set

   var shouldUpdateMap = true

    /**
     * Builds a Journey for the first listed driver only, and "journey_playback" decides where each
     * journey's points come from. When it is true, points and event details come from
     * journey_playback_data.map_data, startTime stays empty and endTime is the last time_text.
     * When it is false, plain coordinates come from journey_data, with startTime and endTime taken
     * from the first and last time_for_display. An empty Journey is returned when there is no
     * driver id, journey_data, driver entry or usable journey.
     */
    fun createJourneyObject(jsonToParse: String): Journey {
        log.LogLongEntry("Journey Data: $jsonToParse")
        var json = JSONObject()
        // A parse failure is only logged; the rest of the method then runs against an empty
        // object.
        try {
            json = JSONObject(jsonToParse)
        } catch (e: JSONException) {
            log.LogError("Died")
        }

        var driverArray: JSONArray = json.JArray("services")

        // "services" is tried first; "drivers" is read only when "services" holds nothing.
        if (driverArray.length() == 0) {
            driverArray = json.JArray("drivers")
        }

        if (driverArray.length() > 0) {
            // Only index 0 is used; any further driver ids are ignored.
            val driverId = driverArray.JString(0)
            val journeyData = json.JObject("journey_data")
            val showPlayback = json.JBool("journey_playback")
            if (journeyData != null) {
                val driverJourneys = journeyData.JObject(driverId)
                val journeysToProcess: ArrayList<JourneyStep> = ArrayList()
                if (driverJourneys != null) {
                    val journeys = driverJourneys.JArray("journeys")
                    val numberJourneys: Int = journeys.length()
                    for (index in 0 until numberJourneys) {
                        val journey = journeys.JObject(index)
                            val journeyForMap = JourneyStep()

                            journeyForMap.journeyDataList = ArrayList()
                        // time tracks the latest point's time so that after the loop it becomes
                        // the step's endTime; a journey with no points leaves both times as "".
                        var time = ""
                            journeyForMap.startTime = time
                        if (journey != null) {
                            if (showPlayback) {
                                val playbackData = journey.JObject("journey_playback_data")
                                if (playbackData != null) {
                                    val journeyData2 = playbackData.JArray("map_data")
                                    val numberDataPoints: Int = journeyData2.length()
                                    for (dataIndex in 0 until numberDataPoints) {
                                        // Entries that are not objects are skipped, so a step can
                                        // hold fewer points than its array.
                                        val dataPoint = journeyData2.JObject(dataIndex)
                                        if (dataPoint != null) {
                                            val lon = dataPoint.JDouble("lon")
                                            val lat = dataPoint.JDouble("lat")
                                            val dataToAdd =
                                                JourneyData(lat, lon)
                                            dataToAdd.eventLocation = dataPoint.JString("location")
                                            dataToAdd.date_text = dataPoint.JString("date_text")
                                            dataToAdd.time_text = dataPoint.JString("time_text")
                                            dataToAdd.event_type_text =
                                                dataPoint.JString("event_type_text")
                                            dataToAdd.speed_limit_text =
                                                dataPoint.JString("speed_limit_text")
                                            // Speed is kept as whole-number text by cutting off
                                            // the fraction.
                                            dataToAdd.speed =
                                                SensibleSpeedReading(dataPoint.JString("speed"))

                                            dataToAdd.speed_measure_text =
                                                dataPoint.JString("speed_measure_text")
                                            dataToAdd.percentage_over_speed_limit =
                                                dataPoint.JInt("percentage_over_speed_limit")
                                            dataToAdd.event_type = dataPoint.JString("event_type")
                                            dataToAdd.severity_level = dataPoint.JString("severity_level")
                                            // In this branch time comes from time_text, and
                                            // startTime is never set.
                                            time = dataToAdd.time_text

                                            journeyForMap.journeyDataList.add(dataToAdd)
                                        }
                                    }
                                }
                            } else {
                                val journeyData2 = journey.JArray("journey_data")
                                val numberDataPoints: Int =  journeyData2.length()
                                for (dataIndex in 0 until numberDataPoints) {
                                    val dataPoint = journeyData2.JObject(dataIndex)
                                    if (dataPoint != null) {
                                        // Only index 0 sets startTime, so if that entry is not an
                                        // object, startTime stays empty even when later points
                                        // exist.
                                        if (dataIndex == 0) {
                                            journeyForMap.startTime = dataPoint.JString("time_for_display")
                                        }

                                        time = dataPoint.JString("time_for_display")

                                        // Here lat and lon are nested objects whose "_element"
                                        // holds the number. A point missing either one is dropped,
                                        // but its time above still counts toward the end time.
                                        val lon = dataPoint.JObject("lon")
                                        val lat = dataPoint.JObject("lat")

                                        if (lon != null && lat != null) {
                                            val latReading: Double = lat.JDouble("_element")
                                            val lonReading: Double =
                                                lon.JDouble("_element")


                                            val dataToAdd =
                                                JourneyData(latReading, lonReading)

                                            journeyForMap.journeyDataList.add(dataToAdd)
                                        }
                                    }
                                }
                            }

                            journeyForMap.endTime = time
                            // A step is added even when it has no points, as long as the journey
                            // entry itself was an object.
                            journeysToProcess.add(journeyForMap)
                        }
                    }

                    // Starts as the feed's flag and can only be switched off below, never on.
                    var newShowPlayback = showPlayback

                    if (journeysToProcess.size > 0) {
                        // A journey without a proper end time has not completed, so no playback
                        if (journeysToProcess.last().endTime.length <= 3) {
                                newShowPlayback = false
                        }

                        val journey = Journey()
                        journey.id = driverId
                        journey.showPlayback = newShowPlayback
                        journey.journeys = journeysToProcess

                        // When no journey was usable, control falls through to the empty Journey
                        // at the end.
                        return journey
                    }
                }
            }
        }

        return Journey()
    }

    /**
     * Cuts off everything from the first dot without rounding: "56.7" gives "56", while "56" and
     * "" come back unchanged.
     */
    fun SensibleSpeedReading(speed:String):String {
        if (speed.contains(".")) {
            return speed.substringBefore(".")
        }

        return speed
    }

    /**
     * Flattens the steps into one response. Every step's points go, in order, into a single
     * polyline and bounds, so the line also joins the end of one journey to the start of the next.
     * The first point becomes startLatLng and the last becomes endLatLng, which stays null when no
     * step has points. Distance and drive time are summed from each step's distance and duration
     * strings. An empty journey list gives a response that holds only the journey.
     */
    fun processJourney(journey: Journey): JourneyResponse {
        val response = JourneyResponse()

        if (journey.journeys.size > 0) {
            val boundBuilder: LatLngBounds.Builder = LatLngBounds.Builder()
            // Holds the most recent point; after the loops it is the last point overall, or null
            // if there were none.
            var latLng: LatLng? = null
            var numberJourneys = 0
            var driveTime = 0
            var totalDistance = 0.0
            var showInitialPin = true
            val polyLineOptions = PolylineOptions()
            // Start and finish times come from the first and last steps even when those are empty
            // strings.
            response.startTime = journey.journeys[0].startTime
            response.finishTime = journey.journeys[journey.journeys.size - 1].endTime
            for (j in journey.journeys) {
                numberJourneys++
                totalDistance += convertToDouble(j.distance)
                driveTime += getMinutesFromStringTime(j.duration)

                for (data in j.getData()) {
                    latLng = LatLng(data.latitude, data.longitude)

                    if (showInitialPin) {
                        response.startLatLng = latLng
                        showInitialPin = false
                    }
                    polyLineOptions.add(latLng)
                    boundBuilder.include(latLng)
                }
            }

            response.endLatLng = latLng
            response.numberJourneys = numberJourneys
            // driveTime is summed as a minute count and turned back into display text only once,
            // after the loop.
            response.driveTime = convertMinutesToStringTime(driveTime)
            response.distance = totalDistance
            response.polylineOptions = polyLineOptions
            // build() throws if no point was included, so the bounds stay null when no journey
            // has data points.
            if (latLng != null) response.latLngBounds = boundBuilder.build()
        }

        response.journey = journey

        return response
    }

    @Throws(ParseException::class)
    fun createFullJourneyObject(jsonToParse: String): Journey {
        log.LogLongEntry("Journey Data: $jsonToParse")
        var json = JSONObject()
        try {
            json = JSONObject(jsonToParse)
        } catch (e: JSONException) {
            log.LogError("Died")
        }

        var driverArray: JSONArray = json.JArray("services")

        if (driverArray.length() == 0) {
            driverArray = json.JArray("drivers")
        }

        if (driverArray.length() > 0) {
            val driverId = driverArray.JString(0)
            val journeyData = json.JObject("journey_data")
            if (journeyData != null) {
                val driverJourneys = journeyData.JObject(driverId)
                val journeysToProcess: ArrayList<JourneyStep> =
                    ArrayList()
                // Running total in milliseconds across journeys; for example, a journey from 10:00
                // to 11:30 on one day adds 5,400,000.
                var currentDuration: Long = 0
                if (driverJourneys != null) {
                    val journeys = driverJourneys.JArray("journeys")
                    val numberJourneys: Int = journeys.length()
                    for (index in 0 until numberJourneys) {
                        val journey = journeys.JObject(index)

                        if (journey != null) {
                            val journeyForMap = JourneyStep()
                            journeyForMap.journeyDataList = ArrayList()

                            journeyForMap.startTime = ""

                            var time = ""
                            val journeyData2 = journey.JArray("journey_data")
                            val numberDataPoints: Int = journeyData2.length()
                            for (dataIndex in 0 until numberDataPoints) {
                                val dataPoint = journeyData2.JObject(dataIndex)
                                if (dataPoint != null) {
                                    if (dataIndex == 0) {
                                        // Same rule as createJourneyObject: only an object at
                                        // index 0 supplies the start time.
                                        journeyForMap.startTime = dataPoint.JString("time_for_display")
                                    }

                                    time = dataPoint.JString("time_for_display")

                                    val lon = dataPoint.JObject("lon")
                                    val lat = dataPoint.JObject("lat")
                                    if (lon != null && lat != null) {
                                        val latReading: Double = lat.JDouble("_element")
                                            val lonReading: Double =
                                                lon.JDouble("_element")


                                        val dataToAdd =
                                            JourneyData(latReading, lonReading)


                                        journeyForMap.journeyDataList.add(dataToAdd)
                                    }
                                }
                            }

                            // endTime is the last entry's time even when that entry had no
                            // coordinates.
                            journeyForMap.endTime = time

                            // getDuration throws ParseException if either time is not "dd/MM/yyyy
                            // HH:mm", so a journey with no points, whose times are empty, adds none.
                            if (numberDataPoints > 0) currentDuration += getDuration(journeyForMap.startTime, journeyForMap.endTime)

                            // Steps with no points are still added, so the list can hold empty
                            // steps.
                            journeysToProcess.add(journeyForMap)
                        }
                    }

                    // Reached even with zero journeys, so the result can carry an id and an empty
                    // list.
                    val journey = Journey()
                    journey.id = driverId
                    journey.showPlayback = false
                    journey.duration = currentDuration
                    journey.journeys = journeysToProcess

                    return journey
                }
            }
        }

        return Journey()
    }

    /**
     * Same walk as processJourney, with two differences. endLatLng is set only when the last
     * step's endTime is longer than three characters, matching the end-time check in
     * createJourneyObject. When the steps' durations sum to zero minutes, the drive time comes
     * from journey.duration instead.
     */
    fun processFullJourney(journey: Journey): JourneyResponse {
        val response = JourneyResponse()

        if (journey.journeys.size > 0) {
            val boundBuilder: LatLngBounds.Builder = LatLngBounds.Builder()
            var latLng: LatLng? = null
            var numberJourneys = 0
            var driveTime = 0
            var totalDistance = 0.0
            var showInitialPin = true
            val polyLineOptions = PolylineOptions()
            response.startTime = journey.journeys[0].startTime
            response.finishTime = journey.journeys[journey.journeys.size - 1].endTime
            for (j in journey.journeys) {
                numberJourneys++
                totalDistance += convertToDouble(j.distance)
                driveTime += getMinutesFromStringTime(j.duration)

                for (data in j.getData()) {
                    latLng = LatLng(data.latitude, data.longitude)

                    if (showInitialPin) {
                        response.startLatLng = latLng
                        showInitialPin = false
                    }
                    polyLineOptions.add(latLng)
                    boundBuilder.include(latLng)
                }
            }

            // For example, an endTime of "" leaves endLatLng null even though the polyline and
            // bounds still hold every point.
            if (journey.journeys[journey.journeys.size - 1].endTime.length > 3) {
                response.endLatLng = latLng
            } else {
                response.endLatLng = null
            }

            response.numberJourneys = numberJourneys

            // The fallback's integer division drops partial minutes: 5,430,000 ms gives 90
            // minutes.
            if (driveTime == 0) {
                // Fall back to the duration (in milliseconds) worked out from the start and end times
                response.driveTime = convertMinutesToStringTime(journey.duration.toInt() / 60000)
            } else {
                response.driveTime = convertMinutesToStringTime(driveTime)
            }
            response.distance = totalDistance
            response.polylineOptions = polyLineOptions
            if (latLng != null) response.latLngBounds = boundBuilder.build()
        }

        response.journey = journey

        return response
    }

    @Throws(ParseException::class)
    private fun getDuration(startTime: String, endTime: String): Long {
        val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm")

        val startDate = simpleDateFormat.parse(startTime)
        val endDate = simpleDateFormat.parse(endTime)

        return endDate.time - startDate.time
    }

    /**
     * Returns "Unknown" unless the response has at least two points. Otherwise it builds a Static
     * Maps URL for a roadmap with a red path of weight 5, the points encoded by PolyUtil.encode,
     * and the key appended last.
     */
    fun createJourneyURL(c: Context, journey: JourneyResponse): String {
        var url = "Unknown"

        if (journey.polylineOptions.points != null &&journey.polylineOptions.points.size > 1) {
            // Worked out once: a screenWidth of 1080 gives a map 810 wide and 405 tall, so size
            // becomes "810x405".
            if (mapWidth == 0 || mapHeight == 0) {
                mapWidth = (display.screenWidth * 0.75f).toInt()
                mapHeight = mapWidth / 2
            }

            val size = ("" + mapWidth + "x" + mapHeight)

            url = "https://maps.googleapis.com/maps/api/staticmap?size=" + size + "&maptype=roadmap" + "&path=color:0xff0000|weight:5"

            if (journey.polylineOptions.points != null) {
                url += "|enc:" + PolyUtil.encode(journey.polylineOptions.points)
            }

            // The key is kept as the last parameter, so the log line below can drop it along with
            // everything after it.
            url += "&key=" + "YOUR_GOOGLE_MAPS_API_KEY"
        }

        // The API key is left out of the log
        LoggingService.getSharedService().LogNetwork("URL: " + url.substringBefore("&key="))

        return url
    }

    /**
     * Formats with at most p fraction digits, drops trailing zeros, and uses default-locale
     * grouping and HALF_EVEN rounding. In an English locale, (1234.5, 2) gives "1,234.5" and (2.0,
     * 2) gives "2".
     */
    fun getShortFloat(f: Double, p: Int): String {
            val numberOfDecimalPlaces = DecimalFormat()
            numberOfDecimalPlaces.maximumFractionDigits = p
            return numberOfDecimalPlaces.format(f)
    }

    // Event types: 11 idling, 52 braking, 51 acceleration, 13 speeding, 99 cornering.
    // Severities: 0 high, 1 medium, 2 low.

fun findPinFor(type: String, severity: String): Int {
        // The type text goes through intFromStringMapHelper, so "BRAKING" and "52" both give 52. A
        // lower-case name is not matched there and becomes 2, which the overload below maps to the
        // default yellow speeding pin.
        val eventType = intFromStringMapHelper(type)

        return findPinFor(eventType, severity)
    }

    /**
     * The input is upper-cased first, so case does not matter here. Every known type gets its
     * low-severity ("2") pin; an unknown name goes through type 1, which matches no branch and
     * gives the yellow speeding pin.
     */
    fun findPinFor(type: String): Int {
        when (type.uppercase(Locale.getDefault())) {
            "IDLING" -> return findPinFor(11, "2")
            "BRAKING" -> return findPinFor(52, "2")
            "ACCELERATION" -> return findPinFor(51, "2")
            "SPEEDING" -> return findPinFor(13, "2")
            "CORNERING" -> return findPinFor(99, "2")
        }
        return findPinFor(1, "2")
    }

    /**
     * Idling has one pin whatever the severity. For the other four types, severity 0, 1 or 2 picks
     * the red, orange or yellow pin, and any other severity gives yellow. Any other type also
     * gives the yellow speeding pin. For example, (51, "MEDIUM") gives severity 1 and so
     * ic_accelerationorange.
     */
    fun findPinFor(type: Int, severity: String): Int {
        val severityType = intFromStringMapHelper(severity)

        return when (type) {
            11 -> R.drawable.ic_idling
            52 -> when (severityType) {
                0 -> R.drawable.ic_brakingred
                1 -> R.drawable.ic_brakingorange
                2 -> R.drawable.ic_brakingyellow
                else -> R.drawable.ic_brakingyellow
            }
            51 -> when (severityType) {
                0 -> R.drawable.ic_accelerationred
                1 -> R.drawable.ic_accelerationorange
                2 -> R.drawable.ic_accelerationyellow
                else -> R.drawable.ic_accelerationyellow
            }
            13 -> when (severityType) {
                0 -> R.drawable.ic_speedingred
                1 -> R.drawable.ic_speedingorange
                2 -> R.drawable.ic_speedingyellow
                else -> R.drawable.ic_speedingyellow
            }
            99 -> when (severityType) {
                0 -> R.drawable.ic_corneringred
                1 -> R.drawable.ic_corneringorange
                2 -> R.drawable.ic_corneringyellow
                else -> R.drawable.ic_corneringyellow
            }
            else -> R.drawable.ic_speedingyellow
        }
    }

    /**
     * Only 0 and 1 are checked, so every other value, including unparsable text that becomes 2,
     * gets the low colour.
     */
    fun findColourForSeverity(severity: String): Int {
        return when (intFromStringMapHelper(severity)) {
            0 -> R.color.severity_high
            1 -> R.color.severity_medium
            else -> R.color.severity_low
        }
    }

    /**
     * Same mapping as the colour lookup, returning the long severity string resource.
     */
    fun findTextForSeverity(severity: String): Int {
        return when (intFromStringMapHelper(severity)) {
            0 -> R.string.severity_high
            1 -> R.string.severity_medium
            else -> R.string.severity_low
        }
    }

    /**
     * Same mapping again, returning the short high, medium or low string resource.
     */
    fun findShortTextForSeverity(severity: String): Int {
        return when (intFromStringMapHelper(severity)) {
            0 -> R.string.high
            1 -> R.string.medium
            else -> R.string.low
        }
    }

    /**
     * Named codes match only in exact upper case; anything else is parsed as an integer, and text
     * that is not a number becomes 2. For example, "HIGH" gives 0, "13" gives 13, and "high" gives
     * 2.
     */
    fun intFromStringMapHelper(number: String): Int {
        when (number) {
            "IDLING" -> return 11
            "BRAKING" -> return 52
            "ACCELERATION" -> return 51
            "SPEEDING" -> return 13
            "CORNERING" -> return 99
            "HIGH" -> return 0
            "MEDIUM" -> return 1
            "LOW" -> return 2
        }
        return try {
            number.toInt()
        } catch (e: Exception) {
            2
        }
    }


    /**
     * Draws the vector at its intrinsic size onto an ARGB_8888 bitmap and wraps that bitmap as a
     * map BitmapDescriptor. The !! throws if the resource cannot be loaded, and createBitmap
     * throws if the drawable reports a width or height of zero or less.
     */
    fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor {
        val vectorDrawable: Drawable = ContextCompat.getDrawable(context, vectorResId)!!
        // A drawable's bounds start empty, so without this call nothing would be drawn and the
        // bitmap would stay blank.
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight())
        val bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Follows processFullJourney but for a JourneyBase: points come from each step's eventList,
     * and each event is also converted into response.journeyDataList. Distance is fixed at 0, no
     * drive time is set, and the input is stored as journeyBase rather than journey.
     */
    fun processJourneyBase(journey: JourneyBase): JourneyResponse {
        val response = JourneyResponse()

        if (journey.journeyList.size > 0) {
            val boundBuilder: LatLngBounds.Builder = LatLngBounds.Builder()
            var latLng: LatLng? = null
            var numberJourneys = 0
            var showInitialPin = true
            val polyLineOptions = PolylineOptions()
            response.startTime = journey.journeyList[0].startTime
            response.finishTime = journey.journeyList[journey.journeyList.size - 1].endTime
            for (j in journey.journeyList) {
                numberJourneys++


                for (i in j.eventList.indices) {
                    // Converted events are added in the same order as the polyline points, so
                    // entry i of journeyDataList lines up with the i-th point across all steps.
                    response.journeyDataList.add(j.eventList.get(i).convertJourneyEvent())

                    latLng = LatLng(j.eventList[i].lat, j.eventList[i].lon)

                    if (showInitialPin) {
                        response.startLatLng = latLng
                        showInitialPin = false
                    }
                    polyLineOptions.add(latLng)
                    boundBuilder.include(latLng)
                }
            }

            if (journey.journeyList[journey.journeyList.size - 1].endTime.length > 3) {
                response.endLatLng = latLng
            } else {
                response.endLatLng = null
            }

            response.numberJourneys = numberJourneys

            response.distance = 0.0
            response.polylineOptions = polyLineOptions
            if (latLng != null) response.latLngBounds = boundBuilder.build()
        }

        response.journeyBase = journey

        return response
    }

    /**
     * Uses a numeric scheme separate from findPinFor(Int, String): codes 2 and 4 to 14 each pick
     * one pin, and any other code, including 3, gets the yellow speeding pin. The schemes overlap,
     * so 11 gives the red braking pin here but the idling pin there, and 13 gives the orange
     * cornering pin here but a speeding pin there.
     */
    fun findPinFor(type: Int): Int {
        var pin = R.drawable.ic_speedingyellow
        when (type) {
            2 -> pin = R.drawable.ic_idling
            4 -> pin = R.drawable.ic_speedingorange
            5 -> pin = R.drawable.ic_speedingred
            6 -> pin = R.drawable.ic_accelerationyellow
            7 -> pin = R.drawable.ic_accelerationorange
            8 -> pin = R.drawable.ic_accelerationred
            9 -> pin = R.drawable.ic_brakingyellow
            10 -> pin = R.drawable.ic_brakingorange
            11 -> pin = R.drawable.ic_brakingred
            12 -> pin = R.drawable.ic_corneringyellow
            13 -> pin = R.drawable.ic_corneringorange
            14 -> pin = R.drawable.ic_corneringred
        }
        return pin
    }
}
