/*
 * Maps the stored distance-unit setting to localized labels and converts between hour:minute text
 * and seconds. Each unit function reads the Distance_Unit integer through SettingService with a
 * default of 1, where 1 selects mile-based labels and any other value selects kilometer-based
 * ones.
 */
package com.ixlavio.kinesisdriver.helpers

import android.content.Context
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.Constants
import com.ixlavio.kinesisdriver.constants.SettingsConstants.SettingsKeys
import com.ixlavio.kinesisdriver.services.SettingService

fun getDistanceUnit(context: Context): String {
    return when (SettingService.getInstance().readIntJob(SettingsKeys.Distance_Unit, 1)) {
        1 -> context.getString(R.string.miles)
        else -> context.getString(R.string.kilometers)
    }
}

fun getShortDistanceUnit(context: Context): String {
    return when (SettingService.getInstance().readIntJob(SettingsKeys.Distance_Unit, 1)) {
        1 -> context.getString(R.string.short_miles)
        else -> context.getString(R.string.short_kilometers)
    }
}


/**
 * The text needs at least two colon-separated numeric parts, otherwise this throws; any third part
 * is ignored.
 */
fun getSeconds(durationString: String): Int {
    val times = durationString.split(":")
    return ((times[0].toInt() * Constants.MINUTES_PER_HOUR * Constants.SECONDS_PER_MINUTE) + times[1].toInt() * Constants.SECONDS_PER_MINUTE)
}

/**
 * Hours are not wrapped at 24 and any leftover seconds are dropped, so 3725 gives "01:02".
 */
fun secondsToHoursMins(theTime: Int): String {
    val hours = theTime / 3600
    val mins: Int = (theTime % 3600) / 60
    val secs: Int = theTime % 60
    return String.format("%02d:%02d", hours, mins)
}

fun getSpeedUnit(context: Context): String{
    return when(SettingService.getInstance().readIntJob(SettingsKeys.Distance_Unit, 1)){
        1 -> context.getString(R.string.mph)
        else -> context.getString(R.string.kph)
    }
}

/**
 * This returns the raw setting as text, with 1 passed to readIntJob as the default.
 */
fun getDistanceUnitValue(): String {
    return SettingService.getInstance().readIntJob(SettingsKeys.Distance_Unit, 1).toString()
}
