/*
 * Room table of image strings; the generated id key lets several rows share one unique_id.
 */
package com.ixlavio.kinesisdriver.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class AnswerImage(var unique_id: String = "", var image: String = "") {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
