/*
 * Gson model of a directions reply that wraps a Google response and turns its first route into a
 * DirectionResponse for a map. getGoogleResponse picks route zero, or a blank Route when the list
 * is empty. GetDirectionResponse starts at a zero-results status and returns early on a blank
 * route. Otherwise it decodes the overview polyline, reads the first leg's duration, distance and
 * endpoints, and grows a LatLngBounds over those endpoints and the route's corners. Only then does
 * it mark the status OK.
 */
package com.ixlavio.kinesisdriver.models.directions

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.annotations.SerializedName
import com.google.maps.android.PolyUtil
import com.ixlavio.kinesisdriver.constants.Constants

data class Direction(
    @SerializedName("google_api_response")
    private val googleResponse: GoogleResponse? = null,
    val success: Boolean = false,
    val status_code: Int = 0
) {
    fun getGoogleResponse(): Route {
        if (googleResponse?.getData()?.getRoutes()!!.size != 0) {
            return googleResponse!!.getData().getRoutes()[0]
        }
        return Route()
    }

    fun GetDirectionResponse(): DirectionResponse {
        val directionResponse = DirectionResponse()
        directionResponse.status = Constants.DISTANCE_STATUS_ZERO_RESULTS
        val builder = LatLngBounds.Builder()
        val googleResponse = this.getGoogleResponse()
        // A reply with no route gives the blank Route: the status stays zero results.
        if (googleResponse == Route()) return directionResponse
        val polyline = PolylineOptions().addAll(PolyUtil.decode(googleResponse.getOverviewPolyline().points))
        directionResponse.polylineOptions = polyline

        // Without legs, duration, distance and endLatLng keep their DirectionResponse defaults,
        // and the bounds rest only on the route's corners.
        if (googleResponse.getLegs().size > 0) {
            val leg = googleResponse.getLegs()[0]
            directionResponse.duration = leg.getDuration().value
            directionResponse.distance = leg.getDistance().value

            builder.include(LatLng(leg.getStartLocation().latitude, leg.getStartLocation().longitude))
            directionResponse.endLatLng =
                LatLng(leg.getEndLocation().latitude, leg.getEndLocation().longitude)

            builder.include(directionResponse.endLatLng)
        }
        val bounds = googleResponse.getBounds()
        if (bounds.northeast != null)
            builder.include(LatLng(bounds.northeast!!.latitude, bounds.northeast!!.longitude))
        if (bounds.southwest != null)
            builder.include(LatLng(bounds.southwest!!.latitude, bounds.southwest!!.longitude))
        // LatLngBounds.Builder.build needs at least one included point, supplied here by the leg
        // endpoints or the corners.
        directionResponse.latLngBounds = builder.build()
        directionResponse.status = Constants.DISTANCE_STATUS_OK
        return directionResponse
    }
}
