/*
 * Response wrapper carrying the list of quote filters as data.
 */
package ru.tortador.lki.models.quotes

import ru.tortador.lki.models.BrokerResponse

class FiltersResponse(
  val data: ArrayList<Filter>,
) : BrokerResponse()
