/*
 * Request body carrying a list of filter strings.
 */
package ru.tortador.lki.models.quotes

class FiltersBody(
  val filters: List<String>,
)
