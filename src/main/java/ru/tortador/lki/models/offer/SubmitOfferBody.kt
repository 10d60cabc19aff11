/*
 * Offer submission fields, none nullable, with quantity held as a whole-number BigInteger.
 */
package ru.tortador.lki.models.offer

import java.math.BigInteger

class SubmitOfferBody(
    val ownerSecurityId: String,
    val optionNumber: String,
    val quantity: BigInteger
)
