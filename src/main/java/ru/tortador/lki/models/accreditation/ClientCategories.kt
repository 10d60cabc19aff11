/*
 * A category as received; isInProgress lies outside the constructor, so equals, hashCode and copy
 * ignore it.
 */
package ru.tortador.lki.models.accreditation

data class ClientCategories(
    val code: String?,
    val name: String?,
    val description: String?,
    val result: CategoryResults?,
) {
    var isInProgress: Boolean = false
}
