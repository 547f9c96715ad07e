/*
 * Value-compared record of one user's details and customers.
 */
package com.ixlavio.kinesisdriver.models.user

/**
 * Only user_id and user_distance_unit must be passed; each default customer_list is a fresh list.
 */
data class UserModel(val user_id: Int,
                     val user_first_name: String = "",
                     val user_last_name: String = "",
                     val user_distance_unit: Int,
                     val user_email: String = "",
                     val device_id: String? = null,
                     val driver_id: String? = null,
                     val customer_list: MutableList<CustomerModel> = mutableListOf())
