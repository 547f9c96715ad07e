/*
 * Four privacy periods: None, then previous, current and next journey.
 */
package com.ixlavio.kinesisdriver.constants

enum class PrivacyPeriod {
    None,
    Previous_Journey,
    Current_Journey,
    Next_Journey
}
