/*
 * Callback through which the question strip asks its host to display the question at a zero-based
 * index.
 */
package ru.tortador.lki.presentation.modules.more.action.accreditation.adapters

interface OnNekvalTestQuestionClickListener {
    fun showNekvalTestQuestion(questionIndex: Int)
}
