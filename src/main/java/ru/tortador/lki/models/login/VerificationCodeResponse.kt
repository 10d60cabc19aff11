/*
 * A reply giving the next send attempt date, phone number and accessFailedMaxCount, all nullable.
 */
package ru.tortador.lki.models.login

import ru.tortador.lki.models.BrokerResponse

class VerificationCodeResponse(
    val nextSendAttemptDate: String?,
    val phoneNumber: String?,
    val accessFailedMaxCount: Int?) : BrokerResponse()
