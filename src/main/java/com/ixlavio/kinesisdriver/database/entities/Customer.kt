/*
 * Room table with one row per customer_id, holding a customer's settings and feature flags, plus a
 * conversion to CustomerModel. With the defaults, a new customer has empty strings, every flag
 * off, country_code "44", and last_updated set to its creation time in epoch milliseconds.
 */
package com.ixlavio.kinesisdriver.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ixlavio.kinesisdriver.models.user.CustomerModel
import java.util.Date

@Entity
data class Customer(
    @PrimaryKey(autoGenerate = false) var customer_id: String = "",
    var customer_name: String = "",
    var telematics_fleet_type: Int = 0,
    var customer_services_tel_no: String = "",
    var eroute_app_url: String = "",
    var multi_brand_customer: Boolean = false,
    var show_velos_feature: Boolean = false,
    var kinesis_core_customer: Boolean = false,
    var country_code: String = "44",
    var show_telematics_mpg_feature: Boolean = false,
    var graphql_token: String = "",
    var last_updated: Long = Date().time,
    var has_live_map: Boolean = false,
    var has_journey_history: Boolean = false,
    var has_driver_performance: Boolean = false,
    var has_group_manage: Boolean = false,
    var has_privacy: Boolean = false,
) {
    /**
     * Arguments are passed by position, so their order must match CustomerModel's constructor,
     * where customer_name comes before customer_id. The list argument always starts empty because
     * this entity stores no list.
     */
    fun CreateCustomerModel(): CustomerModel = CustomerModel(
        customer_name,
        customer_id,
        telematics_fleet_type,
        customer_services_tel_no,
        eroute_app_url,
        multi_brand_customer,
        show_velos_feature,
        kinesis_core_customer,
        country_code,
        show_telematics_mpg_feature,
        graphql_token,
        arrayListOf(),
        has_live_map,
        has_journey_history,
        has_driver_performance,
        has_group_manage,
        has_privacy
    )
}
