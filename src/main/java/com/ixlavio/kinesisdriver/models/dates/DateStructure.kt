/*
 * Keeps one date in four forms, a Date, its epoch milliseconds, a readable string and an API
 * string, which update sets together from one value.
 */
package com.ixlavio.kinesisdriver.models.dates

import com.ixlavio.kinesisdriver.helpers.getAPIDate
import com.ixlavio.kinesisdriver.helpers.getReadableDate
import java.util.Date

class DateStructure {
    /**
     * This stays 0 and the strings stay empty until update first runs, while date already holds
     * the time of creation.
     */
    var timestamp: Long = 0
    var date: Date = Date()
    var readableString: String = ""
    var apiString: String = ""

    fun update(dateToSet: Date = Date()) {
        date = dateToSet
        timestamp = dateToSet.time
        readableString = getReadableDate(date)
        apiString = getAPIDate(date)
    }
}
