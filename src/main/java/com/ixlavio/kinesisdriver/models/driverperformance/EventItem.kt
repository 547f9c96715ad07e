/*
 * Plain holder for one event row: a count, a text score, and integer name, drawable and type
 * values.
 */
package com.ixlavio.kinesisdriver.models.driverperformance

data class EventItem(
    var name: Int = 0,
    var events: Int = 0,
    var score: String = "",
    var drawable: Int = 0,
    var type: Int = 0
)
