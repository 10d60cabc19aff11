/*
 * A sort criterion with nullable fields; toSafeOrNull gives a SafeQuoteCriterion only when all
 * four fields are non-null.
 */
package ru.tortador.lki.models.quotes

class QuoteCriterion(
  val id: String?,
  val name: String?,
  val ascName: String?,
  val descName: String?,
) {
  fun toSafeOrNull(): SafeQuoteCriterion? {
    return if (id != null && name != null && ascName != null && descName != null)
      SafeQuoteCriterion(id, name, ascName, descName) else null
  }
}
