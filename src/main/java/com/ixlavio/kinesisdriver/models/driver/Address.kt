/*
 * Holds a postal address whose fields map to JSON keys through Gson's SerializedName, with each
 * field starting empty.
 */
package com.ixlavio.kinesisdriver.models.driver

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The "formatted_address_components" key fills the list named address, separately from the
 * single-value fields.
 */
data class Address(
    @SerializedName("town")
    var town: String = "",
    @SerializedName("post_code")
    var postCode: String = "",
    @SerializedName("country")
    var country: String = "",
    @SerializedName("street")
    var street: String = "",
    @SerializedName("formatted_address_components")
    var address: ArrayList<String> = arrayListOf()
)
