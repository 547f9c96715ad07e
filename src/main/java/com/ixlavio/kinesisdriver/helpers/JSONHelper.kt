/*
 * Getters over org.json objects and arrays that return a fixed fallback instead of throwing.
 * Object getters check has() first and then catch JSONException for values of the wrong type.
 * Array getters rely on the exception alone, which covers an index out of range. Fallbacks are -1
 * for numbers, false for booleans, an empty string, a new empty JSONArray, or null for objects.
 * JInt on an object is the one exception, returning 0 for a missing key.
 */
package com.ixlavio.kinesisdriver.helpers

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A stored -1.0 looks the same as the fallback, so callers cannot tell a real -1 from a missing or
 * bad index.
 */
fun JFloat(theJO: JSONArray, thefield: Int): Float {
    try {
        return theJO.getDouble(thefield).toFloat()
    } catch (iex: JSONException) {
    }
    return -1.0f
}

fun JDouble(theJO: JSONObject, thefield: String): Double {
    var result = -1.0
    if (theJO.has(thefield)) {
        try {
            result = theJO.getDouble(thefield)
        } catch (iex: JSONException) {
        }
    }
    return result
}

fun JFloat(theJO: JSONObject, thefield: String): Float {
    var result = -1.0f
    if (theJO.has(thefield)) {
        try {
            result = theJO.getDouble(thefield).toFloat()
        } catch (iex: JSONException) {
        }
    }
    return result
}

fun JLong(theJO: JSONObject, thefield: String): Long {
    var result: Long = -1
    if (theJO.has(thefield)) {
        try {
            result = theJO.getLong(thefield)
        } catch (iex: JSONException) {
        }
    }
    return result
}

fun JBool(theJO: JSONObject, thefield: String): Boolean {
    var result = false
    if (theJO.has(thefield)) {
        try {
            result = theJO.getBoolean(thefield)
        } catch (iex: JSONException) {
        }
    }
    return result
}

fun JBoolFromInt(theJO: JSONObject, thefield: String): Boolean {
    var result = false
    if (theJO.has(thefield)) {
        try {
            // Only an integer equal to 1 gives true; 0, 2 and a missing key all give false.
            result = theJO.getInt(thefield) == 1
        } catch (iex: JSONException) {
        }
    }
    return result
}

fun JObject(theJO: JSONObject, thefield: String): JSONObject? {
    if (theJO.has(thefield)) {
        try {
            return theJO.getJSONObject(thefield)
        } catch (iex: JSONException){
        }
    }
    return null
}

fun JObject(theJO: JSONArray, theKey: Int): JSONObject? {
    return try {
        theJO.getJSONObject(theKey)
    } catch (iex: JSONException) {
        null
    }
}


fun JArray(theJO: JSONObject, thefield: String): JSONArray {
    if (theJO.has(thefield)) {
        try {
            return theJO.getJSONArray(thefield)
        } catch (iex: JSONException) {
        }
    }
    // The fresh empty array lets callers loop without a null check. Changes made to it are not
    // stored back into theJO.
    return JSONArray()
}

fun JArray(theJO: JSONArray, thefield: Int): JSONArray {
    return try {
        theJO.getJSONArray(thefield)
    } catch (iex: JSONException) {
        JSONArray()
    }
}

fun JInt(theJO: JSONArray, thefield: Int): Int {
    try {
        return theJO.getInt(thefield)
    } catch (iex: JSONException) {
    }
    return -1
}

fun JInt(theJO: JSONObject, thefield: String): Int {
    var result = 0
    if (theJO.has(thefield)) {
        // A missing key gives 0, while a key that is present but not an integer gives -1, so the
        // two cases can be told apart.
        result = -1
        try {
            result = theJO.getInt(thefield)
        } catch (iex: JSONException) {
        }
    }
    return result
}

fun JString(theJO: JSONObject, thefield: String): String {
    if (theJO.has(thefield)) {
        try {
            // Values that are not strings, such as numbers or booleans, come back as their text.
            return theJO.getString(thefield)
        } catch (iex: JSONException) {
            iex.printStackTrace()
        }
    }
    return ""
}

fun JString(theJO: JSONArray, thefield: Int): String {
    try {
        return theJO.getString(thefield)
    } catch (iex: JSONException) {
        return ""
    }
}
