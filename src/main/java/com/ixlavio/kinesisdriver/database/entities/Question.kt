/*
 * Room entity for the questions table, keyed by the unique_id string, which converts a stored row
 * into a VCQuestion model.
 */
package com.ixlavio.kinesisdriver.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ixlavio.kinesisdriver.models.vehicleCheck.VCQuestion

@Entity(tableName = "questions")
data class Question(
    @PrimaryKey var unique_id: String = "",
    var id: Int = -1,
    var category: Int = -1,
    var subcategory: Int = -1,
    var order_number: Int = -1,
    var text: String = "",
    var status: Int = -1,
    var question_number: Int = -1,
    var date: String = ""
) {
    /**
     * Arguments are passed by position, in this class's field order.
     */
    fun createQuestionModel(): VCQuestion {
        return VCQuestion(unique_id, id, category, subcategory, order_number, text, status, question_number, date)
    }
}
