// Part of the plain stand-in broker server for tests and the launcher.
package ru.tortador.lki.stub

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Base64
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import ru.tortador.lki.models.CurrencyList
import ru.tortador.lki.models.CurrencyResponse
import ru.tortador.lki.models.ValueSymbol
import ru.tortador.lki.models.notifications.GetNotificationHistoryResponse
import ru.tortador.lki.models.notifications.Notification
import ru.tortador.lki.models.notifications.NotificationHistory
import ru.tortador.lki.models.notifications.SendNotificationReadStatus
import ru.tortador.lki.models.notifications.SendNotificationReadStatusResponse
import ru.tortador.lki.models.portfolio.ChildAsset
import ru.tortador.lki.models.portfolio.ParentAssetsGroup
import ru.tortador.lki.models.portfolio.PortfolioList
import ru.tortador.lki.models.portfolio.PortfolioResponse
import ru.tortador.lki.models.stories.StoriesResponse
import ru.tortador.lki.models.stories.Story
import ru.tortador.lki.models.stories.StoryImage

/**
 * The Portfolio tab: accounts with positions, valued in the requested currency and grouped by
 * asset type; the currencies; the notification history with its read state; the CMS stories and
 * the images that icons and stories point at.
 */
class PortfolioArea : StubArea {

    /** price and buyPrice in roubles per unit; Money positions have no price of their own. */
    class Position(
        val instrumentId: String,
        val name: String,
        val type: String,
        var quantity: BigDecimal,
        var price: BigDecimal,
        val buyPrice: BigDecimal = price,
        var blocked: BigDecimal? = null,
        var inFavorites: Boolean = false,
    )

    class Account(val type: String, val clientCode: String, val title: String, val positions: MutableList<Position>)

    /** rate: roubles per unit. */
    class Currency(val code: String, val symbol: String, val rate: BigDecimal)

    class Note(val id: String, val sentDateTime: String, val type: String, val text: String, val instrument: String?, var read: Boolean)

    val currencies = mutableListOf(
        Currency("RUB", "₽", BigDecimal("1")),
        Currency("USD", "$", BigDecimal("90")),
        Currency("EUR", "€", BigDecimal("100")),
    )

    val accounts = mutableListOf(
        Account(
            "Broker", "1234567", "Брокерский счёт",
            mutableListOf(
                Position("SBER", "Сбербанк", "Shares", BigDecimal("100"), BigDecimal("300.50"), BigDecimal("250.00"), inFavorites = true),
                Position("GAZP", "Газпром", "Shares", BigDecimal("200"), BigDecimal("160.00"), BigDecimal("180.00")),
                Position("LKOH", "Лукойл", "Shares", BigDecimal("5"), BigDecimal("7000.00"), BigDecimal("6500.00")),
                Position("YNDX", "Яндекс", "Shares", BigDecimal("10"), BigDecimal("4000.00"), BigDecimal("4000.00")),
                Position("MGNT", "Магнит", "Shares", BigDecimal("3"), BigDecimal("5500.00"), BigDecimal("5000.00"), blocked = BigDecimal("1")),
                Position("SU26238RMFS4", "ОФЗ 26238", "Bonds", BigDecimal("10"), BigDecimal("600.00"), BigDecimal("650.00")),
                Position("RUB", "Рубль", "Money", BigDecimal("15000.00"), BigDecimal("1")),
                Position("USD", "Доллар США", "Money", BigDecimal("100"), BigDecimal("90")),
            ),
        ),
        Account(
            "Iis", "7654321", "ИИС",
            mutableListOf(
                Position("SU26238RMFS4", "ОФЗ 26238", "Bonds", BigDecimal("20"), BigDecimal("600.00"), BigDecimal("620.00")),
                Position("RUB", "Рубль", "Money", BigDecimal("2500.00"), BigDecimal("1")),
            ),
        ),
    )

    /** Newest first. */
    val notes = (1..25).map { i ->
        val instrument = listOf("SBER", "GAZP", null)[i % 3]
        Note(
            id = "n$i",
            // five hours apart: a few notifications a day, grouped by date in the app
            sentDateTime = java.time.OffsetDateTime.parse("2026-03-10T21:00:00+03:00").minusHours(5L * i).toString(),
            type = listOf("Сделка", "Зачисление", "Сообщение брокера")[i % 3],
            text = "Уведомление $i" + (instrument?.let { " по инструменту $it" } ?: ""),
            instrument = instrument,
            read = i > 5,
        )
    }.toMutableList()

    val stories = mutableListOf(
        story(1, "Как устроен портфель", "Все счета и позиции в одном месте", "О портфеле"),
        story(2, "Доход по облигациям", "Купоны и дата погашения", "Купоны", buttonTitle = "Подробнее", buttonLink = "https://broker.example/bonds"),
        story(3, "Уведомления о сделках", "Сделки и зачисления приходят сразу", "Новости"),
    )

    /** While true, the area answers with a server error. */
    var portfolioDown = false
    var cmsDown = false
    var notificationsDown = false

    override fun register(routes: Routes) {
        routes.get("api/v1/Trader/Currency/GetAll") {
            if (portfolioDown) return@get unavailable()
            json(CurrencyResponse(ArrayList(currencies.map { CurrencyList(it.code, it.symbol) })))
        }

        routes.get("api/v1/Trader/Portfolio/GetAll") { call ->
            if (portfolioDown) return@get unavailable()
            val code = call.query["Currency"]?.takeIf { it.isNotEmpty() } ?: "RUB"
            val currency = currencies.firstOrNull { it.code == code }
                ?: return@get brokerError(400, "Неизвестная валюта: $code")
            json(PortfolioResponse(ArrayList(accounts.map { portfolio(it, currency, call.query["GroupBy"], imageBase(call)) })))
        }

        routes.get("/cms/stories", auth = false) { call ->
            if (cmsDown) return@get unavailable()
            val populate = call.query["populate"] == "*"
            json(StoriesResponse(ArrayList(stories.map { if (populate) it else it.copy(image = null) })))
        }

        routes.get("/cms_s3/{name}", auth = false) { call ->
            val name = call.pathParams.getValue("name")
            val known = accounts.any { a -> a.positions.any { "${it.instrumentId}.png" == name } } ||
                stories.any { s -> s.image.orEmpty().any { it.url?.endsWith("/$name") == true } }
            if (!known) return@get brokerError(404, "Файл не найден")
            MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(PNG))
        }

        routes.post("api/v1/NotificationHistory/NotificationHistory/GetNotificationHistory") { call ->
            if (notificationsDown) return@post unavailable()
            val cursor = call.string("cursor").orEmpty()
            val from = if (cursor.isEmpty()) 0 else notes.indexOfFirst { it.id == cursor } + 1
            if (from == 0 && cursor.isNotEmpty()) return@post brokerError(400, "Некорректный курсор")
            val page = notes.drop(from).take(PAGE_SIZE)
            val next = page.lastOrNull()?.id?.takeIf { from + page.size < notes.size }
            json(GetNotificationHistoryResponse(NotificationHistory(ArrayList(page.map { notification(it, imageBase(call)) }), next)))
        }

        routes.post("api/v1/NotificationHistory/NotificationHistory/SendNotificationReadStatus") { call ->
            if (notificationsDown) return@post unavailable()
            if (call.json.get("readAll")?.takeIf { !it.isJsonNull }?.asBoolean == true) {
                notes.forEach { it.read = true }
            } else {
                val ids = call.json.getAsJsonArray("notificationsIds")?.map { it.asString }.orEmpty()
                val found = notes.filter { it.id in ids }
                if (ids.isEmpty() || found.size != ids.size) return@post brokerError(400, "Уведомление не найдено")
                found.forEach { it.read = true }
            }
            unreadCount()
        }

        routes.get("api/v1/NotificationHistory/NotificationHistory/GetUnreadNotificationsCount") {
            if (notificationsDown) return@get unavailable()
            unreadCount()
        }
    }

    private fun unreadCount() = json(SendNotificationReadStatusResponse(SendNotificationReadStatus(notes.count { !it.read })))

    private fun unavailable() = brokerError(503, "Сервис временно недоступен. Попробуйте позже")

    /** "https://host:port/cms_s3/" of the server the request came to. */
    private fun imageBase(call: StubCall) = call.request.requestUrl!!.resolve("/cms_s3/").toString()

    private fun portfolio(account: Account, currency: Currency, groupBy: String?, imageBase: String): PortfolioList {
        val total = account.positions.sumOf { cost(it) }
        val groups = account.positions.groupBy { it.type }.map { (type, positions) ->
            val sum = positions.sumOf { cost(it) }
            ParentAssetsGroup(
                id = type,
                type = type,
                title = GROUP_TITLES[type] ?: type,
                subTitle = null,
                total = money(sum, currency),
                profitPercent = percent(positions.sumOf { profit(it) }, positions.sumOf { it.buyPrice * it.quantity }, signed = true),
                percent = percent(sum, total, signed = false),
                assets = ArrayList(positions.map { asset(it, currency, imageBase) }),
            )
        }
        val profit = account.positions.sumOf { profit(it) }
        return PortfolioList(
            type = account.type,
            groupBy = groupBy,
            clientCode = account.clientCode,
            subTitle = account.clientCode,
            total = money(total, currency),
            profit = money(profit, currency, signed = true),
            profitPercent = percent(profit, account.positions.sumOf { it.buyPrice * it.quantity }, signed = true),
            currency = currency.code,
            groups = ArrayList(groups),
            allowGroupByCurrency = false,
            titles = arrayListOf(account.title),
        )
    }

    private fun asset(p: Position, currency: Currency, imageBase: String): ChildAsset {
        val isMoney = p.type == "Money"
        return ChildAsset(
            id = p.instrumentId,
            instrumentId = p.instrumentId,
            name = p.name,
            type = p.type,
            icon = "$imageBase${p.instrumentId}.png",
            inFavorites = p.inFavorites,
            cost = money(cost(p), currency),
            price = if (isMoney) null else money(p.price, currency),
            quantity = if (isMoney) {
                ValueSymbol(number(p.quantity), currencies.firstOrNull { it.code == p.instrumentId }?.symbol.orEmpty(), p.quantity)
            } else {
                ValueSymbol(pieces(p.quantity), "шт", p.quantity)
            },
            profit = if (isMoney) null else money(profit(p), currency, signed = true),
            profitPercent = if (isMoney) null else percent(profit(p), p.buyPrice * p.quantity, signed = true),
            blockedAmount = p.blocked?.let { ValueSymbol(pieces(it), "шт", it) },
        )
    }

    /** Roubles; money() converts. */
    private fun cost(p: Position) = p.price * p.quantity

    private fun profit(p: Position) = (p.price - p.buyPrice) * p.quantity

    private fun money(roubles: BigDecimal, currency: Currency, signed: Boolean = false): ValueSymbol {
        val value = roubles.divide(currency.rate, 2, RoundingMode.HALF_UP)
        return ValueSymbol(sign(value, signed) + number(value.abs()), currency.symbol, value)
    }

    private fun percent(part: BigDecimal, whole: BigDecimal, signed: Boolean): ValueSymbol {
        val value = if (whole.signum() == 0) BigDecimal.ZERO.setScale(2) else (part * BigDecimal(100)).divide(whole, 2, RoundingMode.HALF_UP)
        return ValueSymbol(sign(value, signed) + number(value.abs()), "%", value)
    }

    /** Gains carry "+", losses "-", zero no sign, as the app reads them. */
    private fun sign(value: BigDecimal, signed: Boolean) = when {
        value.signum() < 0 -> "-"
        signed && value.signum() > 0 -> "+"
        else -> ""
    }

    private fun number(value: BigDecimal): String = NUMBER.get().format(value.setScale(2, RoundingMode.HALF_UP))

    private fun pieces(value: BigDecimal): String = PIECES.get().format(value)

    private fun notification(note: Note, imageBase: String) = Notification(
        id = note.id,
        sentDateTime = note.sentDateTime,
        notificationType = note.type,
        text = note.text,
        isRead = note.read,
        iconUrl = note.instrument?.let { "$imageBase$it.png" },
        instrumentName = note.instrument,
    ).apply {
        // The app's own display flag, which a server doesn't send: collapsed, as Gson leaves it.
        descriptionIsShort = false
    }

    private fun story(id: Int, title: String, description: String, preview: String, buttonTitle: String? = null, buttonLink: String? = null) =
        Story(
            id = id,
            documentId = "story-$id",
            title = title,
            titleTextColor = "#FFFFFF",
            description = description,
            descriptionTextColor = "#FFFFFF",
            date = "2026-03-01",
            buttonTitle = buttonTitle,
            buttonLink = buttonLink,
            uniqueID = "story-$id",
            createdAt = "2026-03-01T09:00:00.000Z",
            updatedAt = "2026-03-01T09:00:00.000Z",
            publishedAt = "2026-03-01T09:00:00.000Z",
            image = listOf(
                StoryImage(id, "image-$id", "story-$id.png", "story_$id", ".png", "image/png", "/cms_s3/story-$id.png",
                    "2026-03-01T09:00:00.000Z", "2026-03-01T09:00:00.000Z", "2026-03-01T09:00:00.000Z")
            ),
            previewTitle = preview,
            previewTitleTextColor = "#FFFFFF",
        )

    private companion object {
        const val PAGE_SIZE = 20

        val GROUP_TITLES = mapOf("Shares" to "Акции", "Bonds" to "Облигации", "Money" to "Денежные средства")

        /** "1 234.50": groups of three by a space, a dot before the kopecks. */
        val NUMBER: ThreadLocal<DecimalFormat> = ThreadLocal.withInitial { format("#,##0.00") }

        /** Quantities without trailing zeros: "1 500", "2.5". */
        val PIECES: ThreadLocal<DecimalFormat> = ThreadLocal.withInitial { format("#,##0.########") }

        fun format(pattern: String) = DecimalFormat(pattern, DecimalFormatSymbols().apply { groupingSeparator = ' '; decimalSeparator = '.' })

        /** A 1×1 PNG for every icon and story image. */
        val PNG: ByteArray = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII="
        )
    }
}
