/*
 * Two optional corners of a route's box; toString appends both to the default data class string.
 */
package com.ixlavio.kinesisdriver.models.directions

data class Bounds(
    var northeast: Location? = null,
    var southwest: Location? = null
) {
    override fun toString(): String {
        return super.toString() +
            ", northeast: " +
            northeast +
            ", southwest: " +
            southwest
    }
}
