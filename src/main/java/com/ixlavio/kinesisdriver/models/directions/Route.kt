/*
 * Gson-mapped route holding an overview polyline, bounds and a list of legs, with the
 * overview_polyline key bound through SerializedName. The polyline and bounds getters use !! and
 * throw NullPointerException when absent, whereas legs falls back to an empty list.
 */
package com.ixlavio.kinesisdriver.models.directions

import com.google.gson.annotations.SerializedName

data class Route(
        @SerializedName("overview_polyline") private var overviewPolyline: OverviewPolyline? = null,
        private var bounds: Bounds? = null,
        private var legs: List<Legs>? = null
) {
    fun getOverviewPolyline(): OverviewPolyline {
        return overviewPolyline!!
    }

    fun setOverviewPolyline(overviewPolyline: OverviewPolyline) {
        this.overviewPolyline = overviewPolyline
    }

    fun getBounds(): Bounds {
        return bounds!!
    }

    fun setBounds(bounds: Bounds) {
        this.bounds = bounds
    }

    // Lazily creates an empty list when none was parsed
    fun getLegs(): List<Legs> {
        // The empty list created here is stored, so later calls return that same instance until
        // setLegs replaces it.
        if (legs == null) {
            legs = ArrayList()
        }
        return legs!!
    }

    fun setLegs(legs: List<Legs>) {
        this.legs = legs
    }

    override fun toString(): String {
        return super.toString() + ", overview_polyline: " + overviewPolyline + ", bounds: " + bounds + ", " +
                "legs: " + legs
    }
}
