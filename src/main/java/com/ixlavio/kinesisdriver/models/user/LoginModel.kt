/*
 * Pairs a login token with a numeric id; both have defaults.
 */
package com.ixlavio.kinesisdriver.models.user

data class LoginModel(val token: String = "",
    val id: Int = 0

)
