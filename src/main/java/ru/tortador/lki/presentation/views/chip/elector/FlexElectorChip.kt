/*
 * A plain model for one option: its name, selection and resettable flags, and its click and reset
 * callbacks.
 */
package ru.tortador.lki.presentation.views.chip.elector

class FlexElectorChip(
    val name: String,
    var isSelect: Boolean = false,
    var isResettable: Boolean = false,
    var onClickListener: () -> Unit = {},
    var onResetListener: () -> Unit = {},
){

    fun invertSelect(){
        isSelect = !isSelect
    }
}
