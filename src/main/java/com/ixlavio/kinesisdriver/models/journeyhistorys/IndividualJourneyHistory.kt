/*
 * Top-level model that holds the list of journey groups Gson maps from the "service_id_groups"
 * key.
 */
package com.ixlavio.kinesisdriver.models.journeyhistorys

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class IndividualJourneyHistory (
    @SerializedName("service_id_groups")
    var theGroups: ArrayList<IndividualJourneyGroup> = arrayListOf()
    )
