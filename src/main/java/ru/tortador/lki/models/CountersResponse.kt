/*
 * Response model wrapping a single nullable CountersData in its data field.
 */
package ru.tortador.lki.models

class CountersResponse (val data: CountersData?) : BrokerResponse()
