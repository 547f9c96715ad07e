/*
 * Holds the overview polyline's points string, empty by default.
 */
package com.ixlavio.kinesisdriver.models.directions

data class OverviewPolyline(
        var points: String = ""
) {
    override fun toString(): String {
        return super.toString() + ", points: " + points
    }
}
