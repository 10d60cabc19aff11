package ru.tortador.lki.presentation.helper.adapters

/**
 * A row of a list with section titles: a [Title] row or a [Value] row. [type] is the view type:
 * TITLE (0) or VALUE (1).
 */
sealed class TitleValueModel<T>(
    val type: Int,
    val title: String? = null,
    val value: T? = null
) {

    fun isTitle() = this is Title

    fun isValue() = this is Value

    class Title<T>(title: String?) : TitleValueModel<T>(TITLE, title = title)

    class Value<T>(value: T?, var clickListener: (T) -> Unit) : TitleValueModel<T>(VALUE, value = value)

    companion object {
        const val TITLE = 0
        const val VALUE = 1
    }
}
