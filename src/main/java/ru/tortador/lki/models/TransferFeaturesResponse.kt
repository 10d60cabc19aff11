/*
 * Wraps nullable transfer-feature data as a BrokerResponse subclass.
 */
package ru.tortador.lki.models

class TransferFeaturesResponse(val data: TransferFeaturesData?) : BrokerResponse()
