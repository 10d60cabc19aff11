package ru.tortador.lki.presentation.views.layout.squidview

import ru.tortador.lki.R
import ru.tortador.lki.models.profile.Favorite
import ru.tortador.lki.models.quotes.Filter

/**
 * Данные чипа который лежит внутри Squid
 */
class SquidChip(
    val id: String,
    val name: String,
    val fullName: String = "",
    val isShowStar: Boolean = false, // логотип звезды
    var isRemovable: Boolean = false, // логотип удаления
    val iconId: Int = R.drawable.png_300_mixed, // логотип вида инструмента
    val description: String? = null // описание
) {
    /**
     * Возвращает ID для запроса, или null если ID служебный
     */
    val validId: String? get() {
        // Service ids map to null so they never reach a request. Every other id, including one
        // taken from a favourite, passes through unchanged.
        return when(id){
            // ошибка, "Все рынки" или избранное - не участвует в запросе
            ERROR, ALL_MARKETS, FEATURES -> null
            else -> id
        }
    }

    /**
     * Only the id is rendered, so two chips with the same id print identically whatever their
     * names.
     */
    override fun toString(): String {
        return id
    }

    /**
     * Computed once at construction by an exact, case-sensitive match on the display name.
     */
    val isPrimary: Boolean = name == "Размещения"

    companion object {
        /**
         * The service ids are negative numbers kept as strings. They are told apart from real ids
         * only by string equality.
         */
        const val ERROR = "-3" // отсутствует ID (когда избранного не существует)
        const val ALL_MARKETS = "-2" // идентификатор для "Все рынки"
        const val FEATURES = "-1" // идентификатор для "Избранное"

        /** Возвращает экземпляр "Все рынки" */
        val allMarkets: SquidChip get() {
            return SquidChip(
                    id = ALL_MARKETS,
                    name = "Все рынки"
            )
        }

        /** Возвращает экземпляр "Избранное" */
        val favourites: SquidChip get() {
            return SquidChip(
                    id = FEATURES,
                    name = "Избранное",
                    isShowStar = true,
                    iconId = R.drawable.png_300_favourite
            )
        }


        /**
         * Возвращает Squid по объекту [ru.tortador.lki.models.profile.Favorite]
         */
        fun fromFavorite(favorite: Favorite?): SquidChip {
            // A null favourite yields the ERROR id and an empty name. The chip is always removable
            // and never starred.
            return SquidChip(
                    id = favorite?.id ?: ERROR,
                    name = favorite?.name ?: "",
                    isShowStar = false,
                    isRemovable = true
            )
        }

        /**
         * Возвращает Squid по объекту [ru.tortador.lki.models.quotes.Filter]
         */
        fun fromFilter(filter: Filter): SquidChip {
            // The icon type match is exact and case-sensitive. Any other value falls back to the
            // mixed icon.
            return SquidChip(
                    id = filter.id,
                    name = filter.shortName(),
                    fullName = filter.name,
                    iconId = when (filter.iconType) {
                        "Index" -> R.drawable.png_300_index
                        "Equity" -> R.drawable.png_300_equity
                        "BondE" -> R.drawable.png_300_bond_e
                        "Po" -> R.drawable.png_300_po
                        "Etf" -> R.drawable.png_300_etf
                        "Bond" -> R.drawable.png_300_bond
                        "Mif" -> R.drawable.png_300_mif
                        "FxSpot" -> R.drawable.png_300_fx_spot
                        "Futures" -> R.drawable.png_300_futures
                        "Favourite" -> R.drawable.png_300_favourite
                        else -> R.drawable.png_300_mixed
                    },
                    description = filter.description
            )
        }
    }
}
