/*
 * Gson-mapped address with town, post code, country and street, plus preformatted address lines
 * read from formatted_address_components.
 */
package com.ixlavio.kinesisdriver.models.directions

import com.google.gson.annotations.SerializedName

data class Address (
    @SerializedName("town") var town: String = "",
    @SerializedName("post_code") var postCode: String = "",
    @SerializedName("country") var country: String = "",
    @SerializedName("street") var street: String = "",
    @SerializedName("formatted_address_components") var address: ArrayList<String> = arrayListOf()
)
