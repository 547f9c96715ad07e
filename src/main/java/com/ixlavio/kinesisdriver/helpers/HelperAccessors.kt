package com.ixlavio.kinesisdriver.helpers

import android.content.Context
import android.graphics.Bitmap
import org.json.JSONArray
import org.json.JSONObject

/**
 * The forms in which callers reach values and functions kept in the other helper files. They live
 * in this file because beside those declarations their JVM names would clash.
 */
val distanceUnitValue: String
    get() = getDistanceUnitValue()

fun getApiDateFormat(): String {
    return apiDateFormat
}

fun setReadableDateFormat(format: String) {
    readableDateFormat = format
}

fun String.getSeconds(): Int = getSeconds(this)

fun Int.secondsToHoursMins(): String = secondsToHoursMins(this)

fun Context.iconAtSize(icon: Int): Bitmap = iconAtSize(this, icon)

fun JSONObject.JString(thefield: String): String = JString(this, thefield)

fun JSONObject.JInt(thefield: String): Int = JInt(this, thefield)

fun JSONObject.JDouble(thefield: String): Double = JDouble(this, thefield)

fun JSONObject.JBool(thefield: String): Boolean = JBool(this, thefield)

fun JSONObject.JObject(thefield: String): JSONObject? = JObject(this, thefield)

fun JSONObject.JArray(thefield: String): JSONArray = JArray(this, thefield)

fun JSONArray.JString(thefield: Int): String = JString(this, thefield)

fun JSONArray.JObject(theKey: Int): JSONObject? = JObject(this, theKey)
