package com.ixlavio.kinesisdriver.helpers

/**
 * The forms in which callers reach values kept in UnitHelper and TimeAndDateHelper. They live in
 * this file because beside those declarations their JVM names would clash.
 */
val distanceUnitValue: String
    get() = getDistanceUnitValue()

fun getApiDateFormat(): String {
    return apiDateFormat
}

fun setReadableDateFormat(format: String) {
    readableDateFormat = format
}
