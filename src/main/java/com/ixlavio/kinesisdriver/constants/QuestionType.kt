/*
 * Declares a single question type, Unselected, and no other value.
 */
package com.ixlavio.kinesisdriver.constants

enum class QuestionType {
    Unselected
}
