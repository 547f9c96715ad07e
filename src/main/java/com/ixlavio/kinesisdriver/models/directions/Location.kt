package com.ixlavio.kinesisdriver.models.directions

import com.google.gson.annotations.SerializedName

/**
 * A point of a Google Directions reply, which names its parts "lat" and "lng".
 */
data class Location(
        @SerializedName("lat") var latitude: Double = 0.0,
        @SerializedName("lng") var longitude: Double = 0.0
)
