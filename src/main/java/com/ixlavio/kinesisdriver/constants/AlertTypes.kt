package com.ixlavio.kinesisdriver.constants

/**
 * Which alert is showing, so its buttons know what they answer.
 */
enum class AlertTypes {
    /**
     * No alert is showing, so the buttons have nothing to answer.
     */
    None,
    Privacy,
    Internet,
    NoVehicles
}
