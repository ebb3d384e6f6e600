/*
 * One multiple-choice question of the sun-protection quiz.
 */
package com.calsano.outdoorsec.ui.learn

data class QuizQuestion(
    val prompt: String,
    val options: List<String>,
    val correctIndex: Int,
    val explanation: String
)
