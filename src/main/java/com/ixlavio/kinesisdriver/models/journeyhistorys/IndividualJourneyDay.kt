/*
 * Models one day of journeys, with Gson mapping each field to its JSON key. findMileageType walks
 * the day's trips, stamps each one as business or personal from its flag, counts both kinds and
 * folds them into a single mileage type for the day.
 */
package com.ixlavio.kinesisdriver.models.journeyhistorys

import com.google.gson.annotations.SerializedName
import com.ixlavio.kinesisdriver.constants.MileageTypes
import com.ixlavio.kinesisdriver.models.individual.MileageTypeModel

import java.util.ArrayList

data class IndividualJourneyDay (
    @SerializedName("start_of_first_journey")
    var start_of_first_journey:String=""
    ,@SerializedName("journeys")
    var theJourneys: ArrayList<IndividualJourneyTrip> = arrayListOf()
    ,@SerializedName("end_of_last_journey")
    var end_of_last_journey:String=""
    ,@SerializedName("total_duration")
    var total_duration:String=""
    ,@SerializedName("total_distance")
    var total_distance:Double=0.0
    ,@SerializedName("date")
    var date:String="") {

    /**
     * This method overwrites each trip's journeyType as a side effect. An empty list gives None
     * with both counts at 0. Flags false, false, true give Business, then Business, then Mixed,
     * with 2 business trips and 1 personal trip.
     */
    fun findMileageType(): MileageTypeModel {

        var mileageType: MileageTypes = MileageTypes.None
        var business_mileage_count = 0
        var personal_mileage_count = 0

        for (singleJourney in theJourneys) {

            if (singleJourney.personal_mileage_flag) {
                personal_mileage_count += 1
                singleJourney.journeyType = MileageTypes.Personal_Mileage
            } else {
                business_mileage_count += 1
                singleJourney.journeyType = MileageTypes.Business_Mileage
            }

            // Once a type is set, any trip of the other kind turns the day Mixed. Mixed then
            // stays, because no trip is ever stamped Mixed.
            if ((singleJourney.journeyType != mileageType) && (mileageType != MileageTypes.None)) {
                mileageType = MileageTypes.Mixed_Mileage
            }

            // The first trip seeds the day's type.
            if (mileageType == MileageTypes.None) {
                mileageType = singleJourney.journeyType
            }
        }


        return MileageTypeModel(mileageType, business_mileage_count, personal_mileage_count)

    }

}
