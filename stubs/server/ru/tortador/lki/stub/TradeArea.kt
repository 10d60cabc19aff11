// Part of the plain stand-in broker server for tests and the launcher.
package ru.tortador.lki.stub

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import ru.tortador.lki.models.POFloaterResponse
import ru.tortador.lki.models.ValueSymbol
import ru.tortador.lki.models.instrument.Attachment
import ru.tortador.lki.models.instrument.DataExchangePoBond
import ru.tortador.lki.models.instrument.PostExchangePoInfoResponse
import ru.tortador.lki.models.trade.GetOperationsHistoryResponse
import ru.tortador.lki.models.trade.GetOrderInstantResponse
import ru.tortador.lki.models.trade.GetOrderScreenResponse
import ru.tortador.lki.models.trade.GetPrimaryOrderResponse
import ru.tortador.lki.models.trade.HistoryData
import ru.tortador.lki.models.trade.Operation
import ru.tortador.lki.models.trade.OrderCard
import ru.tortador.lki.models.trade.PrimaryOrderData
import ru.tortador.lki.models.trade.SortCriteria
import ru.tortador.lki.models.trade.SortDirection
import ru.tortador.lki.models.trade.Trade
import ru.tortador.lki.models.trade.TradeOrderAgreement
import ru.tortador.lki.models.trade.TradeOrderCancelData
import ru.tortador.lki.models.trade.TradeOrderCancelResponse
import ru.tortador.lki.models.trade.TradeOrderCancelResult
import ru.tortador.lki.models.trade.TradeOrderFee
import ru.tortador.lki.models.trade.TradeOrderInstant
import ru.tortador.lki.models.trade.TradeOrderScreen
import ru.tortador.lki.models.trade.TradeOrderSubmitData
import ru.tortador.lki.models.trade.TradeOrderSubmitResponse
import ru.tortador.lki.models.trade.TradeOrderSubmitResult
import ru.tortador.lki.models.trade.TradingHistoryOrderCardResponse

/**
 * Trading: the order screen of an instrument (prices, the client's agreements with money, holdings
 * and fee), orders submitted and kept here, the orders history with its filter and sort, order
 * cards and cancelling; placements (PO): their info, documents, order screen and the floater file.
 * A limit order that does not reach the opposite best price stays active; other orders execute at
 * once at the best price, moving money and securities of the agreement.
 */
class TradeArea(private val portfolio: PortfolioArea) : StubArea {

    /** A placement's terms besides its instrument. */
    class Placement(
        val instrument: StubInstrument,
        val price: BigDecimal,
        val couponRate: BigDecimal?,
        val settleCodes: List<String> = emptyList(),
        val bookingEnd: String,
        val maturityDate: String,
        /** id → (label, document bytes) */
        val attachments: Map<String, Pair<String, ByteArray>>,
        val offeringCircular: ByteArray?,
        /** the floater file at /broker_s3/{id}.json, or none */
        val floater: POFloaterResponse?,
    )

    /** money is what is free; holdings in pieces by instrument id; fee rate as a fraction of the total. */
    class Agreement(
        val id: String,
        val code: String,
        val title: String,
        var money: BigDecimal,
        val feeRate: BigDecimal,
        val holdings: MutableMap<String, BigDecimal> = mutableMapOf(),
    ) {
        fun fee(total: BigDecimal): BigDecimal = (total * feeRate).setScale(2, RoundingMode.HALF_UP)
    }

    enum class Status(val title: String) {
        Active("Активна"), Executed("Исполнена"), Cancelled("Отменена")
    }

    class Order(
        val id: String,
        val number: String,
        val requestStamp: String,
        val clientPhone: String,
        val instrument: StubInstrument,
        val agreement: Agreement,
        val isSell: Boolean,
        /** Limit, Market or Po */
        val kind: String,
        val lots: Int,
        val price: BigDecimal?,
        val registered: OffsetDateTime,
        var status: Status,
        val source: String = "Sinv",
    ) {
        val pieces get() = BigDecimal(lots * instrument.lotSize)
        var executedPrice: BigDecimal? = null
        var executed: OffsetDateTime? = null
        /** money the order holds while active, or what it moved when executed */
        var amount: BigDecimal = BigDecimal.ZERO
        var fee: BigDecimal = BigDecimal.ZERO
    }

    val placements = CopyOnWriteArrayList(
        listOf(
            Placement(
                stubInstrument("rmsh-po")!!, price = BigDecimal("100"), couponRate = BigDecimal("15.5"),
                bookingEnd = "20.12.2030", maturityDate = "20.12.2033",
                attachments = mapOf("rmsh-po-decision" to ("Решение о выпуске" to document("Решение о выпуске Ромашка 001Р-02"))),
                offeringCircular = document("Проспект Ромашка 001Р-02"),
                floater = null,
            ),
            // a floating coupon: the floater file fixes the order's price
            Placement(
                stubInstrument("trdr-bo")!!, price = BigDecimal("100"), couponRate = null, settleCodes = listOf("Z0", "Y2"),
                bookingEnd = "15.11.2030", maturityDate = "15.11.2032",
                attachments = mapOf("trdr-bo-terms" to ("Условия размещения" to document("Условия размещения Тортадор БО-01"))),
                offeringCircular = document("Проспект Тортадор БО-01"),
                floater = POFloaterResponse(
                    rate = "КС + 2,5%", comment = "ПЛАВАЮЩИЙ КУПОН", couponValue = "Ставка купона",
                    cbRate = "КС + 2,5%", limitPrice = BigDecimal("100"),
                ),
            ),
        )
    )

    private val agreements = mutableMapOf<String, List<Agreement>>()

    /** The client's agreements, opened with money on first use, holding the listed instruments of the portfolio's account of the same title. */
    fun agreements(phone: String): List<Agreement> = agreements.getOrPut(phone) {
        listOf(
            Agreement("$phone-1", "БС-${phone.takeLast(4)}", "Брокерский счёт", BigDecimal("500000.00"), BigDecimal("0.0005"), held("Брокерский счёт")),
            Agreement("$phone-2", "ИИС-${phone.takeLast(4)}", "ИИС", BigDecimal("20000.00"), BigDecimal("0.003"), held("ИИС")),
        )
    }

    private fun held(title: String): MutableMap<String, BigDecimal> =
        portfolio.accounts.firstOrNull { it.title == title }?.positions.orEmpty()
            .mapNotNull { p -> stubInstruments.firstOrNull { it.ticker == p.instrumentId }?.let { it.id to p.quantity } }.toMap(mutableMapOf())

    val orders = CopyOnWriteArrayList<Order>()

    private var lastNumber = 1000

    init {
        // the demo client's earlier orders
        val phone = "79001112233"
        val now = OffsetDateTime.now(MSK)
        val account = agreements(phone)[0]
        order(phone, stubInstrument("sber")!!, account, false, "Limit", 5, BigDecimal("270.00"), now.minusDays(40), UUID.randomUUID().toString())
            .also { execute(it, BigDecimal("270.00")) }
        order(phone, stubInstrument("sber")!!, account, true, "Limit", 2, BigDecimal("295.00"), now.minusDays(10), UUID.randomUUID().toString())
            .also { hold(it); it.status = Status.Cancelled; release(it) }
        order(phone, stubInstrument("rmsh-po")!!, account, false, "Po", 3, BigDecimal("100"), now.minusDays(5), UUID.randomUUID().toString())
            .also { execute(it, BigDecimal("100")) }
        order(phone, stubInstrument("trdr-bo")!!, account, false, "Po", 1, BigDecimal("100"), now.minusDays(3), UUID.randomUUID().toString())
            .also { execute(it, BigDecimal("100")) }
        order(phone, stubInstrument("sber")!!, account, true, "Limit", 3, BigDecimal("300.00"), now.minusDays(1), UUID.randomUUID().toString())
            .also { hold(it) }
    }

    fun placement(id: String?): Placement? = placements.firstOrNull { it.instrument.id == id }

    override fun register(routes: Routes) {
        routes.post("api/v3/Trading/Orders/GetOrderScreenData") { call ->
            val instrument = stubInstrument(call.string("instrumentId")) ?: return@post notFound()
            json(GetOrderScreenResponse(screen(instrument, call.client!!.phone)))
        }

        routes.post("api/v1/Trading/Orders/GetOrderScreenInstantData") { call ->
            val instrument = stubInstrument(call.string("instrumentId")) ?: return@post notFound()
            val screen = screen(instrument, call.client!!.phone)
            json(
                GetOrderInstantResponse(
                    TradeOrderInstant(
                        screen.bestBuyPrice, screen.bestSellPrice, screen.agreements, screen.activeOrdersCount,
                        screen.priceStepValue, screen.sellerDeposit, screen.buyerDeposit,
                    )
                )
            )
        }

        routes.post("api/v1/Trading/Orders/SubmitOrder") { call -> submit(call) }

        routes.post("api/v1/Trading/Orders/CancelOrder") { call ->
            val order = clientOrder(call, call.string("orderId")) ?: return@post brokerError(404, "Заявка не найдена")
            if (order.status != Status.Active) {
                return@post brokerError(400, "Заявка уже ${order.status.title.lowercase()}, её нельзя отменить", "OMS-173005")
            }
            order.status = Status.Cancelled
            release(order)
            json(TradeOrderCancelResponse(TradeOrderCancelData(TradeOrderCancelResult(true, "Заявка ${order.number} отменена"))))
        }

        routes.post("api/v4/TradingHistory/OrdersHistory") { call -> history(call) }

        routes.post("api/v4/TradingHistory/GetOrderCard") { call ->
            val order = clientOrder(call, call.string("id")) ?: return@post brokerError(404, "Заявка не найдена")
            json(TradingHistoryOrderCardResponse(card(order)))
        }

        routes.post("api/v4/TradingHistory/GetOrderCardInstantData") { call ->
            val order = clientOrder(call, call.string("id")) ?: return@post brokerError(404, "Заявка не найдена")
            json(TradingHistoryOrderCardResponse(card(order)))
        }

        routes.post("api/v5/InstrumentInfo/Instrument/GetPoInfo") { call ->
            val placement = placement(call.string("instrumentId")) ?: return@post notFound()
            json(PostExchangePoInfoResponse(poInfo(placement)))
        }

        routes.get("api/v1/InstrumentInfo/Instrument/DownloadOfferingCircular") { call ->
            val bytes = placement(call.query["InstrumentId"])?.offeringCircular ?: return@get brokerError(404, "Документ не найден")
            pdf(bytes)
        }

        routes.get("api/v1/InstrumentInfo/Instrument/DownloadOfferingAttachment") { call ->
            val id = call.query["attachmentId"]
            val bytes = placements.firstNotNullOfOrNull { it.attachments[id] }?.second ?: return@get brokerError(404, "Документ не найден")
            pdf(bytes)
        }

        routes.post("api/v4/Trading/Orders/GetPOOrderScreenData") { call ->
            val placement = placement(call.string("instrumentId")) ?: return@post notFound()
            json(GetPrimaryOrderResponse(poOrderScreen(placement, call.client!!.phone)))
        }

        // the floater file lies on the file storage host, open to all
        routes.get("/broker_s3/{file}.json", auth = false) { call ->
            val floater = placement(call.pathParams["file"])?.floater ?: return@get brokerError(404, "Файл не найден")
            json(floater)
        }
    }

    private fun notFound() = brokerError(404, "Инструмент не найден")

    private fun clientOrder(call: StubCall, id: String?): Order? =
        orders.firstOrNull { it.id == id && it.clientPhone == call.client!!.phone }

    private fun screen(instrument: StubInstrument, phone: String) = TradeOrderScreen(
        instrumentId = instrument.id,
        instrumentType = instrument.type,
        name = instrument.name,
        subTitle = instrument.ticker,
        requiresTesting = instrument.requiresTesting,
        requiresQualification = false,
        bestBuyPrice = vs(instrument.bestBuy, instrument.symbol),
        bestSellPrice = vs(instrument.bestSell, instrument.symbol),
        agreements = ArrayList(agreements(phone).map { tradeAgreement(it, instrument) }),
        lotSize = vs(BigDecimal(instrument.lotSize), instrument.lotSymbol),
        faceValue = instrument.faceValue?.let { vs(it, RUB) },
        faceValueInTradeCurrency = instrument.faceValue ?: BigDecimal.ZERO,
        minAllowedPrice = instrument.minAllowed,
        maxAllowedPrice = instrument.maxAllowed,
        priceStep = vs(instrument.priceStep, instrument.symbol),
        priceStepValue = null,
        activeOrdersCount = orders.count { it.clientPhone == phone && it.instrument == instrument && it.status == Status.Active },
        accruedInterest = instrument.accruedInterest?.let { vs(it, RUB) },
        nextCouponDate = if (instrument.isBond) "15.03.2031" else null,
        sellerDeposit = null,
        buyerDeposit = null,
        iconUrl = null,
    )

    private fun tradeAgreement(agreement: Agreement, instrument: StubInstrument) = TradeOrderAgreement(
        id = agreement.id,
        code = agreement.code,
        moneyBalance = vs(agreement.money, RUB),
        portfolioAmount = agreement.holdings[instrument.id]?.takeIf { it.signum() > 0 }?.let { vs(it, "шт.") },
        title = "${agreement.title} ${agreement.code}",
        fee = TradeOrderFee(vs(agreement.feeRate, RUB), null, null, null),
    )

    private fun submit(call: StubCall): MockResponse {
        val client = call.client!!
        val stamp = call.string("requestStamp") ?: return brokerError(400, "Не указан идентификатор запроса")
        // a repeated request (the same stamp) is not placed twice
        orders.firstOrNull { it.requestStamp == stamp && it.clientPhone == client.phone }?.let { return submitted() }
        val instrument = stubInstrument(call.string("instrumentId")) ?: return notFound()
        val agreement = agreements(client.phone).firstOrNull { it.id == call.string("agreementId") }
            ?: return brokerError(400, "Счёт для заявки не найден")
        val lots = call.string("quantity")?.toIntOrNull()?.takeIf { it > 0 }
            ?: return brokerError(400, "Количество лотов должно быть больше нуля")
        val isSell = call.string("marketSide") == "Sell"
        val isLimit = call.string("orderType") == "Limit"
        val placement = placement(instrument.id)
        if (placement != null) {
            if (isSell) return brokerError(400, "Продажа в размещении недоступна")
            val code = call.string("settleCode")
            if (code != null && code !in placement.settleCodes) return brokerError(400, "Неизвестный код расчётов $code")
        }
        val price = (if (isLimit) call.decimal("limitPrice") else null)
        if (isLimit && placement == null) {
            price ?: return brokerError(400, "Не указана цена заявки")
            if (price.remainder(instrument.priceStep).signum() != 0) {
                return brokerError(400, "Цена должна быть кратна шагу ${instrument.priceStep.toPlainString()}")
            }
            instrument.minAllowed?.takeIf { price < it }?.let { return brokerError(400, "Цена ниже допустимой ${it.toPlainString()}") }
            instrument.maxAllowed?.takeIf { price > it }?.let { return brokerError(400, "Цена выше допустимой ${it.toPlainString()}") }
        }
        val pieces = BigDecimal(lots * instrument.lotSize)
        // what the order executes at now, or null when a limit order stays in the book
        val execution = when {
            placement != null -> placement.price
            isSell && (!isLimit || price!! <= instrument.bestBuy) -> instrument.bestBuy
            !isSell && (!isLimit || price!! >= instrument.bestSell) -> instrument.bestSell
            else -> null
        }
        if (isSell) {
            val held = agreement.holdings[instrument.id] ?: BigDecimal.ZERO
            if (pieces > held) {
                return brokerError(400, "Недостаточно бумаг для продажи: доступно ${held.toPlainString()} шт.")
            }
        } else {
            val total = instrument.total(pieces, execution ?: price!!) + (if (instrument.isBond) (instrument.accruedInterest ?: BigDecimal.ZERO) * pieces else BigDecimal.ZERO)
            val cost = total + agreement.fee(total)
            if (cost > agreement.money) {
                return brokerError(400, "Недостаточно средств: нужно ${money(cost)} ₽, доступно ${money(agreement.money)} ₽")
            }
        }
        val order = order(client.phone, instrument, agreement, isSell, if (placement != null) "Po" else if (isLimit) "Limit" else "Market",
            lots, price ?: placement?.price, OffsetDateTime.now(MSK), stamp)
        if (execution != null) execute(order, execution) else hold(order)
        return submitted()
    }

    private fun submitted() = json(TradeOrderSubmitResponse(TradeOrderSubmitData(TradeOrderSubmitResult(true, null))))

    private fun order(
        phone: String, instrument: StubInstrument, agreement: Agreement, isSell: Boolean, kind: String, lots: Int,
        price: BigDecimal?, registered: OffsetDateTime, stamp: String,
    ) = Order(UUID.randomUUID().toString(), (++lastNumber).toString(), stamp, phone, instrument, agreement, isSell, kind, lots, price,
        registered, Status.Active).also { orders.add(it) }

    /** Blocks what an active order needs: money for a buy, securities for a sell. */
    private fun hold(order: Order) {
        order.amount = order.instrument.total(order.pieces, order.price!!).setScale(2, RoundingMode.HALF_UP)
        order.fee = order.agreement.fee(order.amount)
        if (order.isSell) {
            order.agreement.holdings.merge(order.instrument.id, order.pieces.negate(), BigDecimal::add)
        } else {
            order.agreement.money -= order.amount + order.fee
        }
    }

    private fun release(order: Order) {
        if (order.isSell) {
            order.agreement.holdings.merge(order.instrument.id, order.pieces, BigDecimal::add)
        } else {
            order.agreement.money += order.amount + order.fee
        }
    }

    private fun execute(order: Order, price: BigDecimal) {
        val instrument = order.instrument
        order.executedPrice = price
        order.executed = order.registered
        order.amount = instrument.total(order.pieces, price).setScale(2, RoundingMode.HALF_UP)
        order.fee = order.agreement.fee(order.amount)
        val interest = if (instrument.isBond) (instrument.accruedInterest ?: BigDecimal.ZERO) * order.pieces else BigDecimal.ZERO
        if (order.isSell) {
            order.agreement.holdings.merge(instrument.id, order.pieces.negate(), BigDecimal::add)
            order.agreement.money += order.amount + interest - order.fee
        } else {
            order.agreement.holdings.merge(instrument.id, order.pieces, BigDecimal::add)
            order.agreement.money -= order.amount + interest + order.fee
        }
        order.status = Status.Executed
    }

    private fun history(call: StubCall): MockResponse {
        val body = call.json
        val filter = body.getAsJsonObject("filter") ?: JsonObject()
        val sort = body.getAsJsonObject("sort")
        val criterion = sort?.get("selectedSortCriterion")?.asString?.takeIf { it in CRITERIA } ?: "Date"
        val direction = sort?.get("selectedSortDirection")?.asString?.takeIf { it == "Asc" || it == "Desc" } ?: "Desc"

        fun names(key: String): Set<String> = filter.getAsJsonArray(key)?.map { it.asString }?.toSet() ?: emptySet()
        val statuses = names("byStatus")
        val operations = names("byOperation")
        val types = names("byType")
        val instrumentTypes = names("byInstrumentType")
        val sources = names("bySource")
        val byDate = filter.getAsJsonObject("byDate")
        val now = OffsetDateTime.now(MSK)
        val from: OffsetDateTime? = when (byDate?.get("period")?.asString) {
            "Month" -> now.minusMonths(1)
            "Year" -> now.minusYears(1)
            else -> byDate?.getAsJsonObject("range")?.get("startDate")?.asString?.let { LocalDate.parse(it).atStartOfDay().atOffset(MSK) }
        }
        val until: OffsetDateTime? = byDate?.getAsJsonObject("range")?.get("endDate")?.asString
            ?.let { LocalDate.parse(it).plusDays(1).atStartOfDay().atOffset(MSK) }
        val volume = filter.getAsJsonObject("byVolume")
        val minVolume = volume?.get("minVolume")?.asString?.toBigDecimalOrNull()
        val maxVolume = volume?.get("maxVolume")?.asString?.toBigDecimalOrNull()

        val list = orders.filter { it.clientPhone == call.client!!.phone }
            .filter { statuses.isEmpty() || it.status.name in statuses }
            .filter { operations.isEmpty() || (if (it.isSell) "Sell" else "Buy") in operations }
            .filter { types.isEmpty() || it.kind in types }
            .filter { instrumentTypes.isEmpty() || it.instrument.type in instrumentTypes }
            .filter { sources.isEmpty() || it.source in sources }
            .filter { from == null || !it.registered.isBefore(from) }
            .filter { until == null || it.registered.isBefore(until) }
            .filter { minVolume == null || it.amount >= minVolume }
            .filter { maxVolume == null || it.amount <= maxVolume }
            .let { orders -> if (criterion == "Amount") orders.sortedBy { it.amount } else orders.sortedBy { it.registered } }
            .let { if (direction == "Desc") it.reversed() else it }

        return json(
            GetOperationsHistoryResponse(
                HistoryData(ArrayList(list.map { operation(it) }), ArrayList(CRITERIA.map { (id, names) -> criteria(id, names) }), criterion, direction)
            )
        )
    }

    private fun criteria(id: String, names: Triple<String, String, String>) =
        SortCriteria(id, names.first, arrayListOf(SortDirection("Asc", names.second), SortDirection("Desc", names.third)))

    private fun operation(order: Order) = Operation(
        id = order.id,
        instrumentId = order.instrument.id,
        internalOrderId = order.number,
        agreementId = order.agreement.id,
        instrumentType = order.instrument.type,
        registrationDateTime = order.registered.format(ISO),
        instrumentName = order.instrument.name,
        instrumentIconUrl = null,
        amount = vs(order.amount, RUB),
        marketSide = side(order),
        quantityPieces = vs(order.pieces, "шт."),
        price = (order.executedPrice ?: order.price)?.let { vs(it, order.instrument.symbol) },
        exchangeAccountCode = order.agreement.code,
        status = order.status.name,
        statusName = order.status.title,
        isAllowedToCard = true,
    )

    private fun card(order: Order): OrderCard {
        val executed = order.status == Status.Executed
        val instrument = order.instrument
        return OrderCard(
            registrationDateTime = order.registered.format(ISO),
            agreementId = order.agreement.id,
            agreementNumber = order.agreement.code,
            instrumentName = instrument.name,
            status = order.status.name,
            statusName = order.status.title,
            iconUrl = null,
            quantity = vs(BigDecimal(order.lots), "лот"),
            quantityPieces = vs(order.pieces, "шт."),
            tradesQuantity = vs(if (executed) order.pieces else BigDecimal.ZERO, "шт."),
            price = order.price?.let { vs(it, instrument.symbol) },
            tradesTotal = vs(if (executed) order.amount else BigDecimal.ZERO, RUB),
            orderTotal = vs(order.amount, RUB),
            orderTitle = side(order),
            orderType = if (order.kind == "Market") "Рыночная" else "Лимитная",
            marketSide = side(order),
            orderNumber = order.number,
            id = order.id,
            instrumentId = instrument.id,
            instrumentType = instrument.type,
            instrumentCode = instrument.ticker,
            lotSize = vs(BigDecimal(instrument.lotSize), ""),
            executionDate = order.executed?.format(DATE),
            errorMessage = null,
            trades = if (executed) arrayListOf(
                Trade("${order.number}-1", vs(order.pieces, "шт."), vs(order.amount, RUB), vs(order.executedPrice!!, instrument.symbol), order.executed!!.format(ISO))
            ) else arrayListOf(),
            balance = null,
        )
    }

    private fun poInfo(placement: Placement): DataExchangePoBond {
        val instrument = placement.instrument
        return DataExchangePoBond(
            instrumentId = instrument.id,
            name = instrument.name,
            iconUrl = null,
            couponValue = placement.couponRate?.let { vs(it, "%") },
            couponValueEx = null,
            couponRate = placement.couponRate?.let { vs(it, "%") },
            faceValue = instrument.faceValue?.let { vs(it, RUB) },
            price = vs(placement.price, "%"),
            tradeCurrency = RUB,
            maturityDate = placement.maturityDate,
            couponPeriod = "182 дня",
            isin = instrument.ticker,
            lotSize = vs(BigDecimal(instrument.lotSize), "шт."),
            tradingStart = null,
            minValue = instrument.faceValue?.let { vs(it * BigDecimal(instrument.lotSize), RUB) },
            bookingEnd = placement.bookingEnd,
            accruedInterest = instrument.accruedInterest?.let { vs(it, RUB) },
            requiredTesting = instrument.requiresTesting,
            testCategory = null,
            instrumentType = instrument.type,
            attachments = ArrayList(placement.attachments.map { (id, doc) -> Attachment(id, doc.first) }),
            instrumentInfoUrl = null,
            payBackDate = null,
        )
    }

    private fun poOrderScreen(placement: Placement, phone: String): PrimaryOrderData {
        val instrument = placement.instrument
        return PrimaryOrderData(
            agreements = ArrayList(agreements(phone).map { tradeAgreement(it, instrument) }),
            iconUrl = null,
            instrumentId = instrument.id,
            name = instrument.name,
            daysToMaturity = "${LocalDate.parse(placement.maturityDate, DATE).toEpochDay() - LocalDate.now().toEpochDay()} дн. до погашения",
            faceValue = instrument.faceValue?.let { vs(it, RUB) },
            couponValue = placement.couponRate?.let { vs(it, "%") },
            couponRate = placement.couponRate?.let { vs(it, "%") },
            minPrice = null,
            maxPrice = null,
            minCouponValue = null,
            maxCouponValue = null,
            instrumentType = instrument.type,
            daysToClose = "до ${placement.bookingEnd}",
            lotSize = vs(BigDecimal(instrument.lotSize), "шт."),
            price = vs(placement.price, "%"),
            accruedInterest = instrument.accruedInterest?.let { vs(it, RUB) },
            nextCouponDate = null,
            requiresTesting = instrument.requiresTesting,
            testCategory = null,
            descriptionUrl = null,
            rate = placement.couponRate,
            settleCodes = ArrayList(placement.settleCodes),
            hasOfferingCircular = placement.offeringCircular != null,
        )
    }

    private fun side(order: Order) = if (order.isSell) "Продажа" else "Покупка"

    private fun pdf(bytes: ByteArray) = MockResponse()
        .setHeader("Content-Type", "application/pdf")
        .setBody(Buffer().write(bytes))

    private fun StubCall.decimal(name: String): BigDecimal? = string(name)?.toBigDecimalOrNull()

    companion object {
        const val RUB = "₽"
        val HUNDRED = BigDecimal(100)
        val MSK: ZoneOffset = ZoneOffset.ofHours(3)
        val ISO: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
        val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")

        /** criterion → its name and the names of its two directions */
        val CRITERIA = linkedMapOf(
            "Date" to Triple("По дате", "Сначала старые", "Сначала новые"),
            "Amount" to Triple("По сумме", "Сначала меньше", "Сначала больше"),
        )

        fun vs(value: BigDecimal, symbol: String) = ValueSymbol(value.toPlainString(), symbol, value)

        fun money(value: BigDecimal): String = value.setScale(2, RoundingMode.HALF_UP).toPlainString()

        /** A small valid PDF: one blank page, the document's title in its info. */
        fun document(title: String): ByteArray {
            val hex = title.toByteArray(Charsets.UTF_16BE).joinToString("") { "%02X".format(it) }
            val objects = listOf(
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << >> >>",
                "<< /Title <FEFF$hex> >>",
            )
            val pdf = StringBuilder("%PDF-1.4\n")
            val offsets = objects.mapIndexed { i, o -> pdf.length.also { pdf.append("${i + 1} 0 obj\n$o\nendobj\n") } }
            val xref = pdf.length
            pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
            offsets.forEach { pdf.append("${it.toString().padStart(10, '0')} 00000 n \n") }
            pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R /Info 4 0 R >>\nstartxref\n$xref\n%%EOF\n")
            return pdf.toString().toByteArray(Charsets.US_ASCII)
        }
    }
}
