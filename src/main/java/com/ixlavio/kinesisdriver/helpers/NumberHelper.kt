/*
 * Converts between text and numbers for display. Parsing is tolerant: on failure the message goes
 * to LoggingService and a default or -1 is used instead. Distances are formatted with the locale
 * and a unit suffix from string resources. Event scores map to colour and gradient bands, and any
 * negative score gives 0. Durations in seconds become clock text.
 */
package com.ixlavio.kinesisdriver.helpers

import android.content.Context
import androidx.core.content.ContextCompat
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.Constants
import com.ixlavio.kinesisdriver.services.LoggingService
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

/**
 * Returns the parsed value, or default when the text is not a number. The failure message is
 * logged first.
 */
fun convertToDouble(value: String, default: Double = 0.0) : Double {
    return try {
        java.lang.Double.valueOf(value)
    }
    catch (exception: NumberFormatException)
    {
        exception.message?.let {
            LoggingService.sharedService.LogError(it)
        }

        default
    }
}

fun convertToInt(value : String, default : Int = 0) : Int {
    var result = default
    try {
        result = Integer.valueOf(value)
    }
    catch (exception: NumberFormatException)
    {
        exception.message?.let {
            LoggingService.sharedService.LogError(it)
        }
    }

    return result
}

/**
 * The metres and kilometres unit codes both select the metric parameter; every other code selects
 * imperial.
 */
fun transformUnits(unit : String) : String {
    var result = Integer.valueOf(unit)
    return if (result != null && result!!.toInt() == Constants.DISTANCE_UNIT_METRES)
                Constants.DISTANCE_PARAMETER_UNITS_METRIC
            else if (result != null && result!!.toInt() == Constants.DISTANCE_UNIT_KILOMETRES)
                Constants.DISTANCE_PARAMETER_UNITS_METRIC
            else
                Constants.DISTANCE_PARAMETER_UNITS_IMPERIAL
}

fun getSuffixDistance(context : Context) : String {
    return context.resources.getString(R.string.text_jhf_km)
}

fun getSuffixDistanceMeasure(context : Context) : String {
    return context.resources.getString(R.string.kph)
}

fun getShortSuffixDistance(context : Context) : String {
    return context.resources.getString(R.string.text_jhf_km)
}

fun transformMetersToUnitsStringWithLocaleAndConfig(meters : Double, locale: Locale, context : Context) : String {
    var units : Double = meters / Constants.DIVISOR_TO_TRANSFORM_METERS_KM
    return transformUnitsStringWithLocaleAndConfig(units, locale, context)
}


fun transformUnitsStringWithLocaleAndConfig(units : Double, locale: Locale, context : Context) : String {
    var numberFormat = NumberFormat.getInstance(locale)
    // BigDecimal.valueOf works from the double's decimal text, so rounding to one place half up
    // turns 2.25 into 2.3. The locale format then prints 2,3 under a German locale. A whole value
    // such as 2.0 prints as 2 because trailing zeros are not shown.
    var result = numberFormat.format(BigDecimal.valueOf(units).setScale(1, RoundingMode.HALF_UP).toDouble())
    return result + " " + getSuffixDistance(context)
}

fun EventScoreToInt(value : String) : Int {
    return try {
        Integer.valueOf(value)
    }
    catch (exception: NumberFormatException)
    {
        exception.message?.let {
            LoggingService.sharedService.LogError(it)
        }
        -1
    }
}

/**
 * A score that does not parse is treated as -1, which yields 0 rather than a colour.
 */
fun EventScoreToColour(context : Context, value : String) : Int {
     return try {
        EventScoreToColour(context, Integer.valueOf(value))
    }
    catch (exception: NumberFormatException)
    {
        exception.message?.let {
            LoggingService.sharedService.LogError(it)
        }
        EventScoreToColour(context, -1)
    }
}

fun EventScoreToColour(context: Context, i: Int) : Int {
    if (i < 0)
        return 0

    // The bands are 0-24 red, 25-49 orange, 50-74 yellow and 75 or more green, so 62 resolves to
    // strong_yellow.
    return ContextCompat.getColor(context, if (i < 25)
        R.color.strong_red
    else if (i < 50)
        R.color.strong_orange
    else if (i < 75)
        R.color.strong_yellow
    else
        R.color.strong_green)
}

/**
 * Under an hour the result is mm:ss, otherwise hh:mm:ss. If both constants are 60, 3725 seconds
 * gives 62 minutes, which is 1 hour, 2 minutes and 5 seconds, printed as 01:02:05.
 */
fun GetIdlingScore(idlingDuration: Int) : String {
    if (idlingDuration == 0)
        return "00:00"

    val min = idlingDuration / Constants.SECONDS_PER_MINUTE
    val sec = idlingDuration - (min * Constants.SECONDS_PER_MINUTE)

    if (min < Constants.MINUTES_PER_HOUR)
        return bloatAnInt(min) + ":" + bloatAnInt(sec)

    val hours = min / Constants.MINUTES_PER_HOUR
    return bloatAnInt(hours) + ":" + bloatAnInt(min - (hours * Constants.MINUTES_PER_HOUR)) + ":" + bloatAnInt(sec);
}

/**
 * Pads a one-character result with a leading zero, so 7 becomes 07 while 12 stays 12.
 */
private fun bloatAnInt(theInt: Int) : String {
    var result = theInt.toString()

    if (result.length == 1)
        result = "0$result"

    return result
}

/**
 * String.format here uses the default locale, so the decimal separator follows the device
 * settings.
 */
fun Double.format(digits: Int) = java.lang.String.format("%." + digits + "f", this)

fun eventScoreToGradient(i: Int) : Int
{
    if (i < 0)
        return 0

    return if (i < 25)
        R.drawable.col_grad_bad
    else if (i < 50)
        R.drawable.col_grad_ok
    else if (i < 75)
        R.drawable.col_grad_medium
    else
        R.drawable.col_grad_good
}
