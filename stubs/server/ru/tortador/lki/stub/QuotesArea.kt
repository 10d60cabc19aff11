// Part of the plain stand-in broker server for tests and the launcher.
package ru.tortador.lki.stub

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Instant
import java.time.format.DateTimeParseException
import java.util.UUID
import kotlin.math.sin
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import ru.tortador.lki.models.BrokerResponse
import ru.tortador.lki.models.ValueSymbol
import ru.tortador.lki.models.buy.Quote
import ru.tortador.lki.models.instrument.GetInstrumentDescriptionResponse
import ru.tortador.lki.models.instrument.GetInstrumentExchangeInfoResponse
import ru.tortador.lki.models.instrument.GetInstrumentGraphResponse
import ru.tortador.lki.models.instrument.InstrumentAgreement
import ru.tortador.lki.models.instrument.InstrumentDescription
import ru.tortador.lki.models.instrument.InstrumentExchangeInfo
import ru.tortador.lki.models.instrument.InstrumentFilter
import ru.tortador.lki.models.instrument.InstrumentStatistics
import ru.tortador.lki.models.profile.Favorite
import ru.tortador.lki.models.profile.FavoritesData
import ru.tortador.lki.models.profile.ProfileFavoritesResponse
import ru.tortador.lki.models.quotes.Filter
import ru.tortador.lki.models.quotes.FiltersResponse
import ru.tortador.lki.models.quotes.GetFullQuotesResponse
import ru.tortador.lki.models.quotes.GetInstantQuotesResponse
import ru.tortador.lki.models.quotes.QuoteCriterion
import ru.tortador.lki.models.quotes.QuoteGroup
import ru.tortador.lki.models.quotes.QuoteGroups
import ru.tortador.lki.models.quotes.QuoteSort
import ru.tortador.lki.models.quotes.Quotes

/** An instrument of the stand-in exchange. [market] is the id of the market filter that lists it. */
class StubInstrument(
    val id: String,
    val type: String,
    val name: String,
    val ticker: String,
    val market: String,
    val symbol: String,
    val basePrice: BigDecimal,
    val description: String,
    /** Trade data (TradeArea): pieces in a lot (a currency's lot in its sign), price step and allowed range in the price's unit; a bond's face value and accrued interest in roubles. */
    val lotSize: Int,
    val lotSymbol: String = "",
    val priceStep: BigDecimal = BigDecimal("0.01"),
    val minAllowed: BigDecimal? = null,
    val maxAllowed: BigDecimal? = null,
    val faceValue: BigDecimal? = null,
    val accruedInterest: BigDecimal? = null,
    /** Trading it needs the non-qualified investor test of this category. */
    val testCategory: Int? = null,
) {
    /** The best prices lie two price steps around the price. */
    val bestBuy: BigDecimal = basePrice - priceStep * BigDecimal(2)
    val bestSell: BigDecimal = basePrice + priceStep * BigDecimal(2)
    val requiresTesting get() = testCategory != null
    val isPlacement get() = type == "PoBond" || type == "PoEquity" || type == "BbBond"
    val isBond get() = type == "Bond" || isPlacement && type != "PoEquity"

    /** Money for pieces at a price: bonds are priced in % of the face value. */
    fun total(pieces: BigDecimal, price: BigDecimal): BigDecimal =
        if (isBond) pieces * (faceValue ?: BigDecimal.ONE) * price / TradeArea.HUNDRED else pieces * price
}

/** The markets (quote filters) and their group names, in the order the app lists them. */
private class Market(val id: String, val name: String, val iconType: String, val description: String, val enabled: Boolean)

private val markets = listOf(
    Market("equity", "Акции", "Equity", "Акции российских компаний на Московской бирже", true),
    Market("bond", "Облигации", "Bond", "Государственные и корпоративные облигации", true),
    Market("fx", "Валюта", "FxSpot", "Валютный рынок Московской биржи", true),
    Market("etf", "Фонды", "Etf", "Биржевые паевые фонды", false),
    Market("futures", "Фьючерсы", "Futures", "Срочный рынок Московской биржи", false),
)

/** The instruments every area of the stand-in knows. */
val stubInstruments = listOf(
    StubInstrument("sber", "Equity", "Сбербанк", "SBER", "equity", "₽", BigDecimal("280.00"), "Крупнейший банк России",
        lotSize = 10, priceStep = BigDecimal("0.05"), minAllowed = BigDecimal("250.00"), maxAllowed = BigDecimal("310.00")),
    StubInstrument("gazp", "Equity", "Газпром", "GAZP", "equity", "₽", BigDecimal("160.00"), "Добыча и продажа природного газа",
        lotSize = 10, minAllowed = BigDecimal("144.00"), maxAllowed = BigDecimal("176.00")),
    StubInstrument("lkoh", "Equity", "Лукойл", "LKOH", "equity", "₽", BigDecimal("7000.00"), "Нефтяная компания",
        lotSize = 1, priceStep = BigDecimal("0.5"), minAllowed = BigDecimal("6300.00"), maxAllowed = BigDecimal("7700.00")),
    StubInstrument("ofz26238", "Bond", "ОФЗ 26238", "SU26238RMFS4", "bond", "%", BigDecimal("62.50"), "Облигация федерального займа",
        lotSize = 1, minAllowed = BigDecimal("56.00"), maxAllowed = BigDecimal("69.00"), faceValue = BigDecimal("1000"), accruedInterest = BigDecimal("12.34")),
    // placements (TradeArea keeps their terms)
    StubInstrument("rmsh-po", "PoBond", "Ромашка 001Р-02", "RU000RMSH02", "bond", "%", BigDecimal("100.00"), "Размещение облигаций",
        lotSize = 1, faceValue = BigDecimal("1000"), accruedInterest = BigDecimal.ZERO),
    StubInstrument("trdr-bo", "BbBond", "Тортадор БО-01", "RU000TRDR01", "bond", "%", BigDecimal("100.00"), "Размещение облигаций с плавающим купоном",
        lotSize = 1, faceValue = BigDecimal("1000"), accruedInterest = BigDecimal.ZERO),
    StubInstrument("usdrub", "FxSpot", "Доллар США", "USDRUB_TOM", "fx", "₽", BigDecimal("90.00"), "Доллар США за рубли, расчёты завтра",
        lotSize = 1000, lotSymbol = "$", minAllowed = BigDecimal("81.00"), maxAllowed = BigDecimal("99.00")),
    StubInstrument("tmos", "Etf", "Фонд на индекс МосБиржи", "TMOS", "etf", "₽", BigDecimal("6.50"), "Фонд, повторяющий индекс МосБиржи",
        lotSize = 1, minAllowed = BigDecimal("5.85"), maxAllowed = BigDecimal("7.15")),
    StubInstrument("si", "Futures", "Фьючерс на доллар США", "SiZ5", "futures", "₽", BigDecimal("91000.00"), "Фьючерс на курс доллара США",
        lotSize = 1, priceStep = BigDecimal("1"), minAllowed = BigDecimal("88000.00"), maxAllowed = BigDecimal("94000.00"), testCategory = 8),
)

fun stubInstrument(id: String?): StubInstrument? = stubInstruments.firstOrNull { it.id == id }

/** Statistics an instrument card can show: key and name. */
private val statisticNames = linkedMapOf(
    "open" to "Открытие",
    "high" to "Максимум",
    "low" to "Минимум",
    "lot" to "Лот",
)

private val criteria = listOf(
    QuoteCriterion("name", "По названию", "От А до Я", "От Я до А"),
    QuoteCriterion("change", "По изменению цены", "Сначала падающие", "Сначала растущие"),
)

/**
 * Quotes, markets, favourite folders, instrument cards with the client's holdings (TradeArea,
 * PortfolioArea) and info sheets, and charts. Prices move: every instant-quote request for an
 * instrument raises its price by 0.1% of the base price.
 */
class QuotesArea(private val portfolio: PortfolioArea, private val trade: TradeArea) : StubArea {

    /** Ids of the markets the client shows. */
    val enabledMarkets = markets.filter { it.enabled }.map { it.id }.toMutableSet()

    class Folder(val id: String, var name: String, val instruments: MutableSet<String> = linkedSetOf())

    val folders = mutableListOf(Folder(UUID.randomUUID().toString(), DEFAULT_FOLDER))

    /** Instant-quote requests per instrument. */
    private val ticks = mutableMapOf<String, Int>()

    fun price(instrument: StubInstrument): BigDecimal =
        instrument.basePrice.multiply(BigDecimal.ONE + BigDecimal("0.001") * BigDecimal(ticks[instrument.id] ?: 0))
            .setScale(2, RoundingMode.HALF_UP)

    private fun change(instrument: StubInstrument) = price(instrument) - instrument.basePrice

    private fun percent(instrument: StubInstrument) =
        (change(instrument) * BigDecimal(100)).divide(instrument.basePrice, 2, RoundingMode.HALF_UP)

    fun folder(id: String?) = folders.firstOrNull { it.id == id }

    override fun register(routes: Routes) {
        routes.get("api/v1/Quotes/Filters/GetFilters") {
            json(FiltersResponse(ArrayList(markets.map { Filter(it.id, it.name, it.name, it.id in enabledMarkets, it.description, it.iconType) })))
        }

        routes.post("api/v1/Quotes/Filters/EnableFilters") { call ->
            val ids = call.json.getAsJsonArray("filters")?.map { it.asString } ?: emptyList()
            if (ids.any { id -> markets.none { it.id == id } }) return@post brokerError(400, "Неизвестный рынок")
            if (ids.isEmpty()) return@post brokerError(400, "Выберите хотя бы один рынок")
            enabledMarkets.clear()
            enabledMarkets.addAll(ids)
            json(BrokerResponse())
        }

        routes.get("api/v3/Quotes/Quotes/GetFullQuotes") { call -> fullQuotes(call) }

        routes.post("api/v1/Quotes/Quotes/GetInstantQuotes") { call ->
            val ids = call.json.getAsJsonArray("instrumentIds")?.map { it.asString } ?: emptyList()
            val found = ids.mapNotNull { stubInstrument(it) }
            found.forEach { ticks[it.id] = (ticks[it.id] ?: 0) + 1 }
            json(GetInstantQuotesResponse(Quotes(ArrayList(found.map { quote(it) }))))
        }

        routes.get("api/v1/Quotes/Profile/favorites") { json(folders()) }

        routes.post("api/v1/Quotes/Profile/Favorites") { call ->
            val name = call.string("name")?.trim() ?: ""
            nameError(name)?.let { return@post it }
            val folder = Folder(UUID.randomUUID().toString(), name).also { folders.add(it) }
            json(folders(folder.id))
        }

        routes.post("api/v1/Quotes/Profile/Favorites/{id}/name") { call ->
            val folder = folder(call.pathParams["id"]) ?: return@post brokerError(404, "Папка не найдена")
            val name = call.string("name")?.trim() ?: ""
            if (name != folder.name) nameError(name)?.let { return@post it }
            folder.name = name
            json(folders(folder.id))
        }

        routes.delete("api/v1/Quotes/Profile/Favorites/{id}") { call ->
            val folder = folder(call.pathParams["id"]) ?: return@delete brokerError(404, "Папка не найдена")
            folders.remove(folder)
            json(folders())
        }

        routes.delete("api/v1/Quotes/Profile/Favorites") {
            folders.clear()
            json(folders())
        }

        routes.post("api/v1/Quotes/Profile/Favorites/Instruments/add") { call ->
            val instrument = stubInstrument(call.string("instrumentId")) ?: return@post brokerError(404, "Инструмент не найден")
            val targets = call.json.getAsJsonArray("filterIds")?.map { folder(it.asString) } ?: emptyList()
            if (targets.isEmpty() || targets.any { it == null }) return@post brokerError(404, "Папка не найдена")
            targets.forEach { it!!.instruments.add(instrument.id) }
            json(BrokerResponse())
        }

        routes.delete("api/v1/Quotes/Profile/Favorites/{id}/Instruments") { call ->
            val folder = folder(call.pathParams["id"]) ?: return@delete brokerError(404, "Папка не найдена")
            folder.instruments.clear()
            json(BrokerResponse())
        }

        routes.post("api/v1/Quotes/Profile/Favorites/{id}/Instruments/{instrumentId}") { call ->
            val folder = folder(call.pathParams["id"]) ?: return@post brokerError(404, "Папка не найдена")
            val instrument = stubInstrument(call.pathParams["instrumentId"]) ?: return@post brokerError(404, "Инструмент не найден")
            folder.instruments.add(instrument.id)
            json(BrokerResponse())
        }

        routes.delete("api/v1/Quotes/Profile/Favorites/{id}/Instruments/{instrumentId}") { call ->
            val folder = folder(call.pathParams["id"]) ?: return@delete brokerError(404, "Папка не найдена")
            if (!folder.instruments.remove(call.pathParams["instrumentId"])) return@delete brokerError(404, "Инструмента нет в папке")
            json(BrokerResponse())
        }

        routes.get("api/v2/InstrumentInfo/Instrument/Description") { call ->
            val instrument = stubInstrument(call.query["InstrumentId"]) ?: return@get brokerError(404, "Инструмент не найден")
            json(
                GetInstrumentDescriptionResponse(
                    InstrumentDescription(
                        instrument.type, instrument.id, instrument.name, instrument.ticker, "Московская биржа",
                        ArrayList(statisticNames.map { InstrumentFilter(it.key, it.value) }),
                        call.request.requestUrl!!.resolve("/broker_s3/${instrument.id}.pdf").toString(),
                    )
                )
            )
        }

        // an instrument's info sheet, made from its description, lies on the file storage host, open to all
        routes.get("/broker_s3/{file}.pdf", auth = false) { call ->
            val instrument = stubInstrument(call.pathParams["file"]) ?: return@get brokerError(404, "Файл не найден")
            MockResponse().setHeader("Content-Type", "application/pdf")
                .setBody(Buffer().write(TradeArea.document("${instrument.name} (${instrument.ticker}). ${instrument.description}")))
        }

        routes.post("api/v2/InstrumentInfo/Instrument/GetExchangeInfo") { call ->
            val instrument = stubInstrument(call.string("instrumentId")) ?: return@post brokerError(404, "Инструмент не найден")
            val keys = call.json.getAsJsonArray("statisticKeys")?.map { it.asString } ?: emptyList()
            json(GetInstrumentExchangeInfoResponse(exchangeInfo(instrument, keys, call.client!!.phone)))
        }

        routes.post("api/v1/ChartOnline/Candles/GetChart") { call -> chart(call) }
    }

    private fun nameError(name: String) = when {
        name.isEmpty() -> brokerError(400, "Введите название папки")
        name.length > 15 -> brokerError(400, "Название папки не длиннее 15 символов")
        folders.any { it.name.equals(name, ignoreCase = true) } -> brokerError(400, "Папка с таким названием уже есть")
        else -> null
    }

    /** The folders; the server keeps at least one, so deleting them all leaves a new default folder. */
    private fun folders(createdId: String? = null): ProfileFavoritesResponse {
        if (folders.isEmpty()) folders.add(Folder(UUID.randomUUID().toString(), DEFAULT_FOLDER))
        return ProfileFavoritesResponse(FavoritesData(createdId, ArrayList(folders.map { Favorite(it.id, it.name) })))
    }

    private fun inFavorites(instrument: StubInstrument) = folders.any { instrument.id in it.instruments }

    private fun value(amount: BigDecimal, symbol: String, signed: Boolean = false) =
        ValueSymbol(if (signed && amount.signum() >= 0) "+${amount.toPlainString()}" else amount.toPlainString(), symbol, amount)

    fun quote(instrument: StubInstrument) = Quote(
        instrumentId = instrument.id,
        instrumentType = instrument.type,
        name = instrument.name,
        subTitle = instrument.ticker,
        requiresTesting = instrument.requiresTesting,
        inFavorites = inFavorites(instrument),
        price = value(price(instrument), instrument.symbol),
        profitInCurrency = value(change(instrument), instrument.symbol, signed = true),
        profitInPercent = value(percent(instrument), "%", signed = true),
    )

    /**
     * FilterId is a market, a favourite folder or absent (all enabled markets); SearchText matches
     * name or ticker from 3 characters on, across all markets. Quotes are grouped by market.
     */
    private fun fullQuotes(call: StubCall): MockResponse {
        val filterId = call.query["FilterId"]
        val search = call.query["SearchText"]?.trim()
        val folder = folder(filterId)
        val list = when {
            search != null -> {
                if (search.length < 3) return brokerError(400, "Введите не менее 3 символов")
                stubInstruments.filter { it.name.contains(search, true) || it.ticker.contains(search, true) }
            }
            folder != null -> stubInstruments.filter { it.id in folder.instruments }
            filterId == null -> stubInstruments.filter { it.market in enabledMarkets }
            markets.any { it.id == filterId } -> stubInstruments.filter { it.market == filterId }
            else -> return brokerError(404, "Фильтр не найден")
        }
        val criterion = call.query["sortCriterionId"]?.takeIf { id -> criteria.any { it.id == id } } ?: "name"
        val order = call.query["sortOrder"]?.takeIf { it == "Asc" || it == "Desc" } ?: "Asc"
        val sorted = when (criterion) {
            "change" -> list.sortedBy { percent(it) }
            else -> list.sortedBy { it.name }
        }.let { if (order == "Desc") it.reversed() else it }
        val groups = markets.map { market ->
            QuoteGroup(market.name, ArrayList(sorted.filter { it.market == market.id }.map { quote(it) }))
        }
        val sort = if (search != null) null else QuoteSort(ArrayList(criteria), criterion, order)
        return json(GetFullQuotesResponse(QuoteGroups(ArrayList(), ArrayList(groups), sort)))
    }

    private fun exchangeInfo(instrument: StubInstrument, keys: List<String>, phone: String): InstrumentExchangeInfo {
        val price = price(instrument)
        val held = holdings(instrument, phone)
        val paid = held.sumOf { it.cost!!.rawValue!! - it.profit!!.rawValue!! }
        val statistics = keys.mapNotNull { key ->
            val name = statisticNames[key] ?: return@mapNotNull null
            val data = when (key) {
                "open" -> value(instrument.basePrice, instrument.symbol)
                "high" -> value(price.max(instrument.basePrice), instrument.symbol)
                "low" -> value(price.min(instrument.basePrice), instrument.symbol)
                else -> value(BigDecimal(instrument.lotSize), "")
            }
            InstrumentStatistics(key, name, data)
        }
        return InstrumentExchangeInfo(
            instrumentType = instrument.type,
            instrumentId = instrument.id,
            price = value(price, instrument.symbol),
            priceChange = value(change(instrument), instrument.symbol, signed = true),
            priceChangePercent = value(percent(instrument), "%", signed = true),
            agreements = ArrayList(held),
            statistics = ArrayList(statistics),
            requiredTesting = instrument.requiresTesting,
            lastTime = Instant.now().toString(),
            totalPercentage = if (held.isEmpty()) null else value(share(held.sumOf { it.profit!!.rawValue!! }, paid), "%", signed = true),
            totalQuantity = if (held.isEmpty()) null else value(held.sumOf { it.quantity!!.rawValue!! }, "шт."),
            testCategory = instrument.testCategory,
            inFavorites = inFavorites(instrument),
            tradingAvailable = true,
        )
    }

    /**
     * The client's agreements (TradeArea) holding the instrument, with the pieces their trades
     * left. Pieces held before the client's trades count at the buy price of the position on the
     * portfolio's account of the same title (PortfolioArea), bought ones at their trade prices;
     * value and income at the current price; the percentage is the agreement's share of the
     * client's holding.
     */
    private fun holdings(instrument: StubInstrument, phone: String): List<InstrumentAgreement> {
        val price = price(instrument)
        fun total(pieces: BigDecimal, at: BigDecimal) = instrument.total(pieces, at).setScale(2, RoundingMode.HALF_UP)
        val held = trade.agreements(phone).mapNotNull { a ->
            val position = portfolio.accounts.firstOrNull { it.title == a.title }?.positions?.firstOrNull { it.instrumentId == instrument.ticker }
            val pieces = a.holdings[instrument.id]?.takeIf { it.signum() > 0 } ?: return@mapNotNull null
            val orders = trade.orders.filter { it.agreement == a && it.instrument == instrument && it.status != TradeArea.Status.Cancelled }
            val bought = orders.filter { !it.isSell && it.status == TradeArea.Status.Executed }
            val before = pieces + orders.filter { it.isSell }.sumOf { it.pieces } - bought.sumOf { it.pieces }
            // the portfolio's buy price is in roubles a piece, a bond's price in % of its face value
            val heldPrice = position?.buyPrice?.let { if (instrument.isBond) it * TradeArea.HUNDRED / instrument.faceValue!! else it } ?: price
            val buyPrice = (before * heldPrice + bought.sumOf { it.pieces * it.executedPrice!! })
                .divide(before + bought.sumOf { it.pieces }, 2, RoundingMode.HALF_UP)
            Triple(a, pieces, buyPrice)
        }
        val all = held.sumOf { (_, pieces, _) -> total(pieces, price) }
        return held.map { (a, pieces, buyPrice) ->
            val cost = total(pieces, price)
            val paid = total(pieces, buyPrice)
            InstrumentAgreement(
                title = "${a.title} ${a.code}",
                agreement = a.code,
                currency = "RUB",
                quotePriceChange = value(change(instrument), instrument.symbol, signed = true),
                quotePriceChangePercent = value(percent(instrument), "%", signed = true),
                quantity = value(pieces, "шт."),
                cost = value(cost, TradeArea.RUB),
                purchase = value(buyPrice, instrument.symbol),
                profit = value(cost - paid, TradeArea.RUB, signed = true),
                profitPercent = value(share(cost - paid, paid), "%", signed = true),
                percentage = value(share(cost, all), "%"),
                totalDeposit = null,
            )
        }
    }

    private fun share(part: BigDecimal, whole: BigDecimal) = (part * BigDecimal(100)).divide(whole, 2, RoundingMode.HALF_UP)

    /** Candles [time ms, open, high, low, close] every `interval` minutes from startDate to endDate. */
    private fun chart(call: StubCall): MockResponse {
        val instrument = stubInstrument(call.string("instrumentId")) ?: return brokerError(404, "Инструмент не найден")
        val (start, end) = try {
            Instant.parse(call.string("startDate") ?: "") to Instant.parse(call.string("endDate") ?: "")
        } catch (e: DateTimeParseException) {
            return brokerError(400, "Некорректный период")
        }
        val step = (call.string("interval")?.toLongOrNull() ?: 0L) * 60_000L
        if (step <= 0 || !start.isBefore(end)) return brokerError(400, "Некорректный период")
        val base = instrument.basePrice.toDouble()
        fun at(t: Long) = base * (1 + 0.05 * sin(t / 86_400_000.0))
        val candles = ArrayList<ArrayList<Number>>()
        var t = start.toEpochMilli()
        while (t < end.toEpochMilli()) {
            val open = at(t)
            val close = at(t + step)
            val high = maxOf(open, close) * 1.002
            val low = minOf(open, close) * 0.998
            candles.add(arrayListOf(t, round(open), round(high), round(low), round(close)))
            t += step
        }
        return json(GetInstrumentGraphResponse(candles))
    }

    private fun round(v: Double) = BigDecimal(v).setScale(2, RoundingMode.HALF_UP)

    private companion object {
        const val DEFAULT_FOLDER = "Мои бумаги"
    }
}
