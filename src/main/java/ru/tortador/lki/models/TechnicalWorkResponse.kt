/*
 * Extends BrokerResponse with an id, title, message, image URL and two nullable flags,
 * technicalWork and blocker.
 */
package ru.tortador.lki.models

class TechnicalWorkResponse(
    val id: Int?,
    val title: String?,
    val message: String?,
    val imgUrl: String?,
    val technicalWork: Boolean?,
    val blocker: Boolean?
) : BrokerResponse()
