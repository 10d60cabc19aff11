/*
 * Lists the three transfer directions, each pairing the id sent in the order body with the string
 * resources the transfer screens show for it. The amount screen reads toolbarTitle and sumTitle,
 * and MoneyTransferModel sends id as the direction.
 */
package ru.tortador.lki.presentation.modules.transfers.money.main

import ru.tortador.lki.R

enum class MoneyTransferDirection(
    val id: String,
    val toolbarTitle: Int,
    val transferTitle: Int,
    val sumTitle: Int,
    val refillButton: Int,
    val transferFinishTitle: Int,
) {
    BANK_TO_BROKER(
        id = "BankToBroker",
        toolbarTitle = R.string.refill_title,
        transferTitle = R.string.transfer_refill_title,
        sumTitle = R.string.refill_sum_title,
        refillButton = R.string.refill,
        transferFinishTitle = R.string.transfer_finish_refill_title
    ),
    BROKER_TO_BANK(
        id = "BrokerToBank",
        toolbarTitle = R.string.withdraw_title,
        transferTitle = R.string.transfer_withdraw_title,
        sumTitle = R.string.withdraw_sum_title,
        refillButton = R.string.withdraw,
        transferFinishTitle = R.string.transfer_finish_withdraw_title,
    ),
    BROKER_TO_BROKER(
        id = "BrokerToBroker",
        toolbarTitle = R.string.transfer_title,
        transferTitle = R.string.transfer_total_title,
        sumTitle = R.string.transfer_sum_title,
        refillButton = R.string.transfer,
        transferFinishTitle = R.string.transfer_finish_among_title
    );

    companion object {
        /**
         * Maps a stored id back to a direction, with null or any unknown id falling back to
         * BROKER_TO_BROKER. For example from("BankToBroker") gives BANK_TO_BROKER and from(null)
         * gives BROKER_TO_BROKER.
         */
        fun from(id: String?): MoneyTransferDirection {
            return when(id){
                BANK_TO_BROKER.id -> BANK_TO_BROKER
                BROKER_TO_BANK.id -> BROKER_TO_BANK
                else -> BROKER_TO_BROKER
            }
        }
    }
}
