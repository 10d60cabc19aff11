/*
 * Wraps a nullable VerificationCodeResponse as the data payload of a BrokerResponse.
 */
package ru.tortador.lki.models.login

import ru.tortador.lki.models.BrokerResponse

class DataVerificationCodeResponse(val data: VerificationCodeResponse?) : BrokerResponse()
