/*
 * UsersModel holds a signed-in user's profile, permission and group ids, and a map of customer
 * records keyed by id. updateOrAdd is the entry point. When at least one customer is present, it
 * selects the first one, builds a User row and copies the user's ids and details into the driver
 * service and settings. It then replaces the stored user, turns the permission ids into permission
 * names and passes them to writeCustomers, which rewrites the customer table. With no customers,
 * it clears the stored users and returns null. Database work is handed to singleThreadAsync rather
 * than run inline.
 */
package com.ixlavio.kinesisdriver.models.user

import com.ixlavio.kinesisdriver.communications.URLConstructor
import com.ixlavio.kinesisdriver.constants.SettingsConstants.SettingsKeys
import com.ixlavio.kinesisdriver.database.entities.Customer
import com.ixlavio.kinesisdriver.database.entities.User
import com.ixlavio.kinesisdriver.helpers.LoginHelper
import com.ixlavio.kinesisdriver.helpers.singleThreadAsync
import com.ixlavio.kinesisdriver.services.CoreVehicleDriverService
import com.ixlavio.kinesisdriver.services.SettingService
import com.ixlavio.kinesisdriver.views.activities.KinesisDriverActivity
import java.util.Date

/**
 * user_permissions is matched against the values of permissions_map, and groups against the ids
 * under groups_map["driver_app"]["permissions"]; customers values are untyped maps read by string
 * key.
 */
data class UsersModel(
        val id: Int = 0,
        val first_name: String = "",
        val last_name: String = "",
        val device_id: String = "",
        val driver_id: String = "",
        val distance_measure: Int = -1,
        val email: String = "",
        val user_permissions: List<Int>,
        val permissions_map: Map<String, Int>,
        val groups: List<Int>,
        val groups_map: Map<String, Any>,
        var customers: Map<String, Map<String, Any>>
)
{

    /**
     * Returns the User that was built and queued for storage, or null when the customers map is
     * empty.
     */
    fun updateOrAdd(): User? {
        if(customers.isNotEmpty()){
            // One customer gives false; two or more give true.
            val isMultiCustomer = (customers.values.size >= 2)
            var customerId = ""
            if (customers.isNotEmpty()) {
                // The first key in the map's iteration order becomes both the selected customer
                // and the user's default_customer.
                customerId = customers.keys.first()
                // The key was just taken from this map, so the lookup finds its entry.
                val customerData = customers[customerId]!!

                val customerName = customerData["name"].toString()

                // A missing or differently typed field makes these casts throw, so the method
                // stops before any settings or rows are written.
                val fleetType = (customerData["telematics"] as Map<String, Any>)["fleet_type"] as Number

                val serviceNumber = customerData["service_number"].toString()
                val eRoutePackageName = customerData["eroute_android_app_link"].toString()
                val multiBrandActivated = customerData["multi_brand_customer"] as Boolean
                val telematicsIntegrated = customerData["kinesis_core_customer"] as Boolean
                // Falls back to "GB" when the country is absent or is not a String.
                val countryCode = customerData["country"] as? String ?: "GB"
                val mpgLocationTrackingEnabled = (customerData["telematics"] as Map<String, Any>)["telematics_mpg_enabled"] as Boolean
                val token = customerData["graphql_token"] as String

                // Customer Data relies on the Permission Data, which will be created later in this method,
                // so we have to set some default values before this automatically calls back
                val customer = Customer(
                        customer_id=customerId,
                        customer_name=customerName,
                        telematics_fleet_type = fleetType.toInt(),
                        customer_services_tel_no = serviceNumber,
                        eroute_app_url=eRoutePackageName,
                        multi_brand_customer = multiBrandActivated,
                        false,
                        kinesis_core_customer = telematicsIntegrated,
                        country_code = countryCode,
                        graphql_token = token,
                        show_telematics_mpg_feature = mpgLocationTrackingEnabled
                )
                LoginHelper().selectNewCustomer(customer = customer)
            }

            // The token is whatever URLConstructor holds at this moment.
            val user = User(
                    user_id = id,
                    user_first_name = first_name,
                    user_last_name = last_name,
                    device_id = device_id,
                    driver_id = driver_id,
                    user_distance_unit = distance_measure,
                    user_email = email,
                    token = URLConstructor.constructor.userToken,
                    multi_customer = isMultiCustomer,
                    default_customer = customerId
            )

            // Update the CoreVehicleDriverService service id and driver id
            CoreVehicleDriverService.instance.serviceId = device_id
            CoreVehicleDriverService.instance.driverId = driver_id

            // These writes repeat the user's details in settings, alongside the database row.
            SettingService.instance.writeInt(SettingsKeys.User_ID, id)
            SettingService.instance.writeString(SettingsKeys.First_Name, first_name)
            SettingService.instance.writeString(SettingsKeys.Surname, last_name)
            SettingService.instance.writeString(SettingsKeys.Email_Address, email)
            SettingService.instance.writeInt(SettingsKeys.Distance_Unit, distance_measure)
            SettingService.instance.writeBool(SettingsKeys.Is_Multi_Customer, isMultiCustomer)

            // Clearing before inserting leaves exactly one user row.
            singleThreadAsync {
                KinesisDriverActivity.database.userDao().clearUsers()
                KinesisDriverActivity.database.userDao().insertUser(user)
            }

            val permissions = arrayListOf<String>()

            // For example, with permissions_map {"can_access_live_map": 3, "other": 7} and
            // user_permissions [3], only "can_access_live_map" is added.
            for(permission in permissions_map.keys){
                val permissionInt : Int? = permissions_map[permission]
                if(user_permissions.contains(permissionInt)){
                    permissions.add(permission)
                }
            }

            // groups_map must contain "driver_app" with a "permissions" map, or these casts throw
            // after the user row has already been queued.
            val driverAppGroups =  groups_map["driver_app"] as Map<String, Any>

            val driverAppPermissions = driverAppGroups["permissions"] as Map<String, Number>

            for(permission in driverAppPermissions.keys){
                // Values arrive as Number, so toInt truncates them (4.0 becomes 4) before
                // comparing with the group ids.
                val permissionInt : Int? = driverAppPermissions[permission]?.toInt()
                if(groups.contains(permissionInt)){
                    // A name can be added twice, once from each loop; writeCustomers only sets
                    // flags, so duplicates have no effect.
                    permissions.add(permission)
                }
            }


            writeCustomers(list = permissions)

            return user
        } else {
            // With no customers, any stored user is removed.
            singleThreadAsync {
                KinesisDriverActivity.database.userDao().clearUsers()
            }
            return null
        }
    }


    /**
     * Turns permission names into five flags and replaces every stored customer with a row
     * carrying the same flags. It is called by updateOrAdd, but it only reads the customers
     * property, so it can also be called on its own.
     */
    fun writeCustomers(list: ArrayList<String>) {
        val customerList = arrayListOf<Customer>()

        var canAccessLiveMap = false
        var canAccessJourneyHistory = false
        var canAccessDriverPerformance = false
        var canCreateKinesisGroups = false
        var canCreatePrivateJourneys = false
        // Names that match no branch are ignored, and a flag is never reset once set.
        for (permission in list) {
            when (permission) {
                "can_access_live_map" -> canAccessLiveMap = true
                "can_access_journey_history" -> canAccessJourneyHistory = true
                "can_access_driver_performance" -> canAccessDriverPerformance = true
                "can_manage_kinesis_groups" -> canCreateKinesisGroups = true
                "can_set_journey_privacy" -> canCreatePrivateJourneys = true
            }
        }

        // Each customer gets identical permission flags, because they come from the user rather
        // than the customer.
        for (customer in customers.values.toList()) {
            // The id is read from the record's own "customer_id" field, not from the map key used
            // in updateOrAdd.
            val customer_id = customer["customer_id"] as String
            val customerName = customer["name"].toString()

            val fleetType = (customer["telematics"] as Map<String, Any>)["fleet_type"] as Number
            val serviceNumber = customer["service_number"].toString()
            val eRoutePackageName = customer["eroute_android_app_link"].toString()
            val multiBrandActivated = customer["multi_brand_customer"] as Boolean
            val telematicsIntegrated = customer["kinesis_core_customer"] as Boolean
            val countryCode = customer["country"] as? String ?: "GB"
            val mpgLocationTrackingEnabled = (customer["telematics"] as Map<String, Any>)["telematics_mpg_enabled"] as Boolean
            val token = customer["graphql_token"] as String

            // Unlike the row built in updateOrAdd, this one also carries last_updated (current
            // epoch milliseconds) and the permission flags.
            val cust = Customer(
                    customer_id = customer_id,
                    customer_name = customerName,
                    telematics_fleet_type = fleetType.toInt(),
                    customer_services_tel_no = serviceNumber,
                    eroute_app_url = eRoutePackageName,
                    multi_brand_customer = multiBrandActivated,
                    false,
                    kinesis_core_customer = telematicsIntegrated,
                    country_code = countryCode,
                    graphql_token = token,
                    show_telematics_mpg_feature = mpgLocationTrackingEnabled,
                    last_updated = Date().time,
                    has_live_map = canAccessLiveMap,
                    has_journey_history = canAccessJourneyHistory,
                    has_driver_performance = canAccessDriverPerformance,
                    has_group_manage = canCreateKinesisGroups,
                    has_privacy = canCreatePrivateJourneys
            )

            customerList.add(cust)
        }

        // The whole table is cleared and then refilled, so customers dropped from the response
        // disappear.
        singleThreadAsync {
            KinesisDriverActivity.database.customerDao().clearCustomers()
            KinesisDriverActivity.database.customerDao().insertCustomers(customers = customerList)
        }
    }
}
