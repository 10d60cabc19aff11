/*
 * Request body carrying a non-null list of offer id strings.
 */
package ru.tortador.lki.models.offer

class MarkViewedOfferBody(
    val ids: List<String>
)
