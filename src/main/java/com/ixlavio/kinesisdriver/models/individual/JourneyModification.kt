/*
 * Holds a journey's start time plus its modification and request statuses.
 */
package com.ixlavio.kinesisdriver.models.individual

data class JourneyModification(
    val journeyStartTime: String? = null,
    val modificationStatus: String = "",
    val requestStatus: String = ""
)
