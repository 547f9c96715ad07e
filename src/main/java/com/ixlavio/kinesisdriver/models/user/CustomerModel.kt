/*
 * Holds a customer's profile and feature switches; all fields have defaults, so a no-argument
 * instance is possible.
 */
package com.ixlavio.kinesisdriver.models.user

/**
 * Only the has_ flags are var, so they alone can change after construction; country_code defaults
 * to 44.
 */
data class CustomerModel(val customer_name: String = "",
    val customer_id: String = "",
    val telematics_fleet_type:Int = 0,
    val customer_services_tel_no:String = "",
    val eroute_app_url:String = "",
    val is_multi_brand_customer:Boolean = false,
    val show_velos_feature:Boolean = false,
    val is_kinesis_core_customer:Boolean = false,
    val country_code:String = "44",
    val show_telematics_mpg_feature:Boolean = false,
    val graphql_token:String = "",
    val features: List<String> = ArrayList(),
    var has_live_map: Boolean = false,
    var has_journey_history: Boolean = false,
    var has_driver_performance: Boolean  = false,
    var has_group_manage: Boolean  = false,
    var has_privacy: Boolean  = false
)
