/*
 * Response model holding all events and the event type settings, both nullable lists.
 */
package ru.tortador.lki.models

import java.util.ArrayList

class AccessEventsResponse(
    val allEvents: ArrayList<Events>?,
    val eventTypeSettings: ArrayList<EventInfo>?
) : BrokerResponse()
