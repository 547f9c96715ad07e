/*
 * Builds HTTP request bodies: a form-encoded string and a JSON string from a key/value map, plus a
 * hand-built JSON search body that carries the customer id held by
 * CoreVehicleDriverService.instance. The two media types are meant to go with these bodies.
 */
package com.ixlavio.kinesisdriver.helpers

import com.ixlavio.kinesisdriver.services.CoreVehicleDriverService
import com.ixlavio.kinesisdriver.services.LoggingService
import java.net.URLEncoder
import java.util.HashMap
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.json.JSONObject

val MEDIA_TYPE_JSON: MediaType = "application/json; charset=UTF-8".toMediaTypeOrNull()!!
val MEDIA_TYPE_FORM: MediaType = "application/x-www-form-urlencoded; charset=UTF-8".toMediaTypeOrNull()!!

/**
 * Joins entries as key=value pairs separated by &, in the map's iteration order. Any entry whose
 * encoded value is empty is skipped. If an exception is thrown, the loop stops, the message is
 * logged and the pairs built so far are returned.
 */
fun getPostDataString(params : HashMap<String, String>) : String {
    val result = StringBuilder()
    try {
        var first = true
        val entries = params.entries.iterator()
        while (entries.hasNext()) {
            val entry = entries.next()
            val encodedValues = URLEncoder.encode(entry.value)
            if (encodedValues != null && encodedValues.isNotEmpty()) {
                if (first)
                    first = false
                else
                    result.append("&")
                result.append(URLEncoder.encode(entry.key, "UTF-8"))
                result.append("=")
                result.append(encodedValues)
            }
        }
    }
    catch (exceptionArgh: Exception)
    {
        exceptionArgh.message?.let {
            LoggingService.sharedService.LogError(it)
        }
    }
    return result.toString()
}

fun getPostJSONString(params : HashMap<String, String>) : String {
    return JSONObject(params).toString()
}

fun parametersToBody(search: String) : String {
    var sb = StringBuilder()
    sb.append("{\"customer\":\"")
    sb.append(CoreVehicleDriverService.instance.customerId)
    sb.append("\",\"search_string\":\"")
    // Escape the search text so it cannot break out of the JSON string
    val quotedSearch = JSONObject.quote(search)
    // quote returns the escaped text wrapped in double quotes. The outer pair is cut off because
    // the surrounding quotes are appended here already.
    sb.append(quotedSearch.substring(1, quotedSearch.length - 1))
    sb.append("\"}")
    return sb.toString()
}
