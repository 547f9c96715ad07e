/*
 * Mutable key and id string pair, compared and copied by value.
 */
package com.ixlavio.kinesisdriver.models.user

data class UserTypeModel(var key: String = "", var id: String = "")
