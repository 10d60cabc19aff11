/*
 * Wraps the category list. hasCategoryCode is true only when a category with that code has
 * isSuccess true, and false when the list is null.
 */
package ru.tortador.lki.models.accreditation

data class ClientCategoriesData(
    val categories: ArrayList<ClientCategories>?
) {
    fun hasCategoryCode(selectCode: String): Boolean = run {
        categories?.forEach {
            if (it.code == selectCode && it.result?.isSuccess == true) return@run true
        }
        false
    }
}
