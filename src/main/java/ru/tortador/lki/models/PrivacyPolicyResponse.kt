/*
 * Extends BrokerResponse with a nullable isSigned flag and the policy text.
 */
package ru.tortador.lki.models

class PrivacyPolicyResponse(
    val isSigned: Boolean?,
    val text: String?,
) : BrokerResponse()
