package com.ixlavio.kinesisdriver.constants

object Constants {
    // Statuses of a Google Directions reply, compared with DirectionResponse.status
    const val DISTANCE_STATUS_OK = "OK"
    const val DISTANCE_STATUS_NOT_FOUND = "NOT_FOUND"
    const val DISTANCE_STATUS_ZERO_RESULTS = "ZERO_RESULTS"
    const val DISTANCE_STATUS_MAX_WAYPOINTS_EXCEEDED = "MAX_WAYPOINTS_EXCEEDED"
    const val DISTANCE_STATUS_INVALID_REQUEST = "INVALID_REQUEST"
    const val DISTANCE_STATUS_OVER_QUERY_LIMIT = "OVER_QUERY_LIMIT"
    const val DISTANCE_STATUS_REQUEST_DENIED = "REQUEST_DENIED"
    const val DISTANCE_STATUS_UNKNOWN_ERROR = "UNKNOWN_ERROR"

    // The Directions "units" parameter
    const val DISTANCE_PARAMETER_UNITS_METRIC = "metric"
    const val DISTANCE_PARAMETER_UNITS_IMPERIAL = "imperial"

    // Distance unit codes; 1 is miles (UnitHelper), so neither of these may be 1
    const val DISTANCE_UNIT_METRES = 0
    const val DISTANCE_UNIT_KILOMETRES = 2

    /**
     * For example, 2500 metres / 1000.0 = 2.5 kilometres. Being a Double keeps the fraction.
     */
    const val DIVISOR_TO_TRANSFORM_METERS_KM = 1000.0

    const val SECONDS_PER_MINUTE = 60
    const val MINUTES_PER_HOUR = 60
    /**
     * Together these give 60 × 60 = 3600 seconds per hour and 86400 seconds per day.
     */
    const val HOURS_PER_DAY = 24

    // Request code of the location permission request (checkLocation)
    const val LOCATION_REQUEST = 1

    // Vehicle check: the Authorization value, and the query that opens each vehicle-check URL
    const val VC_TOKEN = ""
    const val VC_TEMP_AUTH = "?"
}
