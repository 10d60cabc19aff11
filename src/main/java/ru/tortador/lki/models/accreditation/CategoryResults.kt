/*
 * Result of a category: a nullable success flag and a date string.
 */
package ru.tortador.lki.models.accreditation

data class CategoryResults(
    val isSuccess: Boolean?,
    val date: String?
)
