/*
 * Mutable holder for one directions result: end point, polyline drawing options, map bounds,
 * status text, and integer duration and distance that start at zero.
 */
package com.ixlavio.kinesisdriver.models.directions

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions

class DirectionResponse {

    lateinit var endLatLng: LatLng

    lateinit var polylineOptions: PolylineOptions

    lateinit var latLngBounds: LatLngBounds

    lateinit var status: String

    var duration = 0

    var distance = 0

    /**
     * Reads every lateinit field, so calling it before endLatLng, polylineOptions, latLngBounds
     * and status are all assigned throws UninitializedPropertyAccessException.
     */
    override fun toString(): String {
        return super.toString() + ", duration: " + duration + ", distance: " + distance + ", status: " + status + ", " +
                "endLatLng: " + endLatLng + ", polylineOptions: " + polylineOptions + ", latLngBounds: " + latLngBounds
    }

}
