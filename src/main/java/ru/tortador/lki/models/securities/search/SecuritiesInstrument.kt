package ru.tortador.lki.models.securities.search

import ru.tortador.lki.models.ValueSymbol

/**
 * Позиция по ценной бумаге
 *
 * @property name Название ценной бумаги
 * @property assetType Тип ценной бумаги
 * @property isin ISIN ценной бумаги
 * @property quantity Количество
 * @property depoAccountNumber Номер счета
 * @property section Категория
 * @property iconUrl Иконка
 */
class SecuritiesInstrument(val name: String = "",
                           val assetType: String = "",
                           val isin: String = "",
                           val quantity: ValueSymbol? = null,
                           val depoAccountNumber: String? = "",
                           val section: String? = "",
                           var iconUrl: String = "")
