/*
 * One answer: pass flag, text, attached images and the question number it belongs to.
 */
package com.ixlavio.kinesisdriver.models.vehicleCheck

data class VCAnswer(
    var passed: Boolean = false,
    var text: String = "",
    var answerimage_set: ArrayList<VCAnswerImage> = arrayListOf(),
    var question: Int = -1
)
