/*
 * Declares a single question status, Unanswered, and no other value.
 */
package com.ixlavio.kinesisdriver.constants

enum class QuestionStatus {
    Unanswered
}
