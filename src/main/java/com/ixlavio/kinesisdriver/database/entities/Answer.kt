package com.ixlavio.kinesisdriver.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by unique_id with no generated key, so inserting a second answer with the same id hits the
 * primary-key conflict rule.
 */
@Entity
data class Answer(@PrimaryKey(autoGenerate = false) var unique_id: String = "", var text: String = "")
