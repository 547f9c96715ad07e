/*
 * Holds a start and end DateStructure plus the kind of range they came from. It fills them from
 * presets counted back from the current date, or from two given dates.
 */
package com.ixlavio.kinesisdriver.models.dates

import com.ixlavio.kinesisdriver.constants.DateRangeType
import com.ixlavio.kinesisdriver.helpers.DateMinus
import com.ixlavio.kinesisdriver.helpers.getAPIDateEnd
import com.ixlavio.kinesisdriver.helpers.getAPIDateStart
import java.util.Date

class DateRange {
    var start = DateStructure()
    var end = DateStructure()
    var rangeType = DateRangeType.unknown

    /**
     * Set the start date
     */
    fun setStartDate(date: Date) {
        start.update(date)
        // Must follow update, because update writes its own API string, which this call then
        // replaces with the start-of-range form.
        start.apiString = getAPIDateStart(date)
    }

    /**
     * Set the end date
     */
    fun setEndDate(date: Date) {
        end.update(date)
        end.apiString = getAPIDateEnd(date)
    }

    /**
     * Use a preset range
     */
    fun setRange(range: DateRangeType) {
        // For example, sevendays sets the end to now and the start to DateMinus(7), while today
        // and yesterday use the same day for both ends. unknown, custom and any other value fall
        // to else: the dates stay untouched but the type is still stored.
        when (range) {
            DateRangeType.today -> {
                // today
                setEndDate(Date())
                setStartDate(Date())
            }
            DateRangeType.yesterday -> {
                // yesterday
                setEndDate(DateMinus(1))
                setStartDate(DateMinus(1))
            }
            DateRangeType.sevendays -> {
                // last seven days
                setEndDate(Date())
                setStartDate(DateMinus(7))
            }
            DateRangeType.thirtydays -> {
                setEndDate(Date())
                setStartDate(DateMinus(30))
            }
            else -> {}
        }
        // This is set for every branch, so rangeType can name a preset whose dates were never
        // applied.
        rangeType = range
    }

    /**
     * Custom date range
     */
    fun setCustom(sDate: Date, eDate: Date) {
        setEndDate(eDate)
        setStartDate(sDate)
        rangeType = DateRangeType.custom
    }
}
