/*
 * Holds one vehicle-check answer: identifying strings, title, text, creation time, a location and
 * attached images, with every property defaulted so it builds without arguments.
 */
package com.ixlavio.kinesisdriver.models.vehicleCheck

data class VCReportAnswer(
    var email: String = "",
    var code: String = "",
    var vehicle: String = "",
    var submitting_driver_id: String = "",
    var title: String = "",
    var text: String = "",
    var created: String = "",
    var location: LocationModel = LocationModel(),
    var images: ArrayList<VCAnswerImage> = arrayListOf()
)
