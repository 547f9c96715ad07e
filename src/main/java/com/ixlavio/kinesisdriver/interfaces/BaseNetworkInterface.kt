/*
 * Gives the screens that implement it shared networking and service access. The getters return
 * shared service singletons, a configured Gson, the database and the OkHttp client, while the
 * implementer supplies params, networkCall, spinner control, navigation and token handling. Each
 * request method starts the spinner and enqueues an asynchronous OkHttp call. The callback then
 * sends the reply, by status code and body text, to invalidToken, accountLocked, parseFailure,
 * parseSuccess or parseVehicles. The callback reads networkCall only when the reply arrives, so it
 * must be set before a request, and changing it while a call is pending changes where that reply
 * goes.
 */
package com.ixlavio.kinesisdriver.interfaces

import android.os.Handler
import android.util.Log
import android.widget.EditText
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.communications.KOKHTTP
import com.ixlavio.kinesisdriver.communications.URLConstructor
import com.ixlavio.kinesisdriver.communications.gsonTypes.IntTypeAdapter
import com.ixlavio.kinesisdriver.communications.gsonTypes.StringTypeAdapter
import com.ixlavio.kinesisdriver.constants.Constants
import com.ixlavio.kinesisdriver.constants.Fragments
import com.ixlavio.kinesisdriver.constants.NetworkCalls
import com.ixlavio.kinesisdriver.constants.Transitions
import com.ixlavio.kinesisdriver.database.DriverDatabase
import com.ixlavio.kinesisdriver.helpers.MEDIA_TYPE_JSON
import com.ixlavio.kinesisdriver.models.driver.PositionModel
import com.ixlavio.kinesisdriver.services.CoreVehicleDriverService
import com.ixlavio.kinesisdriver.services.DisplayService
import com.ixlavio.kinesisdriver.services.DriverPerformanceService
import com.ixlavio.kinesisdriver.services.JourneyHistoryService
import com.ixlavio.kinesisdriver.services.LoggingService
import com.ixlavio.kinesisdriver.services.SettingService
import com.ixlavio.kinesisdriver.services.VehiclePerformanceService
import com.ixlavio.kinesisdriver.views.activities.KinesisDriverActivity
import java.io.IOException
import java.util.HashMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

interface BaseNetworkInterface {

    /**
     * Key/value pairs that postData turns into JSON; clearParams swaps in a new map and addParam
     * writes into the current one.
     */
    var params: HashMap<String, String>
    /**
     * Decides which handler gets a successful reply in the GET and string POST paths;
     * Get_Positions, Get_Telematics and Get_Telematics_Groups go to parseVehicles, and every other
     * value goes to parseSuccess.
     */
    var networkCall: NetworkCalls
    var fragmentID: Fragments
    val core: CoreVehicleDriverService
        get() {
            return CoreVehicleDriverService.getInstance()
        }
    val settings: SettingService
        get() {
            return SettingService.getInstance()
        }
    val history: JourneyHistoryService
        get() {
            return JourneyHistoryService.getInstance()
        }
    val performance: DriverPerformanceService
        get() {
            return DriverPerformanceService.getInstance()
        }
    val vPerformance: VehiclePerformanceService
        get() {
            return VehiclePerformanceService.getInstance()
        }
    val display: DisplayService
        get() {
            return DisplayService.getInstance()
        }
    val urlConstructor: URLConstructor
        get() {
            return URLConstructor.constructor
        }
    val log: LoggingService
        get() {
            return LoggingService.getSharedService()
        }
    /**
     * A new Gson is built on each access, with adapters for primitive int (Integer.TYPE) and
     * String, so values of those types go through IntTypeAdapter and StringTypeAdapter in both
     * directions.
     */
    val gson: Gson
        get() {
            return GsonBuilder().registerTypeAdapter(Integer.TYPE, IntTypeAdapter()).registerTypeAdapter(String::class.java, StringTypeAdapter()).setPrettyPrinting().create()
        }
    /**
     * Serializes params with the pretty-printing Gson, so the text has line breaks and
     * indentation, and also writes it to the Android log under the tag WRD.
     */
    val postData: String
        get() {
            val json = gson.toJson(params)
            Log.e("WRD", json)
            return json
        }
    /**
     * Returns whatever database KinesisDriverActivity holds at the moment of access; nothing is
     * cached here.
     */
    val db: DriverDatabase
        get() {
            return KinesisDriverActivity.database
        }
    val client: OkHttpClient
        get() {
            return KOKHTTP.instance.client
        }

    /**
     * Called from the OkHttp callback, which runs on a background thread, when the status is 401
     * or 403 or the body contains "Invalid Token"; the same holds for every handler below, so code
     * that touches views must move to the main thread.
     */
    fun invalidToken()
    /**
     * The default failure handlers only stop the spinner; the String overload receives "UPError",
     * "Server Error" or the IOException's localized message.
     */
    fun parseFailure() {
        stopSpinner()
    }

    fun parseFailure(response: Response) {
        stopSpinner()
    }

    fun parseFailure(error: String) {
        stopSpinner()
    }

    /**
     * Receives the raw body of any successful reply that is not sent to parseVehicles.
     */
    fun parseSuccess(response: String) {
        stopSpinner()
    }

    /**
     * Does nothing by default; the GET path passes the string resource id R.string.account_locked
     * for a 423 status.
     */
    fun accountLocked(message: Int) {

    }

    /**
     * Only Get_Positions replies are decoded, into a PositionModel whose AddOrUpdate is called
     * before postVehicleCall; for the two telematics calls this only stops the spinner and logs
     * the body.
     */
    fun parseVehicles(response: String) {
        stopSpinner()
        log.LogLongEntry(response)
        if (networkCall === NetworkCalls.Get_Positions) {
            val jObj = gson.fromJson(response, PositionModel::class.java)
            jObj.AddOrUpdate()
            postVehicleCall()
        }
    }

    fun postVehicleCall()
    /**
     * The default token comes from urlConstructor.validToken() at each call. The checks in the
     * callback are tried in order and the first match wins. So a 200 reply whose body contains
     * "Invalid Token" goes to invalidToken, not parseSuccess, and a 423 reply whose body contains
     * "Invalid username/password" gets parseFailure("UPError"), not accountLocked.
     */
    fun GetNetworkRequest(url: String, token: String = urlConstructor.validToken()) {
        log.LogNetwork("GET: $url")
        startSpinner()
        val request = Request.Builder().url(url).addHeader("Authorization", token).build()
        val call = client.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.message?.let { log.LogError(it) }
                parseFailure(e.localizedMessage)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // The body can be read only once, so it is kept in resp and every check below
                    // uses that copy.
                    val resp = response.body?.string()
                    resp?.let {
                        log.LogLongEntry("JSON $resp")
                        when {
                            resp.contains("Invalid username/password", ignoreCase = true) -> {
                                LoggingService.getSharedService().LogError("Password issue")
                                parseFailure("UPError")
                            }
                            resp.contains("Invalid Token", ignoreCase = true) || response.code == 401 || response.code == 403 -> {
                                LoggingService.getSharedService().LogError("Invalid Token")
                                invalidToken()
                            }
                            response.code == 423 -> {
                                LoggingService.getSharedService().LogError("Account Locked")
                                accountLocked(R.string.account_locked)
                            }
                            // Any other error status is a failure, whatever its body holds.
                            !response.isSuccessful -> parseFailure("Server Error")
                            else -> {
                                when (networkCall) {
                                    NetworkCalls.Get_Positions -> parseVehicles(resp)
                                    NetworkCalls.Get_Telematics -> parseVehicles(resp)
                                    NetworkCalls.Get_Telematics_Groups -> parseVehicles(resp)
                                    else -> {
                                        parseSuccess(resp)
                                    }
                                }
                            }
                        }
                    }

                    // A reply with no body is reported as a server error after the when block has
                    // been skipped.
                    if (resp == null) {
                        parseFailure("Server Error")
                    }
                } catch (e: Exception) {
                    // This catch also covers exceptions thrown inside the implementer's handlers,
                    // such as parseSuccess or parseVehicles, so those are reported as "Server
                    // Error" too.
                    e.message?.let { log.LogError(it) }
                    parseFailure("Server Error")
                }
            }
        })
    }

    // Same request as the (url, body, mediaType, token) overload, with the arguments in another order
    fun PostNetworkRequest(url: String, mediaType: MediaType, body: String, token: String = urlConstructor.validToken()) {
        PostNetworkRequest(url, body, mediaType, token)
    }

    fun closeKeyboard(closingTarget: EditText)
    /**
     * The string is sent with the given media type, and an empty string gives an empty body, as
     * callNetworkPositions sends. This overload adds the Authorization header even when the token
     * is empty.
     */
    fun PostNetworkRequest(url: String, body: String, mediaType: MediaType, token: String = urlConstructor.validToken()) {
        log.LogNetwork("POST: $url")
        log.LogNetwork("POST BODY: $body")
        startSpinner()
        val requestBody: RequestBody = body.toRequestBody(mediaType)
        val request = Request.Builder().url(url).addHeader("Authorization", token).post(requestBody).build()
        val call = client.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                parseFailure(e.localizedMessage)
                Log.e("WRD", call.toString())
                e.message?.let { log.LogError("XX - $it") }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val resp = response.body?.string()
                    log.Log("RX $resp")
                    resp?.let {
                        when {
                            // Unlike the GET path, a 423 status or a credential message is not
                            // singled out here; a 423 is failed like any other error status.
                            resp.contains("Invalid Token", ignoreCase = true) || response.code == 401 || response.code == 403 -> {
                                LoggingService.getSharedService().LogError("Invalid Token")
                                invalidToken()
                            }
                            !response.isSuccessful -> parseFailure("Server Error")
                            else -> {
                                when (networkCall) {
                                    NetworkCalls.Get_Positions -> parseVehicles(resp)
                                    NetworkCalls.Get_Telematics -> parseVehicles(resp)
                                    NetworkCalls.Get_Telematics_Groups -> parseVehicles(resp)
                                    else -> {
                                        parseSuccess(resp)
                                    }
                                }
                            }
                        }
                    }
                    if (resp == null) {
                        parseFailure("Server Error")
                    }
                } catch (e: Exception) {
                    e.message?.let { log.LogError("$it : $url") }
                    parseFailure("Server Error")
                }
            }
        })
    }

    /**
     * Sends form fields; the FormBody is posted as it is, and routing ignores networkCall.
     */
    fun PostNetworkRequest(url: String, body: FormBody, mediaType: MediaType, token: String = urlConstructor.validToken()) {
        log.LogNetwork("POST: $url")
        log.LogNetwork("POST BODY: $body")
        startSpinner()

        // The Authorization header is only sent when a token is given
        val builder = Request.Builder().url(url)
        // With the token "" the request goes out with no Authorization header at all.
        if (token.isNotEmpty()) {
            builder.addHeader("Authorization", token)
        }
        val request = builder.post(body).build()

        log.Log("POST BODY1:  " + request.body + " " + request.url)

        val call = client.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                parseFailure(e.localizedMessage)
                Log.e("WRD", call.toString())
                e.message?.let { log.LogError("XX - $it") }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val resp = response.body?.string()
                    log.Log("RX $resp")
                    resp?.let {
                        when {
                            // Successful form posts always go to parseSuccess, whatever networkCall is. No
                            // response goes to parseVehicles here.
                            resp.contains("Invalid Token", ignoreCase = true) || response.code == 401 || response.code == 403 -> {
                                LoggingService.getSharedService().LogError("Invalid Token")
                                invalidToken()
                            }
                            !response.isSuccessful -> parseFailure("Server Error")
                            else -> {
                                parseSuccess(resp)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.message?.let { log.LogError("$it : $url") }
                    parseFailure("Server Error")
                }
            }
        })
    }

    /**
     * The VC variants use Constants.VC_TOKEN in place of validToken(), and their replies go
     * through the same routing as the other requests.
     */
    fun VCGetNetworkRequest(url: String) {
        GetNetworkRequest(url, Constants.VC_TOKEN)
    }

    fun VCPostNetworkRequest(url: String, mediaType: MediaType, body: String) {
        PostNetworkRequest(url, mediaType, body, Constants.VC_TOKEN)
    }

    /**
     * A new map replaces the old one, so a reference taken earlier from params keeps its old
     * entries.
     */
    fun clearParams() {
        params = HashMap()
    }

    fun addParam(key: String, value: String) {
        params[key] = value
    }


    fun navigateTo(fragment: Fragments)
    fun navigateTo(fragment: Fragments, transition: Transitions)

    /**
     * The default only logs a reminder; implementers that watch the database override it.
     */
    fun registerDatabaseListeners() {
        log.LogError("register Database Listeners may need overriding")
    }


    fun stopSpinner()
    fun startSpinner()
    fun CompleteFragmentCreation()

    fun AddTitle(title: String)
    /**
     * networkCall is shared by every request, so switching it to Get_Positions while an address or
     * station lookup is pending would send that lookup's reply to parseVehicles. Otherwise it sets
     * Get_Positions and posts an empty JSON body to livePositions, and the reply runs through
     * parseVehicles to postVehicleCall.
     */
    fun callNetworkPositions() {
        // While an address or station lookup is running, try again a second later
        if ((networkCall === NetworkCalls.Get_Address_Live_Map)
                || (networkCall === NetworkCalls.Get_Stations)) {
            // Handler() with no Looper argument binds to the calling thread's Looper, so this must
            // run on a thread that has one, such as the main thread. The retry repeats each second
            // until networkCall holds another value.
            Handler().postDelayed({ callNetworkPositions() }, 1000L)
        } else {
            networkCall = NetworkCalls.Get_Positions
            startSpinner()
            PostNetworkRequest(urlConstructor.livePositions, "", MEDIA_TYPE_JSON)
        }

    }
}
