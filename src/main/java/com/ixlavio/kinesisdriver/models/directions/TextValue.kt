/*
 * Pairs a display text with an integer value, defaulting to empty and zero.
 */
package com.ixlavio.kinesisdriver.models.directions

data class TextValue(
        var text: String = "",
        var value: Int = 0
) {
    override fun toString(): String {
        return super.toString() + ", text: " + text + ", value: " + value
    }
}
