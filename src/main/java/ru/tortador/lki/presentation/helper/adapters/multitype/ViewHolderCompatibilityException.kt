package ru.tortador.lki.presentation.helper.adapters.multitype

/**
 * Исключение выбрасывается когда ViewHolder несовместим с делегатом.
 * 
 * @param expectedType Ожидаемый тип ViewHolder
 * @param actualType Фактический тип ViewHolder
 * @param delegateType Тип делегата
 * @param cause Исходное исключение (опционально)
 */
class ViewHolderCompatibilityException(
    val expectedType: String,
    val actualType: String,
    val delegateType: String,
    cause: Throwable? = null
) : ClassCastException(
    "ViewHolder типа '$actualType' несовместим с делегатом '$delegateType'. " +
    "Ожидался тип: '$expectedType'"
) {
    /**
     * ClassCastException has no constructor that takes a cause, so it is attached here. initCause
     * may be called only once per instance.
     */
    init {
        if (cause != null) {
            initCause(cause)
        }
    }
}
