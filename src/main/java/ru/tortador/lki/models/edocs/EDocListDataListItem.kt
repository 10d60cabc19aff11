/*
 * Holds one electronic document entry with its status kept as a raw string; status() converts it
 * to EDocStatus, and isRequireAction() combines that status with the signable flag.
 */
package ru.tortador.lki.models.edocs

import ru.tortador.lki.presentation.modules.more.action.edocuments.EDocStatus

class EDocListDataListItem(
    val id: String? = null,
    val title: String? = null,
    val date: String? = null,
    val status: String? = null,
    val isSignable: Boolean = false,
    val leftTag: String? = null,
    val rightTag: String? = null,
    val description: String? = null,
    val statusText: String? = null,
    val statusDate: String? = null
) {
    fun status(): EDocStatus = EDocStatus.from(status)

    fun isRequireAction(): Boolean {
        // status() converts the string again on each call; new documents always need action, while
        // unsigned ones need it only when isSignable is true.
        return status().isNew() || (isSignable && status().isUnSigned())
    }
}
