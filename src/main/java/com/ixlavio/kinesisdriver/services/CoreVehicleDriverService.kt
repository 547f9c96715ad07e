/*
 * Holds the app's session state in one shared object: who is signed in (driver, service or fleet
 * manager), the current customer, and the date ranges and selections that the journey history,
 * mileage, driver performance, vehicle check and streetview screens pass between each other. Most
 * fields are plain mutable properties with no locking and live only in memory. The customer ID
 * goes to settings, and the driver record is saved through the driver DAO on a background thread.
 * The user kind is worked out from which of driverId and serviceId are blank.
 */
package com.ixlavio.kinesisdriver.services

import com.google.android.gms.maps.model.LatLng
import com.ixlavio.kinesisdriver.communications.KOKHTTPGQL
import com.ixlavio.kinesisdriver.constants.QuestionType
import com.ixlavio.kinesisdriver.constants.SettingsConstants
import com.ixlavio.kinesisdriver.database.entities.Customer
import com.ixlavio.kinesisdriver.database.entities.Driver
import com.ixlavio.kinesisdriver.helpers.getReadableDate
import com.ixlavio.kinesisdriver.helpers.singleThreadAsync
import com.ixlavio.kinesisdriver.models.dates.DateRange
import com.ixlavio.kinesisdriver.models.driver.VehicleModel
import com.ixlavio.kinesisdriver.models.driverperformance.DetailedReportDisplayColours
import com.ixlavio.kinesisdriver.models.driverperformance.DetailedReportEventBreakdowns
import com.ixlavio.kinesisdriver.models.driverperformance.DetailedReportItem
import com.ixlavio.kinesisdriver.models.driverperformance.EventSummary
import com.ixlavio.kinesisdriver.models.journeyhistorys.History
import com.ixlavio.kinesisdriver.models.journeyhistorys.IndividualJourneyDay
import com.ixlavio.kinesisdriver.models.journeyhistorys.IndividualJourneyTrip
import com.ixlavio.kinesisdriver.models.user.CustomerModel
import com.ixlavio.kinesisdriver.models.user.UserTypeModel
import com.ixlavio.kinesisdriver.models.vehicleCheck.VCDriver
import com.ixlavio.kinesisdriver.models.vehicleCheck.VCQuestion
import com.ixlavio.kinesisdriver.models.vehicleCheck.VCQuestionBase
import com.ixlavio.kinesisdriver.models.vehicleCheck.VCVehicle
import com.ixlavio.kinesisdriver.views.activities.KinesisDriverActivity
import java.util.Date

class CoreVehicleDriverService {

    companion object {
        @JvmField val instance = CoreVehicleDriverService()
        fun getInstance() = instance
    }

    var journeyHistory = History()
    /**
     * Captured once when the instance is built.
     */
    val settings = SettingService.getInstance()
    /**
     * Changed in place by SetCurrentCustomer and updateDriver, and then saved whole each time.
     */
    @JvmField var driver = Driver()
    fun getDriver() = driver
    /**
     * Backing cache for GetCurrentCustomer; null means not yet loaded or cleared by
     * SetCurrentCustomer.
     */
    private var currentCustomerObject: CustomerModel? = null
    var trafficIsShowing: Boolean = false
    var zoomMapToFleet = true
    var theMileageDays : ArrayList<IndividualJourneyDay>? = null
    var theMileageTrips : ArrayList<IndividualJourneyTrip>? = null
    var journeyHistoryDateRange: DateRange = DateRange()
    @JvmField var driverPerformanceDateRange: DateRange = DateRange()
    fun getDriverPerformanceDateRange() = driverPerformanceDateRange
    @JvmField var mileageDateRange: DateRange = DateRange()
    fun getMileageDateRange() = mileageDateRange
    var currentTrips = arrayListOf<IndividualJourneyTrip>()
    var currentDayJourneys = IndividualJourneyDay()
    var currentDriverPerformance = EventSummary()
    var distanceToDisplay : String = ""
    var redisplayFleet : Boolean = false
    var currentEventList = arrayListOf<DetailedReportItem>()
    var currentColours = DetailedReportDisplayColours()
    var currentEvent = DetailedReportItem()
    var currentSpeedBreakdownList = DetailedReportEventBreakdowns()
    @JvmField var selectedEvent : Int = 0
    fun getSelectedEvent() = selectedEvent
    var selectedVCVehicle = VCVehicle()
    var selectedVCDriver = VCDriver()
    var currentQuestionType = QuestionType.Unselected
    var currentBaseQuestions = VCQuestionBase()
    var currentQuestionSet = arrayListOf<VCQuestion>()
    var currentSelectedQuestion: VCQuestion? = null
    @JvmField var streetviewAddress : String = ""
    fun getStreetviewAddress() = streetviewAddress
    var streetviewLatLng : LatLng? = null
    var dayStartAddress: String = ""
    var dayEndAddress: String = ""
    var mainMenuErrorToShow : Int? = null
    var selectedPBJourneyNumber: Int = 0
    var selectedPBJourney: IndividualJourneyTrip? = null

    @JvmField var serviceId: String = ""
    fun getServiceId() = serviceId
    var driverId: String = ""
    @JvmField var customerId: String = ""
    fun getCustomerId() = customerId
    @JvmField var selectedPersonalMileageDay = IndividualJourneyDay()
    fun getSelectedPersonalMileageDay() = selectedPersonalMileageDay

    /**
     * A non-blank driverId wins; otherwise the service_id pair is returned even if serviceId is
     * blank. Example: driverId "" and serviceId "S1" give ("service_id", "S1").
     */
    val driverType : UserTypeModel get() {
        if (!driverId.isNullOrBlank()) return UserTypeModel("driver_id", driverId)
        return UserTypeModel("service_id", serviceId)
    }

    /**
     * Reads settings on every call rather than the customer cache; an empty stored customer ID
     * gives false even when the multi-customer flag is off.
     */
    fun isASingleCustomerUser() : Boolean {
        val haveCustomerId = SettingService.getInstance().readStringJob(SettingsConstants.SettingsKeys.Customer_ID)
        val multiCustomerAccount = SettingService.getInstance().readBooleanJob(SettingsConstants.SettingsKeys.Is_Multi_Customer)
        if (haveCustomerId.length > 0 && !multiCustomerAccount) return true
        return false
    }

    /**
     * Built from the vehicle id and getReadableDate, so two calls for the same vehicle match
     * whenever that readable date text matches.
     */
    fun getUniqueID() : String{
        return "_" + selectedVCVehicle.id + "_" + getReadableDate(Date())
    }

    /**
     * True only when neither a driver nor a service identity is set.
     */
    fun isFleetManager() : Boolean {
        if (driverId.isNullOrBlank() && serviceId.isNullOrBlank()) return true
        return false
    }
    /**
     * Uses epoch milliseconds, so the suffix changes from one millisecond to the next.
     */
    fun getUniqueIDForReport() : String {
        return "_" + selectedVCVehicle.id + "_" + Date().getTime()
    }

    /**
     * Calling GetCurrentCustomer fills the customer cache as a side effect; the result is false in
     * every case.
     */
    fun IsAtomCustomer(): Boolean {
        GetCurrentCustomer()
        return false
    }

    fun hasPrivacyAccess(): Boolean {
        val cust = GetCurrentCustomer()
        // False when no customer is cached or stored.
        return if (cust != null) cust.has_privacy else false
    }

    /**
     * Lazily caches the customer from settings on the first call; SetCurrentCustomer clears the
     * cache.
     */
    fun GetCurrentCustomer(): CustomerModel? {
        if (currentCustomerObject == null)
            currentCustomerObject = settings.getCurrentCustomer()
        return currentCustomerObject
    }

    /**
     * Persists the customer ID, mirrors it into the in-memory driver and customerId, and switches
     * the GraphQL client to this customer's token. The cached currentCustomerObject is cleared, so
     * the next GetCurrentCustomer reads this customer.
     */
    fun SetCurrentCustomer(customer: Customer){
        currentCustomerObject = null

        settings.writeString(SettingsConstants.SettingsKeys.Customer_ID,   customer.customer_id)

        driver.customer_id = customer.customer_id
        customerId = customer.customer_id
        KOKHTTPGQL.getInstance().updateCustomer(customer.graphql_token)

        // Save Object
        singleThreadAsync {
            // The lambda reads the driver property when it runs on the background thread, so
            // changes made to driver before then are saved too.
            KinesisDriverActivity.database.driverDao().updateDriver(driver)
        }
    }

    fun updateDriver(vehicle : VehicleModel) {
        driver.name = vehicle.driver_name
        driver.registration = vehicle.vehicle_registration
        driver.latitude = vehicle.lat
        driver.longitude = vehicle.lon
        driver.service_id = vehicle.service_id
        driver.user_id = vehicle.id
        // Only an exact "Y" counts as driving; "y", "N" or any other value gives false.
        driver.driving = vehicle.ignition == "Y"

        // Saved on a background thread, as in SetCurrentCustomer, so the caller does not wait for
        // the database write.
        singleThreadAsync {
            KinesisDriverActivity.database.driverDao().updateDriver(driver)
        }
    }
}
