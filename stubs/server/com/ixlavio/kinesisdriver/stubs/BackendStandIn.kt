/*
 * BackendStandIn: a STAND-IN for the app's backend, not the real one. The real backend cannot be reached from
 * here, so this small server (okhttp's mockwebserver, on localhost only) answers the REST calls and the GraphQL
 * query `Vehicles` / subscription `Services` (graphql-ws over a WebSocket, as Apollo Android 2.x speaks it) that
 * the app makes. Every answer is computed per request
 * from stubs/server-data/backend-data.json (journey days are relative to today) and the request; flags and
 * comments the app sends stay changed while it runs. Used in-process by the tests and the start, or on its own
 * (see README.md).
 */
package com.ixlavio.kinesisdriver.stubs

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.*
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * Serves the app's REST and GraphQL calls from one in-memory copy of the data file that start
 * loads, locking on this object for each HTTP request, each socket message, setIgnition and
 * addJourney, so all of them see one state. A login reply's token then authorises the REST paths,
 * while the GraphQL paths take a customer's graphql_token, and vehicle changes reach open
 * graphql-ws subscriptions through push. Where it mimics public services it does less than they
 * do: it never parses GraphQL documents, and its directions are straight lines, not road routes.
 */
class BackendStandIn {
    class Place(val name: String = "", val street: String = "", val town: String = "", val post_code: String = "",
                val country: String = "", val lat: Double = 0.0, val lon: Double = 0.0)
    class CustomerData(val id: String = "", val name: String = "", val graphql_token: String = "", val service_number: String = "")
    class UserData(val id: Int = 0, val email: String = "", val password: String = "", val first_name: String = "",
                   val last_name: String = "", val device_id: String = "", val driver_id: String = "",
                   val distance_measure: Int = 1, val permissions: List<String> = listOf(),
                   val group_permissions: List<String> = listOf(), val customers: List<String> = listOf())
    class Vehicle(val service_id: String = "", val registration: String = "", val customer: String = "",
                  var latitude: Double = 0.0, var longitude: Double = 0.0, var ignition_state: String = "Off",
                  var is_private: Boolean = false, var privacy_flag_status: String = "OFF")
    /** Points are [lat, lon, speed mph, limit mph], one every `step` seconds from `start` (UTC) on today + `day`. */
    class Journey(val service_id: String = "", val driver_id: String = "", val day: Long = 0, val start: String = "",
                  val step: Int = 60, val points: List<List<Double>> = listOf(), var personal: Boolean = false,
                  var private: Boolean = false) {
        @Transient var begin = 0L
        @Transient var comment: String? = null
        val end get() = begin + step * (points.size - 1)
        fun time(i: Int) = begin + step * i
        val km get() = (1 until points.size).sumOf { distanceKm(points[it - 1][0], points[it - 1][1], points[it][0], points[it][1]) }
    }
    /** A driving event at one point of a journey; speeding and idling severities are computed. */
    class Event(val journey: Int = 0, val point: Int = 0, val type: Int = 0, val severity: String = "", val idle: Int = 0) {
        @Transient lateinit var trip: Journey
        val at get() = trip.points[point]
    }
    class BackendData(val places: List<Place> = listOf(), val customers: List<CustomerData> = listOf(),
                      val users: List<UserData> = listOf(), val vehicles: List<Vehicle> = listOf(),
                      val journeys: List<Journey> = listOf(), val events: List<Event> = listOf())

    private var server: MockWebServer? = null
    lateinit var data: BackendData
        private set
    private val tokens = HashMap<String, UserData>()
    private val sockets = CopyOnWriteArrayList<GraphQLSocket>()
    private val gson = GsonBuilder().disableHtmlEscaping().serializeNulls().create()
    private val permissionNames = listOf("can_access_live_map", "can_access_journey_history",
        "can_access_driver_performance", "can_manage_kinesis_groups", "can_set_journey_privacy")
    private val eventNames = mapOf(11 to "Idling", 13 to "Speeding", 51 to "Harsh acceleration", 52 to "Harsh braking", 99 to "Harsh cornering")

    /** Loads the data afresh (dates relative to today) and listens on localhost:port. */
    fun start(port: Int = 8765) {
        data = gson.fromJson(javaClass.getResourceAsStream("/backend-data.json")!!.reader(), BackendData::class.java)
        data.journeys.forEach { it.begin = beginOf(it) }
        data.events.forEach { it.trip = data.journeys[it.journey] }
        tokens.clear()
        quiet.level = Level.WARNING
        server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = answer(request).apply {
                    delays[request.requestUrl!!.encodedPath.trim('/')]?.let { setHeadersDelay(it, TimeUnit.MILLISECONDS) }
                }
            }
            start(InetAddress.getByName("127.0.0.1"), port)
        }
    }

    fun shutdown() {
        sockets.forEach { it.ws?.close(1001, null) }
        sockets.clear()
        server?.shutdown()
        server = null
    }

    /** For tests: paths (as "vapi/v1/...", no slashes at the ends) answered with a 500, and replies held back by ms. */
    val failing = HashSet<String>()
    val delays = HashMap<String, Long>()

    private fun beginOf(j: Journey) = LocalDate.now(ZoneOffset.UTC).plusDays(j.day).atTime(LocalTime.parse(j.start)).toEpochSecond(ZoneOffset.UTC)

    /** For tests: one more journey, timed from its day and start as the data's journeys are. */
    fun addJourney(j: Journey) = synchronized(this) { j.begin = beginOf(j); (data.journeys as MutableList).add(j) }

    /** For tests: the live state of a vehicle. */
    fun vehicle(serviceId: String) = data.vehicles.first { it.service_id == serviceId }

    /** For tests: ignition on or off; a SET privacy flag becomes ACTIVE at ignition on and ends at ignition off. */
    fun setIgnition(serviceId: String, on: Boolean) = synchronized(this) {
        val v = vehicle(serviceId)
        v.ignition_state = if (on) "On" else "Off"
        if (on && v.privacy_flag_status == "SET") { v.privacy_flag_status = "ACTIVE"; v.is_private = true }
        if (!on && v.privacy_flag_status == "ACTIVE") { v.privacy_flag_status = "OFF"; v.is_private = false }
        push(v)
    }

    private fun answer(r: RecordedRequest): MockResponse = synchronized(this) {
        val path = r.requestUrl!!.encodedPath.trim('/')
        if (path == "graphql") return graphql(r)
        if (path in failing) return reply(mapOf("detail" to "Server error."), 500)
        val p = params(r)
        if (path == "vapi/v1/accounts/users/login") {
            val u = data.users.firstOrNull { it.email.equals(p["username"], true) && it.password == p["password"] }
                ?: return reply(mapOf("detail" to "Invalid username/password."), 401)
            val token = UUID.randomUUID().toString().replace("-", "")
            tokens[token] = u
            return reply(mapOf("token" to token, "id" to u.id))
        }
        val user = tokens[r.getHeader("Authorization").orEmpty().removePrefix("Token ").trim()]
            ?: return reply(mapOf("detail" to "Invalid Token."), 401)
        val miles = (p["distance_unit"] ?: user.distance_measure.toString()) == "1"
        val end = p["date_end_utc"] ?: p["date_end"]
        val to = end?.let { parseApi(it) } ?: (LocalDate.now(ZoneOffset.UTC).toEpochDay() * 86400 + 86399)
        val daily = p["breakdown_type"] == "DAILY"
        val start = (p["date_start_utc"] ?: p["date_start"])?.let { parseApi(it) } ?: (to / 86400 - 30) * 86400
        val from = if (daily) min(start, (to / 86400 - 30) * 86400) else start
        val base = "api/v4/mobile/kinesis/"
        return when {
            path.startsWith("vapi/v1/accounts/users/users/") -> reply(userInfo(user))
            path == "vapi/v1/telematics/driver-app/set-private-mileage-flag" -> {
                val body = JsonParser.parseString(r.body.readUtf8()).asJsonObject
                val starts = body.getAsJsonArray("journeys").map { it.asString }
                ownTrips(user, body.get("serviceid")?.asString).filter { api(it.begin) in starts }
                    .forEach { it.personal = body.get("privateMileage").asBoolean }
                reply(mapOf("success" to true))
            }
            path == "vapi/v1/telematics/driver-app/add-journey-comment" -> {
                ownTrips(user, user.device_id).filter { api(it.begin) == p["journey"] }.forEach { it.comment = p["comment"] }
                reply(mapOf("success" to true))
            }
            path == "vapi/v1/telematics/driver-app/set-next-journey-flag" -> {
                val v = data.vehicles.first { it.service_id == p["service_id"] }
                v.privacy_flag_status = if (p["on"] != "true") "OFF" else if (v.ignition_state == "On") "ACTIVE" else "SET"
                v.is_private = v.privacy_flag_status == "ACTIVE"
                push(v)
                reply(mapOf("success" to true))
            }
            path == "vapi/v1/telematics/driver-app/set-previous-journey-flag" -> {
                val now = Instant.now().epochSecond
                data.journeys.filter { it.service_id == p["service_id"] && it.end <= now }.maxByOrNull { it.end }?.private = true
                reply(mapOf("success" to true))
            }
            path == base + "geocode" -> reply(geocode(p["lat"]!!.toDouble(), p["lon"]!!.toDouble()))
            path == base + "directions" -> reply(directions(p))
            path == base + "reports/historical/journey_history_summary" -> reply(historySummary(trips(p, from, to), miles, from, to))
            path == base + "reports/historical/individual_journeys" -> reply(individualJourneys(trips(p, from, to), miles, from, to))
            path == base + "reports/historical/map_data" -> reply(mapData(p, trips(p, from, to, true), miles))
            path == base + "reports/historical/telemetry_data" -> reply(telemetry(p, trips(p, from, to, true), miles))
            path == base + "reports/scores/company" -> reply(eventSummary(trips(p, from, to), miles, from, to, false))
            path == base + "reports/scores/summary" -> reply(eventSummary(trips(p, from, to), miles, from, to, daily))
            path == "api/v5/mobile/kinesis/reports/scores/events" -> reply(eventDetails(trips(p, from, to), p["event_type"]!!.toInt(), miles))
            else -> reply(mapOf("detail" to "Not found."), 404)
        }
    }

    // ---- helpers: requests, replies, formats ----
    private fun params(r: RecordedRequest): Map<String, String> {
        val body = r.body.clone().readUtf8()
        if (r.getHeader("Content-Type").orEmpty().contains("json") && body.isNotBlank())
            return JsonParser.parseString(body).asJsonObject.entrySet().associate { (k, v) -> k to (if (v.isJsonPrimitive) v.asString else v.toString()) }
        return body.split("&").filter { "=" in it }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
        }
    }
    private fun reply(body: Any, code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(gson.toJson(body))
    private fun fmt(pattern: String) = DateTimeFormatter.ofPattern(pattern, Locale.US).withZone(ZoneOffset.UTC)
    private fun format(pattern: String, s: Long) = fmt(pattern).format(Instant.ofEpochSecond(s))
    private fun api(s: Long) = format("yyyy-MM-dd'T'HH:mm:ss", s)
    private fun parseApi(s: String) = java.time.LocalDateTime.parse(s).toEpochSecond(ZoneOffset.UTC)
    private fun hm(s: Long) = format("HH:mm", s)
    private fun hours(secs: Long) = "%d:%02d".format(secs / 3600, secs % 3600 / 60)
    private fun two(d: Double) = String.format(Locale.US, "%.2f", d)
    private fun dist(km: Double, miles: Boolean) = if (miles) km / 1.609344 else km
    private fun speed(mph: Double, miles: Boolean) = (if (miles) mph else mph * 1.609344).roundToInt()
    private fun vehicleOf(j: Journey) = data.vehicles.firstOrNull { it.service_id == j.service_id }
    private fun driverName(j: Journey) = data.users.firstOrNull { it.driver_id == j.driver_id }?.let { "${it.first_name} ${it.last_name}" } ?: ""
    private fun nearest(lat: Double, lon: Double) = data.places.minByOrNull { distanceKm(lat, lon, it.lat, it.lon) }
        ?.takeIf { distanceKm(lat, lon, it.lat, it.lon) < 1.0 }
    private fun address(lat: Double, lon: Double) = nearest(lat, lon)?.let { "${it.street}, ${it.town}, ${it.post_code}" }
        ?: String.format(Locale.US, "%.4f, %.4f", lat, lon)

    /** Journeys of the request's customer and driver (or service), starting in [from, to] (or overlapping it). */
    private fun trips(p: Map<String, String>, from: Long, to: Long, overlap: Boolean = false) = data.journeys.filter { j ->
        (p["customer"] == null || vehicleOf(j)?.customer == p["customer"]) &&
            (p["driver_id"]?.let { j.driver_id == it } ?: p["service_id"]?.let { j.service_id == it } ?: true) &&
            (if (overlap) j.begin <= to && j.end >= from else j.begin in from..to)
    }.sortedBy { it.begin }
    private fun ownTrips(u: UserData, serviceId: String?) = data.journeys.filter {
        (u.driver_id.isNotBlank() && it.driver_id == u.driver_id) || (!serviceId.isNullOrBlank() && it.service_id == serviceId)
    }

    // ---- user info ----
    private fun userInfo(u: UserData): Map<String, Any> {
        val perms = permissionNames.withIndex().associate { (i, n) -> n to i + 1 }
        val groupPerms = permissionNames.withIndex().associate { (i, n) -> n to i + 21 }
        val customers = LinkedHashMap<String, Any>()
        u.customers.forEach { id ->
            val c = data.customers.first { it.id == id }
            customers[id] = mapOf("customer_id" to id, "name" to c.name,
                "telematics" to mapOf("fleet_type" to 1, "telematics_mpg_enabled" to false),
                "service_number" to c.service_number, "eroute_android_app_link" to "", "multi_brand_customer" to false,
                "kinesis_core_customer" to true, "country" to "GB", "graphql_token" to c.graphql_token)
        }
        return mapOf("id" to u.id, "first_name" to u.first_name, "last_name" to u.last_name, "email" to u.email,
            "device_id" to u.device_id, "driver_id" to u.driver_id, "distance_measure" to u.distance_measure,
            "user_permissions" to u.permissions.map { perms[it] }, "permissions_map" to perms,
            "groups" to u.group_permissions.map { groupPerms[it] },
            "groups_map" to mapOf("driver_app" to mapOf("permissions" to groupPerms)), "customers" to customers)
    }

    // ---- geocode, directions ----
    private fun geocode(lat: Double, lon: Double) = nearest(lat, lon).let {
        mapOf("formatted_address_components" to (it?.let { listOf(it.street, it.town, it.post_code) } ?: listOf("Not Available")),
            "street" to (it?.street ?: ""), "town" to (it?.town ?: ""), "post_code" to (it?.post_code ?: ""), "country" to (it?.country ?: ""))
    }

    private fun directions(p: Map<String, String>): Map<String, Any> {
        val q = p["search_string"].orEmpty().split("&").associate {
            it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8").replace('+', ' ').trim()
        }
        fun point(s: String?): Pair<Double, Double>? {
            if (s == null) return null
            val ll = s.split(",").mapNotNull { it.trim().toDoubleOrNull() }
            if (ll.size == 2) return ll[0] to ll[1]
            return data.places.firstOrNull { pl -> listOf(pl.name, pl.town, pl.post_code, pl.street).any { it.equals(s, true) } }?.let { it.lat to it.lon }
        }
        val a = point(q["origin"]); val b = point(q["destination"])
        // Unlike the Google Directions API, whose reply shape this copies, the route is not a road
        // route but a straight line of 11 evenly spaced points from origin to destination; from
        // (51.0, 0.0) to (52.0, 1.0), for example, both latitude and longitude step by 0.1.
        val routes = if (a == null || b == null) listOf() else {
            val pts = (0..10).map { i -> val f = i / 10.0; (a.first + (b.first - a.first) * f) to (a.second + (b.second - a.second) * f) }
            val metres = (distanceKm(a.first, a.second, b.first, b.second) * 1000).roundToInt()
            // The duration assumes a constant 48 km/h rather than road speeds, so 4,800 m gives
            // 360 s, shown as "6 mins" after rounding the minutes up.
            val secs = (metres / (48 / 3.6)).roundToInt()  // at 48 km/h
            // Each location carries both lat/lng, as the Directions API gives, and
            // latitude/longitude, which the Directions API does not give.
            fun loc(lat: Double, lng: Double) = mapOf("lat" to lat, "lng" to lng, "latitude" to lat, "longitude" to lng)
            listOf(mapOf("overview_polyline" to mapOf("points" to encodePolyline(pts)),
                "bounds" to mapOf("northeast" to loc(max(a.first, b.first), max(a.second, b.second)),
                    "southwest" to loc(min(a.first, b.first), min(a.second, b.second))),
                "legs" to listOf(mapOf("distance" to mapOf("text" to String.format(Locale.US, "%.1f km", metres / 1000.0), "value" to metres),
                    "duration" to mapOf("text" to "${(secs + 59) / 60} mins", "value" to secs),
                    "start_location" to loc(a.first, a.second), "end_location" to loc(b.first, b.second)))))
        }
        // An origin or destination that is neither a "lat,lon" pair nor a known place gives
        // ZERO_RESULTS here, where the Directions API answers NOT_FOUND for a place it cannot
        // geocode.
        return mapOf("success" to true, "status_code" to 200, "google_api_response" to
            mapOf("data" to mapOf("status" to if (routes.isEmpty()) "ZERO_RESULTS" else "OK", "routes" to routes)))
    }

    private fun encodePolyline(pts: List<Pair<Double, Double>>): String {
        val sb = StringBuilder(); var pLat = 0L; var pLon = 0L
        fun put(v: Long) { var x = if (v < 0) (v shl 1).inv() else v shl 1
            while (x >= 0x20) { sb.append(((0x20 or (x and 0x1f).toInt()) + 63).toChar()); x = x shr 5 }
            sb.append((x + 63).toInt().toChar()) }
        pts.forEach { (lat, lon) -> val la = (lat * 1e5).roundToLong(); val lo = (lon * 1e5).roundToLong()
            put(la - pLat); put(lo - pLon); pLat = la; pLon = lo }
        return sb.toString()
    }

    // ---- summary, individual journeys ----
    private fun historySummary(trips: List<Journey>, miles: Boolean, from: Long, to: Long): Map<String, Any> {
        fun summary(ts: List<Journey>, serviceId: String) = mapOf(
            "distance" to two(dist(ts.sumOf { it.km }, miles)), "number_of_journeys" to ts.size.toString(),
            "duration" to hours(ts.sumOf { it.end - it.begin }), "driver_name" to (ts.firstOrNull()?.let { driverName(it) } ?: ""),
            "vehicle_registration" to (ts.firstOrNull()?.let { vehicleOf(it)?.registration } ?: ""),
            "date_start_utc" to api(from), "date_end_utc" to api(to),
            "start_address" to (ts.firstOrNull()?.let { address(it.points[0][0], it.points[0][1]) } ?: ""),
            "end_address" to (ts.lastOrNull()?.let { address(it.points.last()[0], it.points.last()[1]) } ?: ""),
            "display_start_date" to format("dd/MM/yyyy", from), "display_end_date" to format("dd/MM/yyyy", to),
            "service_id" to serviceId, "driver_id" to (ts.firstOrNull()?.driver_id ?: ""))
        return mapOf("summaries" to trips.groupBy { it.service_id }.map { (s, ts) -> summary(ts, s) },
            "totals" to summary(trips, trips.firstOrNull()?.service_id ?: ""))
    }

    /** One group per vehicle, each with every day of the window. */
    private fun individualJourneys(all: List<Journey>, miles: Boolean, from: Long, to: Long): Map<String, Any> =
        mapOf("service_id_groups" to all.groupBy { it.service_id }.values.map { vehicleJourneys(it, miles, from, to) })

    private fun vehicleJourneys(trips: List<Journey>, miles: Boolean, from: Long, to: Long): Map<String, Any> {
        val dayFmt = "dd MM yyyy HH:mm:ss"
        val days = generateSequence(LocalDate.ofEpochDay(from / 86400)) { it.plusDays(1) }.takeWhile { it.toEpochDay() <= to / 86400 }.map { d ->
            val ts = trips.filter { it.begin / 86400 == d.toEpochDay() }
            mapOf("date" to format(dayFmt, d.atTime(12, 0).toEpochSecond(ZoneOffset.UTC)),
                "start_of_first_journey" to (ts.firstOrNull()?.let { format(dayFmt, it.begin) } ?: ""),
                "end_of_last_journey" to (ts.lastOrNull()?.let { format(dayFmt, it.end) } ?: ""),
                "total_duration" to ts.sumOf { it.end - it.begin }.toString(),
                "total_distance" to two(dist(ts.sumOf { it.km }, miles)).toDouble(),
                "journeys" to ts.map { j -> mapOf("date_start_utc" to api(j.begin), "date_end_utc" to api(j.end),
                    "display_start_time" to hm(j.begin), "display_end_time" to hm(j.end), "duration" to hours(j.end - j.begin),
                    "distance" to two(dist(j.km, miles)), "start_address" to address(j.points[0][0], j.points[0][1]),
                    "end_address" to address(j.points.last()[0], j.points.last()[1]),
                    "is_private" to j.private, "personal_mileage_flag" to j.personal) })
        }.toList()
        return mapOf("earliest_start" to api(trips.first().begin), "latest_end" to api(trips.maxOf { it.end }),
            "distance" to two(dist(trips.sumOf { it.km }, miles)), "duration" to hours(trips.sumOf { it.end - it.begin }),
            "driver_name" to driverName(trips[0]), "vehicle_registration" to (vehicleOf(trips[0])?.registration ?: ""), "days" to days)
    }

    // ---- map data, telemetry: the points of the journeys in the window ----
    private fun mapData(p: Map<String, String>, trips: List<Journey>, miles: Boolean): Map<String, Any> {
        val id = p["driver_id"] ?: p["service_id"] ?: ""
        if (trips.isEmpty()) return mapOf("services" to listOf<String>(), "journey_playback" to true, "journey_data" to mapOf<String, Any>())
        val journeys = trips.map { j ->
            mapOf("journey_playback_data" to mapOf("map_data" to j.points.indices.map { i ->
                val pt = j.points[i]; val e = data.events.firstOrNull { it.trip === j && it.point == i }
                mapOf("lat" to pt[0], "lon" to pt[1], "location" to address(pt[0], pt[1]), "date_text" to format("dd/MM/yyyy", j.time(i)),
                    "time_text" to hm(j.time(i)), "event_type_text" to (e?.let { eventNames[it.type] } ?: ""),
                    "speed_limit_text" to speed(pt[3], miles).toString(), "speed" to speed(pt[2], miles).toString(),
                    "speed_measure_text" to if (miles) "mph" else "km/h",
                    "percentage_over_speed_limit" to max(0, ((pt[2] - pt[3]) * 100 / pt[3]).roundToInt()),
                    "event_type" to (e?.type?.toString() ?: ""), "severity_level" to (e?.let { severity(it) } ?: ""))
            }), "journey_data" to j.points.indices.map { i ->
                mapOf("time_for_display" to format("dd/MM/yyyy HH:mm", j.time(i)),
                    "lat" to mapOf("_element" to j.points[i][0]), "lon" to mapOf("_element" to j.points[i][1]))
            })
        }
        return mapOf("services" to listOf(id), "journey_playback" to true, "journey_data" to mapOf(id to mapOf("journeys" to journeys)))
    }

    private fun telemetry(p: Map<String, String>, trips: List<Journey>, miles: Boolean) = mapData(p, trips, miles) + mapOf(
        "success" to true, "journeyList" to trips.map { j ->
            mapOf("startTime" to hm(j.begin), "endTime" to hm(j.end), "eventList" to j.points.indices.map { i ->
                val pt = j.points[i]; val e = data.events.firstOrNull { it.trip === j && it.point == i }
                mapOf("eventId" to (e?.type ?: 0), "eventName" to (e?.let { eventNames[it.type] } ?: ""),
                    "speedLimit" to speed(pt[3], miles).toString(), "speed" to speed(pt[2], miles),
                    "speedMeasure" to if (miles) "mph" else "km/h", "location" to address(pt[0], pt[1]),
                    "time" to api(j.time(i)), "lat" to pt[0], "lon" to pt[1], "iconId" to 0)
            })
        })

    // ---- scores: per category 100 * km / (km + 2 * severity weights); driver score = their mean ----
    private fun severity(e: Event): String = when (e.type) {
        13 -> ((e.at[2] - e.at[3]) * 100 / e.at[3]).let { if (it >= 20) "HIGH" else if (it >= 10) "MEDIUM" else "LOW" }
        11 -> if (e.idle >= 600) "HIGH" else if (e.idle >= 300) "MEDIUM" else "LOW"
        else -> e.severity
    }
    private fun weight(e: Event) = when (severity(e)) { "HIGH" -> 3; "MEDIUM" -> 2; else -> 1 }

    private fun statistics(trips: List<Journey>, miles: Boolean, start: String, end: String, type: String): Pair<Map<String, Any>, Map<String, Any>> {
        val evs = data.events.filter { e -> trips.any { it === e.trip } }
        val km = trips.sumOf { it.km }
        fun count(t: Int) = evs.count { it.type == t }
        fun score(t: Int) = if (trips.isEmpty()) null else (100 * km / (km + 2 * evs.filter { it.type == t }.sumOf { weight(it) })).roundToInt()
        val s = listOf(13, 51, 52, 99).map { score(it) }
        val driver = if (trips.isEmpty()) "-" else s.map { it!! }.average().roundToInt().toString()
        val idle = evs.filter { it.type == 11 }.sumOf { it.idle }
        val averages = mapOf("driver_score" to driver, "speeding_score" to (s[0]?.toString() ?: "-"),
            "accelerating_score" to (s[1]?.toString() ?: "-"), "braking_score" to (s[2]?.toString() ?: "-"),
            "cornering_score" to (s[3]?.toString() ?: "-"), "idling_duration" to idle.toString(),
            "distance" to String.format(Locale.US, "%.1f", dist(km, miles)), "number_of_journeys" to trips.size.toString(),
            "num_events" to evs.size.toString(), "breakdown_type" to type, "start_date" to start, "end_date" to end,
            "speeding_events" to count(13), "accelerating_events" to count(51), "braking_events" to count(52),
            "cornering_events" to count(99), "idling_events" to count(11))
        val first = trips.firstOrNull()
        val stats = mapOf("service_id" to (first?.service_id ?: ""), "driver_id" to (first?.driver_id ?: ""),
            "telematics_object_type" to 1, "distance" to two(dist(km, miles)).toDouble(), "num_events" to evs.size.toString(),
            "vehicle_group" to "", "driver_name" to (first?.let { driverName(it) } ?: ""),
            "vehicle_registration" to (first?.let { vehicleOf(it)?.registration } ?: ""), "driver_score" to driver,
            "speeding_score" to (s[0] ?: 0), "accelerating_score" to (s[1] ?: 0), "braking_score" to (s[2] ?: 0),
            "cornering_score" to (s[3] ?: 0), "number_of_journeys" to trips.size, "idling_duration" to idle,
            "breakdown_type" to type, "start_date" to start, "end_date" to end,
            "speeding_event_count" to count(13), "accelerating_event_count" to count(51), "braking_event_count" to count(52),
            "idling_event_count" to count(11), "cornering_event_count" to count(99), "speeding_events" to count(13),
            "acceleration_events" to count(51), "braking_events" to count(52), "cornering_events" to count(99))
        return averages to stats
    }

    /** DAILY: 31 daily breakdowns ending on the end date, whatever the start (the graph needs more than 30). */
    private fun eventSummary(trips: List<Journey>, miles: Boolean, from: Long, to: Long, daily: Boolean): Map<String, Any> {
        val (averages, totals) = statistics(trips, miles, api(from), api(to), "")
        val lastDay = to / 86400
        val breakdowns = if (!daily) listOf() else (lastDay - 30..lastDay).map { d ->
            statistics(trips.filter { it.begin / 86400 == d }, miles, api(d * 86400 + 43200), api(d * 86400 + 86399), "DAILY").second
        }
        return mapOf("averages" to averages, "totals" to totals, "summaries" to if (trips.isEmpty()) listOf() else listOf(totals),
            "breakdowns" to breakdowns)
    }

    // ---- event details, grouped by severity ----
    private fun eventDetails(trips: List<Journey>, type: Int, miles: Boolean): Map<String, Any> {
        val unit = if (miles) "mph" else "km/h"
        val evs = data.events.filter { e -> e.type == type && trips.any { it === e.trip } }.sortedBy { it.trip.time(it.point) }
        val items = evs.mapIndexed { i, e ->
            val t = e.trip.time(e.point); val v = vehicleOf(e.trip); val sev = severity(e)
            mapOf("severity_level" to sev, "event_type" to type.toString(), "event_type_text" to eventNames[type], "order_no" to (i + 1).toString(),
                "idle_time" to "%02d:%02d".format(e.idle / 60, e.idle % 60),
                "datetime" to format(if (type == 11) "dd MM yyyy HH:mm:ss" else "yyyy-MMM-dd HH:mm", t),
                "lat" to e.at[0], "lon" to e.at[1], "speed" to speed(e.at[2], miles).toString(),
                "speed_limit" to speed(e.at[3], miles).toString(), "speed_excess" to max(0, speed(e.at[2], miles) - speed(e.at[3], miles)).toString(),
                "percentage_over_speed_limit" to max(0, ((e.at[2] - e.at[3]) * 100 / e.at[3]).roundToInt()).toString(),
                "raw_speed_in_mph" to e.at[2].roundToInt().toString(), "date_text" to format("dd/MM/yyyy", t), "time_text" to hm(t),
                "location" to address(e.at[0], e.at[1]), "first_event_for_device" to (evs.indexOfFirst { it.trip.service_id == e.trip.service_id } == i).toString(),
                "device_header" to (v?.registration ?: ""), "vehicle_registration" to (v?.registration ?: ""),
                "severity_text" to sev.lowercase().replaceFirstChar { it.uppercase() }, "driver_name" to driverName(e.trip),
                "service_id" to e.trip.service_id, "speed_measure_text" to unit, "is_private" to e.trip.private)
        }
        val colours = mapOf("HIGH" to listOf("#F8D0D0", "#E05050", "#C00000"), "MEDIUM" to listOf("#FBE3C8", "#F0A040", "#D07000"),
            "LOW" to listOf("#FFF4C0", "#F0D040", "#C0A000"))
        val bands = mapOf("HIGH" to ("20" to ""), "MEDIUM" to ("10" to "20"), "LOW" to ("0" to "10"))
        val breakdowns = colours.map { (sev, c) ->
            val its = items.filter { it["severity_level"] == sev }
            val display = mapOf("light" to c[0], "colour" to c[1], "strong" to c[2])
            val group = mapOf("severity_level" to sev, "display_text" to sev.lowercase().replaceFirstChar { it.uppercase() },
                "min" to bands[sev]!!.first, "max" to bands[sev]!!.second, "number_of_events" to its.size.toString(),
                "speed_unit" to unit, "display_colours" to display, "events" to its)
            group + mapOf("breakdowns" to if (type != 13) listOf<Any>() else listOf<Any>(group + mapOf(
                "display_text" to "Over ${bands[sev]!!.first}%", "breakdowns" to listOf<Any>())))
        }
        val first = evs.firstOrNull()?.trip
        return mapOf("distance_unit" to if (miles) "MPH" else "KPH", "data" to mapOf("speed_measure" to unit,
            "driver_name" to (first?.let { driverName(it) } ?: ""), "vehicle_registration" to (first?.let { vehicleOf(it)?.registration } ?: ""),
            "events" to items, "event_breakdowns" to breakdowns))
    }

    // ---- GraphQL: query Vehicles over HTTP, subscription Services over graphql-ws ----
    private fun customerOf(token: String?) = token?.removePrefix("Bearer ")?.removePrefix("Token ")?.trim()
        ?.let { t -> data.customers.firstOrNull { it.graphql_token == t } }

    private fun message(v: Vehicle) = mapOf("__typename" to "ServiceMessage", "service_id" to v.service_id,
        "registration" to v.registration, "driver_name" to (data.users.firstOrNull { it.device_id == v.service_id }?.let { "${it.first_name} ${it.last_name}" } ?: ""),
        "latitude" to v.latitude, "longitude" to v.longitude, "ignition_state" to v.ignition_state,
        "is_private" to v.is_private, "privacy_flag_status" to v.privacy_flag_status)

    private fun graphql(r: RecordedRequest): MockResponse {
        val customer = customerOf(r.getHeader("Authorization") ?: r.requestUrl!!.queryParameter("token"))
        if (r.getHeader("Upgrade").equals("websocket", true))
            return MockResponse().withWebSocketUpgrade(GraphQLSocket(customer)).setHeader("Sec-WebSocket-Protocol", "graphql-ws")
        if (customer == null) return reply(mapOf("errors" to listOf(mapOf("message" to "Invalid Token"))), 401)
        val query = JsonParser.parseString(r.body.readUtf8()).asJsonObject.get("query")?.asString.orEmpty()
        // Unlike a GraphQL server, the query is never parsed or validated: any body whose query
        // text contains latestMessagesForUser gets every vehicle of the token's customer with
        // every field of message, whatever the selection set asks for.
        if ("latestMessagesForUser" !in query) return reply(mapOf("errors" to listOf(mapOf("message" to "Unknown operation"))), 400)
        return reply(mapOf("data" to mapOf("latestMessagesForUser" to data.vehicles.filter { it.customer == customer.id }.map { message(it) })))
    }

    /** Pushes the vehicle's state to every open subscription that lists it. */
    private fun push(v: Vehicle) = sockets.forEach { s ->
        s.subscriptions.filter { (_, ids) -> v.service_id in ids && v.customer == s.customer?.id }.keys.forEach { id -> s.send(id, v) }
    }

    private inner class GraphQLSocket(var customer: CustomerData?) : WebSocketListener() {
        var ws: WebSocket? = null
        val subscriptions = java.util.concurrent.ConcurrentHashMap<String, List<String>>()
        fun send(id: String, v: Vehicle) = ws?.send(gson.toJson(mapOf("id" to id, "type" to "data", "payload" to mapOf("data" to mapOf("services" to message(v))))))
        override fun onOpen(webSocket: WebSocket, response: Response) { ws = webSocket; sockets.add(this) }
        override fun onMessage(webSocket: WebSocket, text: String) { synchronized(this@BackendStandIn) {
            val m = JsonParser.parseString(text).asJsonObject
            val id = m.get("id")?.asString ?: ""
            when (m.get("type")?.asString) {
                "connection_init" -> {
                    val payload = m.getAsJsonObject("payload") ?: JsonObject()
                    if (customer == null) customer = customerOf(listOf("Authorization", "authorization", "token")
                        .firstNotNullOfOrNull { payload.get(it)?.asString })
                    if (customer == null) {
                        webSocket.send(gson.toJson(mapOf("type" to "connection_error", "payload" to mapOf("message" to "Invalid Token"))))
                        webSocket.close(1000, null)
                    } else { webSocket.send("{\"type\":\"connection_ack\"}"); webSocket.send("{\"type\":\"ka\"}") }
                }
                "start" -> {
                    // Unlike a GraphQL server, start ignores the payload's query and operation
                    // name and reads only variables.serviceIds. It then sends the current state of
                    // each listed vehicle of the socket's customer at once, before any change
                    // happens.
                    val ids = m.getAsJsonObject("payload").getAsJsonObject("variables")?.getAsJsonArray("serviceIds")?.map { it.asString }.orEmpty()
                    subscriptions[id] = ids
                    data.vehicles.filter { it.service_id in ids && it.customer == customer?.id }.forEach { send(id, it) }
                }
                "stop" -> { subscriptions.remove(id); webSocket.send(gson.toJson(mapOf("id" to id, "type" to "complete"))) }
                "connection_terminate" -> webSocket.close(1000, null)
            }
        } }
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { sockets.remove(this); webSocket.close(1000, null) }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { sockets.remove(this) }
    }

    companion object {
        private fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
            val dLat = Math.toRadians(lat2 - lat1); val dLon = Math.toRadians(lon2 - lon1)
            val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
            return 6371.0 * 2 * atan2(sqrt(a), sqrt(1 - a))
        }

        private val quiet = Logger.getLogger(MockWebServer::class.java.name)

        /** Runs the stand-in on its own: port from the first argument, else 8765. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.firstOrNull()?.toInt() ?: 8765
            BackendStandIn().start(port)
            println("Backend stand-in listening on http://localhost:$port/ (GraphQL at /graphql)")
            Thread.currentThread().join()
        }
    }
}
