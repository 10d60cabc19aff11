/*
 * Wraps nullable UserData as the data payload of a BrokerResponse.
 */
package ru.tortador.lki.models.login

import ru.tortador.lki.models.BrokerResponse

class UserDataResponse(val data: UserData?) : BrokerResponse()
