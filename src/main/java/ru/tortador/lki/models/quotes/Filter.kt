/*
 * Describes one quotes filter with a mutable enabled flag; shortName falls back to name when the
 * short name is null or empty.
 */
package ru.tortador.lki.models.quotes

class Filter(
  val id: String,
  val name: String,
  private val shortName: String?,
  var isEnabled: Boolean,
  val description: String?,
  val iconType: String?,
) {
  var hasChanged = false

  fun shortName(): String =
    if (shortName.isNullOrEmpty()) name else shortName
}
