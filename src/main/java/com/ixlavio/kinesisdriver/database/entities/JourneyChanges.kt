package com.ixlavio.kinesisdriver.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Stored in the JourneyChanges table, one row per journey, keyed by its startDate string;
 * every flag starts false.
 */
@Entity
data class JourneyChanges(
    @PrimaryKey var startDate: String = "",
    var privateJourney: Boolean = false,
    var personalJourney: Boolean = false,
    var sentJourney: Boolean = false,
    var uploadedJourney: Boolean = false
)
