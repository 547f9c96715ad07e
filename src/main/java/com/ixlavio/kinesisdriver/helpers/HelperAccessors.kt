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

/**
 * Function form of apiDateFormat.
 */
fun getApiDateFormat(): String {
    return apiDateFormat
}

/**
 * Replaces the shared readable format for every later caller.
 */
fun setReadableDateFormat(format: String) {
    readableDateFormat = format
}

/**
 * Each extension passes its receiver as the first argument of the same-named function, so null and
 * default handling are that function's.
 */
fun String.getSeconds(): Int = getSeconds(this)

fun Int.secondsToHoursMins(): String = secondsToHoursMins(this)

fun Context.iconAtSize(icon: Int): Bitmap = iconAtSize(this, icon)

fun JSONObject.JString(field: String): String = JString(this, field)

fun JSONObject.JInt(field: String): Int = JInt(this, field)

fun JSONObject.JDouble(field: String): Double = JDouble(this, field)

fun JSONObject.JBool(field: String): Boolean = JBool(this, field)

fun JSONObject.JObject(field: String): JSONObject? = JObject(this, field)

fun JSONObject.JArray(field: String): JSONArray = JArray(this, field)

fun JSONArray.JString(index: Int): String = JString(this, index)

fun JSONArray.JObject(index: Int): JSONObject? = JObject(this, index)
