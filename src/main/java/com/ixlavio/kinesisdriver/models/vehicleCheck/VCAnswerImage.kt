/*
 * Wraps a single answer image as a string, empty by default.
 */
package com.ixlavio.kinesisdriver.models.vehicleCheck

data class VCAnswerImage(
    var image: String = ""
    )
