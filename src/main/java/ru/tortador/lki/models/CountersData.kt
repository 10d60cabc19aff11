/*
 * Plain holder for total, success and failed counts, each of them nullable.
 */
package ru.tortador.lki.models

class CountersData(
    val totalCount: Int?,
    val successCount: Int?,
    val failedCount: Int?
)
