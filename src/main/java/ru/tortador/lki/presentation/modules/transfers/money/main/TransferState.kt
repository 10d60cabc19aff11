/*
 * Maps each MoneyTransferDirection to a screen-level state and gives a boolean check for each
 * state.
 */
package ru.tortador.lki.presentation.modules.transfers.money.main

enum class TransferState {
    REFILL, WITHDRAW, AMONG;

    companion object {
        /**
         * The when has to cover every direction, so a new direction will not compile until it is
         * mapped here.
         */
        fun from(id: MoneyTransferDirection): TransferState = when (id) {
            MoneyTransferDirection.BANK_TO_BROKER -> REFILL
            MoneyTransferDirection.BROKER_TO_BANK -> WITHDRAW
            MoneyTransferDirection.BROKER_TO_BROKER -> AMONG
        }
    }

    val isRefillState: Boolean
        get() = this == REFILL

    val isWithdrawState: Boolean
        get() = this == WITHDRAW

    val isAmongState: Boolean
        get() = this == AMONG
}
