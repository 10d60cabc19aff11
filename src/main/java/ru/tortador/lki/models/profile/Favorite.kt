package ru.tortador.lki.models.profile

/**
 * A favourites folder. The same object is sent as the body of a create or rename.
 */
class Favorite(
    var id: String? = null,
    var name: String? = null
) {
    /** Selection in the add-to-folder dialog; never sent. */
    @Transient
    var isCheck: Boolean = false

    fun name(): String = name ?: ""

    fun check() {
        isCheck = !isCheck
    }
}
