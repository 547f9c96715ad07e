/*
 * Builds full request URLs by joining a base server address to fixed endpoint paths, some with
 * query strings such as the customer id or vehicle id. setServer reads the debug and live server
 * addresses from resources, and it may switch the live-positions path to its v4 form. ServerString
 * supplies the base address for every built URL and falls back to the live server. The companion
 * object holds one shared instance, so server, userToken and the endpoint switch are seen by every
 * caller. setServer should run before the first URL is built, or the base address is empty.
 */
package com.ixlavio.kinesisdriver.communications

import android.content.Context
import com.ixlavio.kinesisdriver.R
import com.ixlavio.kinesisdriver.constants.Constants
import com.ixlavio.kinesisdriver.constants.SettingsConstants
import com.ixlavio.kinesisdriver.services.CoreVehicleDriverService
import com.ixlavio.kinesisdriver.services.SettingService

class URLConstructor {

    val ENDPOINT_LOGIN : String = "vapi/v1/accounts/users/login/"
    val USERS_INFO : String = "vapi/v1/accounts/users/users/"
    /**
     * This is a var so that setServer can replace it with ENDPOINT_POSITIONS_V4. Once replaced, no
     * code here sets it back.
     */
    var ENDPOINT_POSITIONS : String = "vapi/v1/mobile/telematics/device-positions/"
    val ENDPOINT_POSITIONS_V4 = "api/v4/mobile/kinesis/device-live-positions/"
    val ENDPOINT_TELEMATICS = "api/v4/mobile/kinesis/telematics-objects/"
    val ENDPOINT_TELEMATICS_GROUPS = "api/v4/mobile/kinesis/telematics-object-groups/"
    val ENDPOINT_DIRECTIONS : String = "api/v4/mobile/kinesis/directions/"
    val ENDPOINT_JOURNEYS_MINI :String = "api/v4/mobile/kinesis/reports/historical/map_data/"
    val ENDPOINT_JOURNEYS : String = "api/v4/mobile/kinesis/reports/historical/telemetry_data/"
    val ENDPOINT_INDIVIDUAL_JOURNEYS : String = "api/v4/mobile/kinesis/reports/historical/individual_journeys/"
    val ENDPOINT_JOURNEY_HISTORY : String = "api/v4/mobile/kinesis/reports/historical/journey_history_summary/"
    val ENDPOINT_JOURNEY_EVENTS : String = "api/v4/mobile/kinesis/reports/scores/summary/"
    val ENDPOINT_JOURNEY_EVENT_BREAKDOWNS : String = "api/v5/mobile/kinesis/reports/scores/events/"
    val ENDPOINT_VEHICLE_PERFORMANCE : String =  "api/v4/mobile/kinesis/reports/mpg/summary/"
    val ENDPOINT_COMPANY_PERFORMANCE : String =  "api/v4/mobile/kinesis/reports/scores/company/"
    val ENDPOINT_CONTACT_US : String = "api/v4/mobile/kinesis/contact-us/"
    val ENDPOINT_CONTACT_US_NEW : String = "vapi/v1/telematics/contactus/email/"
    val ENDPOINT_GEOCODE : String = "api/v4/mobile/kinesis/geocode/"
    val ENDPOINT_PDF_LINK : String = "api/v2/mobile/invoices/pdf_url/"
    val ENDPOINT_INVOICES : String = "api/v2/mobile/invoices/"
    val ENDPOINT_SEARCH_INVOICES : String = "api/v2/mobile/invoices/search/"
    val ENDPOINT_NPS : String = "vapi/v1/telematics/contactus/nps/"
    private val ENDPOINT_VCLOGIN : String = "api/v4/mobile/vehiclecheck/drivers_list/"
    private val ENDPOINT_VEHICLES : String = "api/v4/mobile/vehiclecheck/vehicles_list/"
    private val ENDPOINT_QUESTIONS : String = "api/v4/mobile/vehiclecheck/questions_list/"
    private val ENDPOINT_INCIDENTS : String = "api/v4/mobile/vehiclecheck/incident_report/"
    private val ENDPOINT_SEND_ANSWERS : String = "api/v4/mobile/vehiclecheck/save_answers/"
    private val ENDPOINT_PREVIOUS_JOURNEY : String = "vapi/v1/telematics/driver-app/set-previous-journey-flag/"
    private val ENDPOINT_NEXT_CURRENT_JOURNEY : String = "vapi/v1/telematics/driver-app/set-next-journey-flag/"
    private val ENDPOINT_PERSONAL_BUSINESS_MILES : String = "vapi/v1/telematics/driver-app/set-private-mileage-flag/"
    val ENDPOINT_PERSONAL_COMMENT : String = "vapi/v1/telematics/driver-app/add-journey-comment/"


    /**
     * An empty value means no server has been chosen yet. ServerString then fills it in from
     * LIVE_SERVER the first time a URL is built.
     */
    var server : String = "";
    var userToken : String = ""
    var DEBUG_SERVER = ""
    var LIVE_SERVER = ""


    fun login() : String {
        return ServerString() + ENDPOINT_LOGIN
    }

    fun users() : String {
        // If no user id has been stored, this reads the default 0, so the URL ends in "users/0".
        val userID = SettingService.instance.readIntJob(SettingsConstants.SettingsKeys.User_ID, 0)
        return ServerString() + USERS_INFO + userID
    }

    fun vcAuth() : String{
        // The returned value is appended straight after an endpoint path with no separator, so it
        // carries its own formatting.
        return Constants.VC_TEMP_AUTH
    }

    // Falls back to the live server when no server has been chosen yet
    fun ServerString() : String {
        if (server.length == 0) {
            server = LIVE_SERVER
        }
        return server
    }

    /**
     * This only fills DEBUG_SERVER and LIVE_SERVER and never touches server. A server already
     * taken from LIVE_SERVER keeps its old value after a later call.
     */
    fun setServer(context: Context) {
        DEBUG_SERVER = context.getString(R.string.server_development)
        LIVE_SERVER = context.getString(R.string.server_live)
        if(context.resources.getBoolean(R.bool.should_use_v4_for_devices)){
            ENDPOINT_POSITIONS = ENDPOINT_POSITIONS_V4
        }
    }

    /**
     * Returns userToken when it is set and an empty string when it is not.
     */
    fun validToken() : String {
        if (userToken.length > 0) {
            return userToken
        }
        return ""
    }

    val livePositions : String get() {
        return ServerString() + ENDPOINT_POSITIONS + "?" + getCustomer()
    }

    fun getTelematics() : String {
        return ServerString() + ENDPOINT_TELEMATICS + "?" + getCustomer()
    }

    fun getTelematicsGroups() : String {
        return ServerString() + ENDPOINT_TELEMATICS_GROUPS + "?" + getCustomer()
    }

    fun getDirections() : String {
        return ServerString() + ENDPOINT_DIRECTIONS
    }

    val address : String get() {
        return ServerString() + ENDPOINT_GEOCODE
    }

    val journeys : String get() {
        return ServerString() + ENDPOINT_JOURNEYS
    }

    val miniJourneys : String get() {
        return ServerString() + ENDPOINT_JOURNEYS_MINI
    }

    val journeyHistory : String get() {
        return ServerString() + ENDPOINT_JOURNEY_HISTORY
    }

    fun getIndividualJourneys() : String {
        return ServerString() + ENDPOINT_INDIVIDUAL_JOURNEYS
    }

    fun getEventSummary() : String {
        return ServerString() + ENDPOINT_JOURNEY_EVENTS
    }

    val eventBreakdowns : String get() {
        return ServerString() + ENDPOINT_JOURNEY_EVENT_BREAKDOWNS
    }

    fun getContactUs() : String {
        return ServerString() + ENDPOINT_CONTACT_US
    }

    fun getContactUsNew() : String {
        return ServerString() + ENDPOINT_CONTACT_US_NEW
    }

    fun getCompanyPerformance() : String {
        return ServerString() + ENDPOINT_COMPANY_PERFORMANCE
    }

    /**
     * The customer id is joined into the query as it stands, with no encoding.
     */
    private fun getCustomer() : String {
        return "customer=" + CoreVehicleDriverService.instance.customerId
    }

    /**
     * Returns the raw id without the "customer=" key, for callers that build their own query.
     */
    fun getCustomerOnly() : String {
        return CoreVehicleDriverService.instance.customerId
    }

    fun getVCDrivers() : String {
        return ServerString() + ENDPOINT_VCLOGIN + vcAuth()
    }

    fun getVCVehicles() : String {
        return ServerString() + ENDPOINT_VEHICLES + vcAuth()
    }

    fun getVCQuestions() : String {
        // The vehicle id comes from the current driver in CoreVehicleDriverService, and the
        // language is always "en".
        return ServerString() + ENDPOINT_QUESTIONS + vcAuth() + "&vehicle_id=" + CoreVehicleDriverService.instance.driver.vc_Vehicle_id + "&lang=en"
    }
    val previousJourneyPrivacy : String get() {
        return ServerString() + ENDPOINT_PREVIOUS_JOURNEY
    }
    val nextCurrentJourneyPrivacy : String get() {
        return ServerString() + ENDPOINT_NEXT_CURRENT_JOURNEY
    }
    val personalBusinessMiles : String get() {
        return ServerString() + ENDPOINT_PERSONAL_BUSINESS_MILES
    }
    val personalComment : String get() {
        return ServerString() + ENDPOINT_PERSONAL_COMMENT
    }

    companion object {
        /**
         * This is a var, so the shared instance can be swapped, and any state set on the old one
         * is then lost to callers.
         */
        var constructor : URLConstructor = URLConstructor()
    }

}
