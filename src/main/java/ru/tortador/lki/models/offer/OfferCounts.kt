/*
 * Carries two nullable action counts, one for active actions and one for unread actions.
 */
package ru.tortador.lki.models.offer

class OfferCounts(
    val activeActionCount: Int?,
    val unreadActionCount: Int?
)
