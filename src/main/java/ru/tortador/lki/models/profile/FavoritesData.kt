/*
 * Holds favorite filters; filter returns the one whose id equals filterId and throws when none
 * matches.
 */
package ru.tortador.lki.models.profile

class FavoritesData(
  private val filterId: String?,
  val filters: ArrayList<Favorite>,
) {
  fun filter() = filters.first { it.id == filterId }
}
