// Part of the plain stand-in broker server for tests and the launcher.
package ru.tortador.lki.stub

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.Duration
import java.time.Instant
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import ru.tortador.lki.models.BrokerResponse
import ru.tortador.lki.models.ValueSymbol
import ru.tortador.lki.models.offer.GetOfferBuyFormDetailResponse
import ru.tortador.lki.models.offer.GetOfferCountsResponse
import ru.tortador.lki.models.offer.GetOfferDetailResponse
import ru.tortador.lki.models.offer.GetOfferHistoryDetailResponse
import ru.tortador.lki.models.offer.GetOfferHistoryListResponse
import ru.tortador.lki.models.offer.GetOfferListResponse
import ru.tortador.lki.models.offer.Offer
import ru.tortador.lki.models.offer.OfferAgreement
import ru.tortador.lki.models.offer.OfferBuyFormDetails
import ru.tortador.lki.models.offer.OfferCounts
import ru.tortador.lki.models.offer.OfferDetails
import ru.tortador.lki.models.offer.OfferHistory
import ru.tortador.lki.models.offer.OfferHistoryData
import ru.tortador.lki.models.offer.OfferHistoryDetails

/**
 * Corporate actions (offers to sell securities back to the issuer). The client takes part with an
 * instruction for a quantity of the securities held on one of the accounts; an accepted
 * instruction appears in the history and lowers what is left to offer on that account.
 */
class OfferArea : StubArea {

    /** [held]: quantity of the securities held, by account title. */
    class Action(
        val id: String,
        val name: String,
        val code: String,
        val isin: String,
        val price: BigDecimal,
        val start: Instant,
        val end: Instant,
        val optionNumber: String,
        val held: Map<String, Long>,
    )

    class Instruction(val id: String, val action: Action, val account: String, val quantity: Long, val createdAt: Instant) {
        val status = "Принято"
    }

    class State(val viewed: MutableSet<String>, val offered: MutableMap<String, Long>, val instructions: MutableList<Instruction>)

    val actions = Instant.now().let { now ->
        listOf(
            Action(
                "ca-2024-77", "Сбербанк-2027, облигации", "RU000A105KU0", "RU000A105KU0", BigDecimal("1000.00"),
                now.minus(Duration.ofDays(2)), now.plus(Duration.ofDays(12)), "1",
                mapOf("Брокерский счёт 10045" to 40L, "ИИС 10046" to 15L),
            ),
            Action(
                "ca-2024-81", "Газпром нефть БО-5", "RU000A0JXQ93", "RU000A0JXQ93", BigDecimal("998.50"),
                now.minus(Duration.ofDays(5)), now.plus(Duration.ofDays(20)), "1",
                mapOf("Брокерский счёт 10045" to 12L),
            ),
        )
    }

    private val states = ConcurrentHashMap<String, State>()

    fun state(phone: String): State = states.getOrPut(phone) { State(ConcurrentHashMap.newKeySet(), ConcurrentHashMap(), CopyOnWriteArrayList()) }

    private fun state(call: StubCall) = state(call.client!!.phone)

    private fun action(call: StubCall) = actions.firstOrNull { it.id == call.pathParams["offerId"] }

    override fun register(routes: Routes) {
        routes.get("api/v1/Transfer/CorporateActions/Counts") { call ->
            val viewed = state(call).viewed
            json(GetOfferCountsResponse(OfferCounts(actions.size, actions.count { it.id !in viewed })))
        }

        routes.get("api/v1/Transfer/CorporateActions") { _ ->
            json(GetOfferListResponse(ArrayList(actions.map { a ->
                Offer(a.id, a.name, TYPE, SUBTITLE, null, pieces(a.held.values.sum()), money(a.price), ReportArea.isoInstant(a.start), ReportArea.isoInstant(a.end))
            })))
        }

        routes.get("api/v1/Transfer/CorporateActions/{offerId}") { call ->
            val a = action(call) ?: return@get notFound()
            json(GetOfferDetailResponse(OfferDetails(
                a.id, a.name, null, pieces(a.held.values.sum()), money(a.price), "Российский рубль",
                ReportArea.isoInstant(a.start), ReportArea.isoInstant(a.end), a.code, a.isin, "https://exchange.example", a.id in state(call).viewed,
            )))
        }

        routes.post("api/v1/Transfer/CorporateActions/MarkViewed") { call ->
            call.json.getAsJsonArray("ids")?.forEach { state(call).viewed.add(it.asString) }
            json(BrokerResponse())
        }

        routes.get("api/v1/Transfer/CorporateActions/{offerId}/Details") { call ->
            val a = action(call) ?: return@get notFound()
            val offered = state(call).offered
            json(GetOfferBuyFormDetailResponse(OfferBuyFormDetails(
                ArrayList(a.held.map { (account, held) ->
                    OfferAgreement(account, null, account, pieces(held), pieces(held - (offered[ownerSecurityId(a, account)] ?: 0)), ownerSecurityId(a, account))
                }),
                money(a.price), "RUB", ValueSymbol("0.00", "₽", BigDecimal.ZERO), a.optionNumber,
            )))
        }

        routes.post("api/v1/Transfer/CorporateActions/Instructions") { call ->
            val owner = call.string("ownerSecurityId")
            val (a, account) = actions.flatMap { a -> a.held.keys.map { a to it } }.firstOrNull { (a, account) -> ownerSecurityId(a, account) == owner }
                ?: return@post brokerError(400, "Ценные бумаги для участия в оферте не найдены")
            if (call.string("optionNumber") != a.optionNumber) return@post brokerError(400, "Неизвестный вариант участия в оферте")
            val quantity = call.string("quantity")?.toLongOrNull() ?: 0
            val state = state(call)
            val left = a.held.getValue(account) - (state.offered[owner!!] ?: 0)
            if (quantity <= 0 || quantity > left) return@post brokerError(400, "Количество должно быть от 1 до $left шт.")
            state.offered[owner] = (state.offered[owner] ?: 0) + quantity
            state.instructions.add(Instruction(UUID.randomUUID().toString(), a, account, quantity, Instant.now()))
            json(BrokerResponse())
        }

        routes.get("api/v1/Transfer/CorporateActions/Instructions") { call ->
            json(GetOfferHistoryListResponse(OfferHistoryData(ArrayList(state(call).instructions.reversed().map { i ->
                OfferHistory(i.id, i.action.name, TYPE, i.account, null, pieces(i.quantity), amount(i), money(i.action.price), i.status, ReportArea.isoInstant(i.createdAt))
            }))))
        }

        routes.get("api/v1/Transfer/CorporateActions/Instructions/{offerId}") { call ->
            val i = state(call).instructions.firstOrNull { it.id == call.pathParams["offerId"] } ?: return@get notFound()
            val a = i.action
            json(GetOfferHistoryDetailResponse(OfferHistoryDetails(
                i.id, null, a.name, pieces(i.quantity), i.status, amount(i), money(a.price),
                ReportArea.isoInstant(a.start), ReportArea.isoInstant(a.end), "Российский рубль", a.code, a.isin, "https://exchange.example",
            )))
        }
    }

    private fun ownerSecurityId(a: Action, account: String) = "${a.id}:$account"

    private fun amount(i: Instruction) = money(i.action.price.multiply(BigDecimal(i.quantity)))

    private fun notFound() = brokerError(404, "Оферта не найдена")

    companion object {
        const val TYPE = "Оферта"
        const val SUBTITLE = "Выкуп облигаций эмитентом"

        // unsigned values: the app puts a limit's value into the quantity input as it is
        fun pieces(n: Long) = ValueSymbol("$n", "шт.", BigDecimal(n))

        /** Grouped by thousands as the app shows money: 10 000.00. */
        fun money(v: BigDecimal) = ValueSymbol(MONEY.format(v), "₽", v)

        private val MONEY = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.US).apply { groupingSeparator = ' ' })
    }
}
