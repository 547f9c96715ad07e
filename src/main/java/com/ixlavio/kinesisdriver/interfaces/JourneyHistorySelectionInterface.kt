package com.ixlavio.kinesisdriver.interfaces

/**
 * A whole day picked from a journey list: its first start, last end, duration in seconds and
 * distance text.
 */
interface JourneyHistorySelectionInterface {
    /**
     * duration is in seconds; distance is already formatted text.
     */
    fun SelectWithDates(start: String, end: String, duration: Int, distance: String)
}
