/*
 * Carries one nullable flag telling whether securities transfer is enabled.
 */
package ru.tortador.lki.models

data class TransferFeaturesData(val isSecuritiesTransferEnabled: Boolean?)
