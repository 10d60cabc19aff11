/*
 * Wraps a nullable list of OfferHistory entries under the name instructions.
 */
package ru.tortador.lki.models.offer

import java.util.ArrayList

class OfferHistoryData(
    val instructions: ArrayList<OfferHistory>?
)
