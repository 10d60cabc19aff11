/*
 * Request body carrying instrument ids as a set, so it holds no duplicates.
 */
package ru.tortador.lki.models.quotes

class InstrumentIdsBody(
  val instrumentIds: Set<String>,
)
