/*
 * Converts between the API's timestamp strings and local, human-readable date, time and duration
 * text. The string parsers read input as UTC and format in the device's default zone, while the
 * getAPIDate family formats Date values back out in UTC using the shared pattern variables at the
 * top. Most parse-and-format helpers catch any exception and return an empty string, so malformed
 * input yields "" rather than a crash. Duration helpers split seconds into days, hours and minutes
 * and append localized unit suffixes from string resources.
 */
package com.ixlavio.kinesisdriver.helpers

import android.content.Context
import android.text.TextUtils
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.Constants
import com.ixlavio.kinesisdriver.constants.DateRangeType
import com.ixlavio.kinesisdriver.models.dates.DateRange
import com.ixlavio.kinesisdriver.models.dates.DateStructure
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * These patterns are top-level vars, so reassigning one changes the default for every helper and
 * caller that relies on it.
 */
var apiDateFormat = "yyyy-MM-dd'T'HH:mm:ss"
/**
 * The start and end patterns embed literal clock times, so formatting fills in only the date and
 * pins the time to the first or last second of that day.
 */
var apiDateStartFormat = "yyyy-MM-dd'T'00:00:00"
var apiDateEndFormat = "yyyy-MM-dd'T'23:59:59"
var readableDateFormat = "dd/MM/yyyy"

/**
 * No time zone is set on either formatter, so both use the default zone and the clock time passes
 * through unchanged; an input ending in T14:05:00 gives 14:05.
 */
fun getTimeFromJourneyDate(journeyDate: String): String {
    return try {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val date = dateFormat.parse(journeyDate)
        val TIME_FORMAT = "HH:mm"
        SimpleDateFormat(TIME_FORMAT).format(date)
    } catch (e: Exception) {
        ""
    }
}

/**
 * Input is read as UTC and shown in the device zone, so the date can shift near midnight; in a
 * UTC+2 zone an input at T23:30:00 reads as the following day. A parse failure or bad pattern
 * gives "".
 */
fun getReadableDateFromString(fromDate: String, fromFormat: String = apiDateFormat, toFormat: String = readableDateFormat): String {
    return try {
        val fromSimpleDateFormat = SimpleDateFormat(fromFormat)
        fromSimpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val date = fromSimpleDateFormat.parse(fromDate)
        val toSimpleDateFormat = SimpleDateFormat(toFormat)
        toSimpleDateFormat.timeZone = TimeZone.getDefault()
        toSimpleDateFormat.format(date)
    } catch (e: Exception) {
        ""
    }
}

/**
 * This uses the same UTC-to-local conversion, but the default "EEEE" output is the full weekday
 * name in the default locale.
 */
fun getDayOfWeekFromString(fromDate: String, fromFormat: String = apiDateFormat, toFormat: String = "EEEE"): String {
    return try {
        val fromSimpleDateFormat = SimpleDateFormat(fromFormat)
        fromSimpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val date = fromSimpleDateFormat.parse(fromDate)
        val toSimpleDateFormat = SimpleDateFormat(toFormat)
        toSimpleDateFormat.timeZone = TimeZone.getDefault()
        toSimpleDateFormat.format(date)
    } catch (e: Exception) {
        ""
    }
}

fun getReadableDate(date: Date, toFormat: String = readableDateFormat): String {
    return try {
        val simpleDateFormat = SimpleDateFormat(toFormat)
        simpleDateFormat.timeZone = TimeZone.getDefault()
        simpleDateFormat.format(date)
    } catch (e: Exception) {
        ""
    }
}

/**
 * This is the counterpart to the parsers above, since it formats in UTC rather than the local
 * zone, and any failure gives "".
 */
fun getAPIDate(date: Date, toFormat: String): String {
    return try {
        val simpleDateFormat = SimpleDateFormat(toFormat)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        simpleDateFormat.format(date)
    } catch (e: Exception) {
        ""
    }
}

fun getAPIDate(date: Date): String {
    return getAPIDate(date, apiDateFormat)
}

/**
 * The date part comes from the UTC calendar day, which can differ from the user's local day.
 */
fun getAPIDateStart(date: Date): String {
    return getAPIDate(date, apiDateStartFormat)
}

fun getAPIDateEnd(date: Date): String {
    return getAPIDate(date, apiDateEndFormat)
}

/**
 * Calendar.add rolls over month and year boundaries, and a negative count moves backward; the
 * default base is the current moment.
 */
fun DatePlus(numberOfDays: Int, date: Date = Date()): Date {
    val dt = Calendar.getInstance()
    dt.time = date
    dt.add(Calendar.DATE, numberOfDays)
    return dt.time
}

fun DateMinus(numberOfDays: Int, date: Date = Date()): Date {
    val dt = Calendar.getInstance()
    dt.time = date
    dt.add(Calendar.DATE, -numberOfDays)
    return dt.time
}

/**
 * Anything that does not split into exactly two parts gives 0; dropLastWhile removes trailing
 * empty pieces, so "7:" has one part and also gives 0.
 */
fun getMinutesFromStringTime(time: String): Int {
    var result = 0
    if (!TextUtils.isEmpty(time)) {
        val startHours = time.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (startHours.size == 2) {
            result = convertToInt(startHours[0]) * Constants.MINUTES_PER_HOUR + convertToInt(startHours[1])
        }
    }
    return result
}

/**
 * Only the minutes get a leading zero, so output reads like 2:05, and hours are never wrapped into
 * days.
 */
fun convertMinutesToStringTime(minutes: Int): String {
    val hour = minutes / Constants.MINUTES_PER_HOUR
    val minutesHour = minutes % Constants.MINUTES_PER_HOUR
    val idMinutes = if (minutesHour < 10) "0$minutesHour" else minutesHour
    return "" + hour + ":" + idMinutes
}

/**
 * The result is the wall-clock time that many seconds from now, in 12-hour form with an AM/PM
 * marker.
 */
fun convertSecondsToNowTime(seconds: Int): String {
    val now: Long = Date().time
    // The Int product overflows above about 2,147,483 seconds.
    val updateDate = Date(now + seconds * 1000)
    val simpleDateFormat = java.text.SimpleDateFormat("hh:mm a")
    simpleDateFormat.timeZone = TimeZone.getDefault()
    return simpleDateFormat.format(updateDate)
}

fun readableTimeFromSeconds(seconds: Int, context: Context): String {
    // 5400 gives 1 hour and 30 minutes.
    val hours = seconds / 3600
    // Any leftover under a minute is dropped, and hours are never split into days.
    val calcMinutes = (seconds - hours * 3600) / 60
    return "$hours${context.resources.getString(R.string.hours_initial)} $calcMinutes${context.resources.getString(R.string.minutes_initial)}"
}

/**
 * Unlike the Int overload, a non-numeric string is returned unchanged.
 */
fun readableTimeFromSeconds(seconds: String, context: Context): String {
    var result = seconds
    try {
        val secondsInt = seconds.toInt()
        val hours = secondsInt / 3600
        val calcMinutes = (secondsInt - hours * 3600) / 60
        result = "$hours${context.resources.getString(R.string.hours_initial)} $calcMinutes${context.resources.getString(R.string.minutes_initial)}"
    } catch (e: Exception) {
    }
    return result
}

/**
 * Each step uses integer division, so partial units are truncated. Under an hour only minutes are
 * shown, under a day hours and minutes, and otherwise days plus the remaining hours and minutes.
 */
fun transformSecondsToUnitsStringWithLocaleAndConfig(seconds: Int, context: Context): String {
    val totalMinutes = seconds / Constants.SECONDS_PER_MINUTE
    val totalHours = totalMinutes / Constants.MINUTES_PER_HOUR
    val restMinutes = totalMinutes % Constants.MINUTES_PER_HOUR
    val totalDays = totalHours / Constants.HOURS_PER_DAY
    val restHours = totalHours % Constants.HOURS_PER_DAY
    val sBuilder = StringBuilder()
    if (totalDays == 0) {
        if (totalHours == 0) {
            sBuilder.append(totalMinutes).append(context.resources.getString(R.string.minutes_initial))
        } else {
            sBuilder.append(totalHours).append(context.resources.getString(R.string.hours_initial)).append(" ").append(restMinutes).append(context.resources.getString(R.string.minutes_initial))
        }
    } else {
        sBuilder.append(totalDays).append(" ").append(context.resources.getString(R.string.text_ejtf_day)).append(" ").append(restHours).append(context.resources.getString(R.string.hours_initial)).append(" ").append(restMinutes).append(context.resources.getString(R.string.minutes_initial))
    }
    return sBuilder.toString()
}

/**
 * Preset ranges map to fixed localized labels, and only the custom case reads the range's start
 * and end.
 */
fun getDateFromRange(context: Context, range: DateRange): String{
    return when(range.rangeType){
        DateRangeType.today -> {
            context.getString(R.string.today)
        }
        DateRangeType.yesterday -> {
            context.getString(R.string.yesterday)
        }
        DateRangeType.sevendays -> {
            context.getString(R.string.last_7)
        }
        DateRangeType.thirtydays -> {
            context.getString(R.string.last_30)
        }
        DateRangeType.custom -> {
            getDateFromRange(range.start, range.end)
        }
        DateRangeType.unknown -> {
            context.getString(R.string.blank)
        }
    }
}

/**
 * Both ends use "dd MMM" in the local zone, so no year appears even when the span crosses one.
 */
fun getDateFromRange(start: DateStructure, end: DateStructure): String{
    val stringStartDate = getReadableDate(start.date, "dd MMM")
    val stringEndDate= getReadableDate(end.date, "dd MMM")
    return "$stringStartDate - $stringEndDate"
}
