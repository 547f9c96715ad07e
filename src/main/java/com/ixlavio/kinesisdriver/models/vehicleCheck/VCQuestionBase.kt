/*
 * Wraps a set of questions and saves them to the local question table on a single-thread
 * background task. addAllToDatabase fills a missing date and unique_id from the service's unique
 * ID before inserting. updateQuestion writes a status change back through the same DAO.
 */
package com.ixlavio.kinesisdriver.models.vehicleCheck

import com.ixlavio.kinesisdriver.constants.QuestionStatus
import com.ixlavio.kinesisdriver.database.entities.Question
import com.ixlavio.kinesisdriver.helpers.singleThreadAsync
import com.ixlavio.kinesisdriver.services.CoreVehicleDriverService
import com.ixlavio.kinesisdriver.views.activities.KinesisDriverActivity

import java.util.ArrayList
import java.util.Date

data class VCQuestionBase(
    var count: Int = 0,
    var question_set_id: Int = 0,
    var paginate_by: Int = 0,
    var success: Boolean = false,
    var results: ArrayList<VCQuestion> = ArrayList(),
    var date: Long = Date().time,
    var downloaded: Boolean = true // The objects are default true, from server
        // For local app usage, this will be a false flag. Basically, server will ignore once it sees it
) {
    /**
     * Updates every question with this id, not just the first, and queues one insert per match. An
     * id with no match changes nothing.
     */
    fun updateQuestion(id: Int, status: QuestionStatus) {
        for (question in results) {
            if (question.id == id) {
                question.status = status.ordinal
                singleThreadAsync {
                    KinesisDriverActivity.database.questionDao().insertModels(arrayListOf(question.createQuestion()))
                }
            }
        }
    }

    fun addAllToDatabase() {
        val uniqueID = CoreVehicleDriverService.instance.getUniqueID()
        val array = ArrayList<Question>()
        for (question in results) {
            // An empty date takes the unique ID itself.
            if (question.date.count() == 0) {
                question.date = uniqueID
            }
            if (question.unique_id.count() == 0) {
                // The key is that ID followed by the question id, so "X" and 7 give "X7".
                question.unique_id = uniqueID + question.id
            }
            array.add(question.createQuestion())
        }
        // All rows go in one insertModels call, built fully before the task runs.
        singleThreadAsync {
            KinesisDriverActivity.database.questionDao().insertModels(array)
        }
    }
}
