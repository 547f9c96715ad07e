/*
 * Holds one trip from the journey history. Gson fills the annotated fields from the JSON keys
 * named in @SerializedName. The other fields default to business mileage, empty strings and zero,
 * and carry the trip's image, its position and the totals used to build a full-day journey.
 * readableModel turns a subset of these values into text.
 */
package com.ixlavio.kinesisdriver.models.journeyhistorys

import com.google.gson.annotations.SerializedName
import com.ixlavio.kinesisdriver.constants.MileageTypes

data class IndividualJourneyTrip(
    @SerializedName("distance")var distance: String ="",
    @SerializedName("display_end_time")var display_end_time:String="",
    @SerializedName("date_end_utc")var date_end_utc:String="",
    @SerializedName("date_start_utc")var date_start_utc:String="",
    @SerializedName("end_address")var end_address:String="",
    @SerializedName("display_start_time")var display_start_time:String="",
    @SerializedName("start_address")var start_address:String="",
    @SerializedName("duration")var duration:String="",
    @SerializedName("is_private")var is_private:Boolean=false,
    @SerializedName("personal_mileage_flag")var personal_mileage_flag:Boolean = false,
    var journeyType:MileageTypes = MileageTypes.Business_Mileage,
    var imageURL:String="",
    var currentJourneyNumber:Int=0,
    var journeyResponse: JourneyResponse? = null,
    var totalDistance:Double=0.0,//data used for creating a full day journey
    var full_day_date_end_utc:String="",//data used for creating a full day journey
    var full_day_date_start_utc:String="",//data used for creating a full day journey
    var full_day_address_end:String="",
    var full_day_address_start:String="",
    var full_day_duration:Int=0,//data used for creating a full day journey
){
    /**
     * Builds one "label :value" line for each entry in a fixed order; paired start and end fields
     * share a line joined by " - ".
     */
    fun readableModel():String{
        var data=""
        data+="date_start_utc - date_end_utc :${date_start_utc} - ${date_end_utc}\n"
        data+="display_start_time - display_end_time :${display_start_time} - ${display_end_time}\n"
        data+="full_day_date_start_utc - full_day_date_end_utc :${full_day_date_start_utc} - ${full_day_date_end_utc}\n"
        data+="distance :${distance}\n"
        data+="duration :${duration}\n"
        data+="is_private :${is_private}\n"
        // Shows only whether a non-blank image URL is set, never the URL itself; for example, ""
        // or "  " prints false.
        data+="has image :${imageURL.isNullOrBlank().not()}\n"
        data+="totalDistance :${totalDistance}\n"
        data+="full_day_duration :${full_day_duration}\n"
        return data
    }
}
