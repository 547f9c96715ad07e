package com.ixlavio.kinesisdriver.models.vehicleCheck

import com.ixlavio.kinesisdriver.constants.QuestionStatus
import com.ixlavio.kinesisdriver.constants.QuestionType
import com.ixlavio.kinesisdriver.database.entities.Question

/**
 * The defaults of -1 and empty text mark fields not yet filled in.
 */
data class VCQuestion(
    var unique_id: String = "",
    var id: Int = -1,
    var category: Int = QuestionType.Unselected.ordinal,
    // ordinal value is determined by order responded to (e.g. first question answered belongs to set one)
    var subcategory: Int = -1,
    // order question sent in
    var order_number: Int = -1,
    var text: String = "",
    var status: Int = QuestionStatus.Unanswered.ordinal,
    // ordinal value is determined by order responded to (e.g. first question answered belongs to set one)
    var question_number: Int = -1,
    var date: String = "" // UTCTimestamp - Used to track what round of questions question belongs in
) {
    /**
     * Argument order must match the Question constructor, since several neighbouring fields share
     * a type and a swap would still compile.
     */
    fun createQuestion(): Question {
        return Question(
            unique_id,
            id,
            category,
            subcategory,
            order_number,
            text,
            status,
            question_number,
            date
        )
    }
}
