/*
 * Bundles a submitted vehicle check: submitter and vehicle identifiers, question set number,
 * duration, creation time and the list of answers.
 */
package com.ixlavio.kinesisdriver.models.vehicleCheck

data class VCAnswerModel(
    var email: String = "",
    var code: String = "",
    var vehicle: String = "",
    var submitting_driver_id: String = "",
    var question_set: Int = -1,
    var duration: String = "",
    var created: String = "",
    var location: LocationModel? = null,
    var answer_set: ArrayList<VCAnswer> = arrayListOf(),
    var odometer: VCOdoModel? = null
)
