/*
 * Response wrapper whose data holds the favorite filters and the chosen filter id.
 */
package ru.tortador.lki.models.profile

import ru.tortador.lki.models.BrokerResponse

class ProfileFavoritesResponse(
  val data: FavoritesData,
) : BrokerResponse()
