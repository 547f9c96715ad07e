/*
 * A mutable holder for one journey-history result: start and end points, text times, counts,
 * distance, a Journey, a JourneyBase, map polyline and bounds options, and a JourneyData list.
 * Every field starts empty, zero, null or freshly built, and callers set them afterwards.
 */
package com.ixlavio.kinesisdriver.models.journeyhistorys

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions

class JourneyResponse {
    var startLatLng: LatLng? = null
    var endLatLng: LatLng? = null
    var startTime = ""
    var finishTime = ""
    var driveTime = ""
    var numberJourneys = 0
    var journey: Journey = Journey()
    var duration = ""
    var journeyBase: JourneyBase = JourneyBase()
    var polylineOptions: PolylineOptions = PolylineOptions()
    /**
     * Stays null until a caller sets it, so toString prints null in that case.
     */
    var latLngBounds: LatLngBounds? = null
    var distance = 0.0
    var journeyDataList: ArrayList<JourneyData> = ArrayList()

    /**
     * Leaves out journey, journeyBase, duration and journeyDataList.
     */
    override fun toString(): String {
        return (super.toString() + ", startTime: " + startTime +
                ", finishTime: " + finishTime +
                ", numberJourneys: " + numberJourneys +
                ", driveTime: " + driveTime +
                ", distance: " + distance +
                ", startLatLng: " + startLatLng +
                ", endLatLng: " + endLatLng +
                ", polylineOptions: " + polylineOptions +
                ", latLngBounds: " + latLngBounds)
    }
}
