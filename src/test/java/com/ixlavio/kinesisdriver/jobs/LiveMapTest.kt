package com.ixlavio.kinesisdriver.jobs

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.ixlavio.kinesisdriver.AppRun
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.Constants
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.views.activities.KinesisDriverActivity
import com.ixlavio.kinesisdriver.views.fragments.StreetViewFragment
import com.ixlavio.kinesisdriver.views.fragments.base.BaseMapFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Live map, find my vehicle, ETA, street view (issue 13). */
@RunWith(RobolectricTestRunner::class)
class LiveMapTest {
    private val server = AppRun.server()
    private val headOffice = "1 Park Row, Leeds, LS1 5AB"

    @After
    fun stop() = server.shutdown()

    /**
     * Returns null when the view is missing or not shown, so wait conditions can compare with an
     * expected string without throwing while a screen is still being built.
     */
    private fun text(a: KinesisDriverActivity, id: Int) = a.findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString()
    private fun shown(a: KinesisDriverActivity, id: Int) = a.findViewById<View>(id)?.isShown == true
    /**
     * Fragments are found by the enum constant's name used as the fragment tag; the result stays
     * null until both the fragment and its map exist, which is what the waits below poll for.
     */
    private fun map(a: KinesisDriverActivity, screen: Fragments): GoogleMap? =
        (a.supportFragmentManager.findFragmentByTag(screen.name) as BaseMapFragment?)?.mapView
    /**
     * Message of the most recent alert dialog, or null if none has been shown yet; used both to
     * assert no alert and to wait for a specific one.
     */
    private fun alert() = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    /** Signs in and taps the Live map tile; waits for the vehicle's address. */
    private fun liveMap(email: String, address: String? = headOffice): KinesisDriverActivity {
        // Each call launches a fresh activity, so one test can open two sessions for different
        // accounts.
        val a = AppRun.launch()
        AppRun.signIn(a, email, email.substringBefore("@") + "-pass")
        AppRun.waitUntil { shown(a, R.id.main_button_live_map) }
        a.findViewById<View>(R.id.main_button_live_map).performClick()
        // A null address skips the address wait, for accounts whose screen never shows one.
        AppRun.waitUntil { map(a, Fragments.Live_Map) != null && (address == null || text(a, R.id.address_line_1) == address) }
        return a
    }

    /**
     * Feeds one GPS fix through the shadow LocationManager; it reaches the app only if a listener
     * is registered at that moment.
     */
    private fun fix(a: KinesisDriverActivity, lat: Double, lon: Double) {
        val manager = a.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon })
    }

    @Test
    fun liveMapShowsTheVehicleAndFollowsItsPushes() {
        // The default address wait also proves the vehicle's first geocode arrived before the
        // marker checks.
        val a = liveMap("ann@example.com")
        val map = map(a, Fragments.Live_Map)!!
        // Before any push there is exactly one marker, at the vehicle's stored position.
        assertEquals(listOf(LatLng(53.798, -1.5461)), map.markers.map { it.position })
        assertEquals(a.getString(R.string.parked), text(a, R.id.vehicle_status_text))
        // the vehicle drives off to North Depot: the push moves the marker and updates status and address
        server.vehicle("SVC1").apply { latitude = 53.828; longitude = -1.534 }
        server.setIgnition("SVC1", true)
        AppRun.waitUntil { text(a, R.id.address_line_1) == "20 Harrogate Road, Leeds, LS7 3NB" }
        assertEquals(listOf(LatLng(53.828, -1.534)), map.markers.map { it.position })
        assertEquals(a.getString(R.string.driving), text(a, R.id.vehicle_status_text))
        // traffic on, then off
        a.findViewById<View>(R.id.traffic_button).performClick()
        assertTrue(map.isTrafficEnabled)
        assertEquals(a.getString(R.string.hide_traffic), text(a, R.id.traffic_button))
        a.findViewById<View>(R.id.traffic_button).performClick()
        assertFalse(map.isTrafficEnabled)
    }

    @Test
    fun findMyVehicleDrawsTheRouteFromTheFixAndOffersNavigation() {
        val a = liveMap("ann@example.com")
        // Permission is granted before the screen opens, so no request dialog interrupts the route
        // search.
        shadowOf(a.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        a.findViewById<View>(R.id.find_vehicle_button).performClick()
        AppRun.waitUntil { map(a, Fragments.Find_My_Vehicle) != null && text(a, R.id.address_line_1) == headOffice }
        // The fix is sent only after the address is shown, the usual order; the delayed-geocode
        // test covers the other order.
        fix(a, 53.683, -1.505)
        val map = map(a, Fragments.Find_My_Vehicle)!!
        AppRun.waitUntil { map.polylines.isNotEmpty() }
        val vehicle = LatLng(53.798, -1.5461)
        // Markers are expected in this order: the vehicle, the phone's fix, then the vehicle
        // again, three in all.
        assertEquals(listOf(vehicle, LatLng(53.683, -1.505), vehicle), map.markers.map { it.position })
        // The route's last point must match the vehicle within 1e-5 degrees, so it runs from the
        // fix to the vehicle.
        map.polylines[0].points.last().let { assertEquals(vehicle.latitude, it.latitude, 1e-5); assertEquals(vehicle.longitude, it.longitude, 1e-5) }
        a.findViewById<View>(R.id.eta_navigation_button).performClick()
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // Navigation from this screen passes only a destination (daddr), leaving the start to the
        // maps app.
        assertEquals("http://maps.google.com/maps?daddr=53.798,-1.5461", intent.dataString)
    }

    @Test
    fun aFixBeforeTheAddressWaitsForItAndLeavingStopsTheGps() {
        // Holding the geocode reply for 1500 ms lets the fix below arrive before the address does.
        server.delays["api/v4/mobile/kinesis/geocode"] = 1500
        val a = liveMap("ann@example.com")
        shadowOf(a.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        a.findViewById<View>(R.id.find_vehicle_button).performClick()
        AppRun.waitUntil { map(a, Fragments.Find_My_Vehicle) != null }
        fix(a, 53.683, -1.505)   // the address is still on its way
        val map = map(a, Fragments.Find_My_Vehicle)!!
        AppRun.waitUntil { map.polylines.isNotEmpty() && text(a, R.id.address_line_1) == headOffice }
        // Waiting for the address instead of failing means no error alert is raised.
        assertEquals(null, alert())
        val manager = shadowOf(a.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // While the screen is open the app holds exactly one location listener.
        assertEquals(1, manager.getLocationUpdateListeners().size)
        // Leaving to the menu must unregister that listener, so the GPS stops.
        a.findViewById<View>(R.id.left_nav_button).performClick()   // back to the menu
        AppRun.waitUntil { shown(a, R.id.main_button_live_map) }
        assertTrue(manager.getLocationUpdateListeners().isEmpty())
    }

    @Test
    fun etaRoutesToATypedPlace() {
        val a = liveMap("ann@example.com")
        a.findViewById<View>(R.id.eta_button).performClick()
        // One marker, the vehicle, shows the ETA map is ready before a destination is typed.
        AppRun.waitUntil { shown(a, R.id.direction) && map(a, Fragments.ETA)?.markers?.size == 1 }
        a.findViewById<EditText>(R.id.direction).setText("York Store")
        a.findViewById<View>(R.id.button_ejtf_search).performClick()
        val map = map(a, Fragments.ETA)!!
        AppRun.waitUntil { map.polylines.isNotEmpty() }
        // The destination becomes the last marker once the route polyline is drawn.
        assertEquals(LatLng(53.956, -1.079), map.markers.last().position)
        assertEquals("44m", text(a, R.id.eta_duration))
        assertTrue(text(a, R.id.eta_total_distance)!!.startsWith("35.3"))
        // Only the hh:mm shape of the arrival time is checked, since it depends on the current
        // clock.
        assertTrue(text(a, R.id.eta_arrival)!!.matches(Regex("\\d\\d:\\d\\d.*")))
        a.findViewById<View>(R.id.eta_navigation_button).performClick()
        // Unlike find my vehicle, ETA navigation sends both the vehicle as start (saddr) and the
        // typed place as destination (daddr).
        assertEquals("http://maps.google.com/maps?saddr=53.798,-1.5461&daddr=53.956,-1.079", shadowOf(a).nextStartedActivity.dataString)
    }

    @Test
    fun streetViewShowsTheVehiclePlaceAndClosesBack() {
        val a = liveMap("ann@example.com")
        // Street view is opened directly through the activity rather than by a button.
        a.navigateToFragment(Fragments.Street_View)
        // A lambda, so each call looks the fragment up again instead of holding an early null.
        val street = { a.supportFragmentManager.findFragmentByTag("Street_View") as StreetViewFragment? }
        AppRun.waitUntil { street()?.streetView != null }
        assertEquals(LatLng(53.798, -1.5461), street()!!.streetView!!.position)
        assertEquals(headOffice, text(a, R.id.street_view_header))
        a.findViewById<View>(R.id.close_streetview).performClick()
        // Closing street view returns to the live map, whose status text is shown again.
        AppRun.waitUntil { shown(a, R.id.vehicle_status_text) && !shown(a, R.id.close_streetview) }
    }

    @Test
    fun privateVehicleAndNoVehicleShowTheirBannersAndNoMarker() {
        // This account's vehicle is private, so no address is awaited.
        val a = liveMap("cara@example.com", address = null)
        AppRun.waitUntil { text(a, R.id.privacy_banner) == a.getString(R.string.privacy_on) }
        assertTrue(map(a, Fragments.Live_Map)!!.markers.isEmpty())
        // With no vehicle to show, the camera sits at a fixed target rather than on a marker.
        assertEquals(LatLng(54.150435, -3.793059), map(a, Fragments.Live_Map)!!.cameraPosition.target)
        assertFalse(shown(a, R.id.live_map_buttons) || shown(a, R.id.address_line_1))
        // This account has no vehicles and is opened in a second activity.
        val b = liveMap("dan@example.com", address = null)
        AppRun.waitUntil { text(b, R.id.privacy_banner) == b.getString(R.string.no_vehicles) }
        assertTrue(map(b, Fragments.Live_Map)!!.markers.isEmpty())
        assertFalse(shown(b, R.id.live_map_buttons) || shown(b, R.id.address_line_1))
    }

    @Test
    fun findMyVehicleWithoutPermissionShowsTheVehicleUntilPermissionIsGiven() {
        val a = liveMap("ann@example.com")
        a.findViewById<View>(R.id.find_vehicle_button).performClick()
        AppRun.waitUntil { map(a, Fragments.Find_My_Vehicle) != null && text(a, R.id.address_line_1) == headOffice }
        val map = map(a, Fragments.Find_My_Vehicle)!!
        // No permission was granted here, so opening the screen recorded a location request; its
        // code must be Constants.LOCATION_REQUEST.
        val asked = shadowOf(a).lastRequestedPermission
        assertEquals(Constants.LOCATION_REQUEST, asked.requestCode)
        fix(a, 53.683, -1.505)
        // The two-element result mirrors the requested permissions; denying both leaves the screen
        // without a location source.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        AppRun.waitUntil { true }
        // After the denial, the fix sent just before is not used: only the vehicle marker, no
        // route, no navigation button.
        assertEquals(listOf(LatLng(53.798, -1.5461)), map.markers.map { it.position })
        assertTrue(map.polylines.isEmpty())
        assertFalse(shown(a, R.id.eta_navigation_button))
        // the user allows it: the search starts again and the next fix gives the route
        shadowOf(a.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Granting restarts the location search, so only a fix sent after this point draws the
        // route.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        fix(a, 53.683, -1.505)
        // Exactly one polyline, so the restart does not draw a duplicate route.
        AppRun.waitUntil { map.polylines.size == 1 }
        assertTrue(shown(a, R.id.eta_navigation_button))
    }

    @Test
    fun etaAlertsOnAnEmptyOrUnroutableDestination() {
        val a = liveMap("ann@example.com")
        a.findViewById<View>(R.id.eta_button).performClick()
        AppRun.waitUntil { shown(a, R.id.direction) && map(a, Fragments.ETA)?.markers?.size == 1 }
        // An empty destination is rejected at once with its own alert, before any request.
        a.findViewById<View>(R.id.button_ejtf_search).performClick()
        assertEquals(a.getString(R.string.text_ejtf_direction_msg_2), alert())
        a.findViewById<EditText>(R.id.direction).setText("Atlantis")
        a.findViewById<View>(R.id.button_ejtf_search).performClick()
        // An unroutable name gets a different alert, which arrives only after the lookup fails,
        // hence the wait.
        AppRun.waitUntil { alert() == a.getString(R.string.text_ejtf_direction_msg_3) }
        // The arrival, duration and distance fields fall back to "-" placeholders.
        assertEquals(listOf("-", "-", "-"), listOf(R.id.eta_arrival, R.id.eta_duration, R.id.eta_total_distance).map { text(a, it) })
        assertTrue(map(a, Fragments.ETA)!!.polylines.isEmpty())
        assertFalse(shown(a, R.id.eta_navigation_button))
    }
}
