// Part of the plain stand-in broker server for tests and the launcher.
package ru.tortador.lki.stub

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import okhttp3.mockwebserver.MockResponse
import ru.tortador.lki.models.MoneyTransferAccount
import ru.tortador.lki.models.MoneyTransferCreateOrderBody
import ru.tortador.lki.models.MoneyTransferCreateOrderData
import ru.tortador.lki.models.MoneyTransferCreateOrderResponse
import ru.tortador.lki.models.MoneyTransferData
import ru.tortador.lki.models.MoneyTransferGetAccountsResponse
import ru.tortador.lki.models.MoneyTransferLimit
import ru.tortador.lki.models.MoneyTransferOrdersHistoryResponse
import ru.tortador.lki.models.Order
import ru.tortador.lki.models.OrdersData
import ru.tortador.lki.models.TransferFeaturesData
import ru.tortador.lki.models.TransferFeaturesResponse
import ru.tortador.lki.models.ValueSymbol
import ru.tortador.lki.models.securities.BrokerContract
import ru.tortador.lki.models.securities.SecuritiesData
import ru.tortador.lki.models.securities.SecuritiesDataResponse
import ru.tortador.lki.models.securities.SubmitSecuritiesData
import ru.tortador.lki.models.securities.SubmitSecuritiesResponse
import ru.tortador.lki.models.securities.credit.CreditSecuritiesBody
import ru.tortador.lki.models.securities.history.SecuritiesHistoryData
import ru.tortador.lki.models.securities.history.SecuritiesHistoryItem
import ru.tortador.lki.models.securities.history.SecuritiesHistoryOneData
import ru.tortador.lki.models.securities.history.SecuritiesHistoryOneResponse
import ru.tortador.lki.models.securities.history.SecuritiesHistoryResponse
import ru.tortador.lki.models.securities.search.SecuritiesInstrument
import ru.tortador.lki.models.securities.search.SecuritiesSearchData
import ru.tortador.lki.models.securities.search.SecuritiesSearchResponse
import ru.tortador.lki.models.securities.withdraw.WithdrawSecuritiesBody
import ru.tortador.lki.presentation.modules.transfers.money.main.MoneyTransferDirection

/**
 * The Transfers tab: money accounts with balances and the IIS top-up limit, money transfer orders
 * and their history; securities credit/withdraw form data, instrument search, submitted
 * operations and their history; the tab's feature flags. The currency list is PortfolioArea's. Each client gets its own state.
 */
class TransfersArea : StubArea {

    var securitiesTransferEnabled = true

    /** Symbols of the account currencies, as the currency list (PortfolioArea) gives them. */
    private val symbols = mapOf("RUB" to "₽", "USD" to "$")

    /** A money account. Bank accounts have no broker agreement type; an "Iis" account has a yearly top-up limit. */
    class Account(
        val id: String,
        val title: String,
        val currency: String,
        var balance: BigDecimal,
        val isBank: Boolean,
        val agreementType: String? = null,
        var iisToppedUp: BigDecimal = BigDecimal.ZERO,
    )

    class MoneyOrder(
        val id: String,
        val direction: String,
        val amount: BigDecimal?,
        val currency: String,
        val from: String,
        val to: String,
        var status: String,
        val dateTime: String,
    )

    /** A holding of a security on a depo account (what the withdraw form searches). */
    class Position(val instrument: SecuritiesInstrument, val depoAccountNumber: String, val section: String, var quantity: BigDecimal)

    class SecuritiesOperation(val item: SecuritiesHistoryItem, val card: SecuritiesHistoryOneData)

    inner class ClientState {
        val accounts = mutableListOf(
            Account("bank-rub", "Счёт в банке *4821", "RUB", BigDecimal("250000.00"), isBank = true),
            Account("bank-usd", "Счёт в банке *7710", "USD", BigDecimal("3000.00"), isBank = true),
            Account("broker-rub", "Брокерский счёт 0001-БД", "RUB", BigDecimal("150000.00"), isBank = false, agreementType = "Broker"),
            Account("iis-rub", "ИИС 0002-ИИС", "RUB", BigDecimal("50000.00"), isBank = false, agreementType = "Iis", iisToppedUp = BigDecimal("600000.00")),
            Account("broker-usd", "Брокерский счёт 0001-БД USD", "USD", BigDecimal("2000.00"), isBank = false, agreementType = "Broker"),
        )

        val orders = mutableListOf(
            MoneyOrder("1", "BankToBroker", BigDecimal("10000.00"), "RUB", "Счёт в банке *4821", "Брокерский счёт 0001-БД", "Completed", date(-40)),
            MoneyOrder("2", "BrokerToBank", BigDecimal("2500.00"), "RUB", "Брокерский счёт 0001-БД", "Счёт в банке *4821", "Declined", date(-10)),
        )

        val positions = mutableListOf(
            Position(instruments[0], "T0001-01", "Торговый", BigDecimal(120)),
            Position(instruments[1], "T0001-01", "Торговый", BigDecimal(40)),
            Position(instruments[3], "T0002-01", "Торговый", BigDecimal(15)),
        )

        val operations = mutableListOf(executedCredit())
    }

    /** A credit of bonds done a month ago. */
    private fun executedCredit(): SecuritiesOperation {
        val date = date(-30)
        val quantity = ValueSymbol("15", "шт.")
        return SecuritiesOperation(
            SecuritiesHistoryItem("1000", "In", date, instruments[3].name, null, null, quantity, "T0002-01",
                "ML0000000001", "Executed", "Исполнено"),
            SecuritiesHistoryOneData(
                id = 1000, number = 1000, dateTime = date, agreementName = contracts[1].name, direction = "In",
                assetName = instruments[3].name, assetType = instruments[3].assetType, assetIsin = instruments[3].isin,
                assetQuantity = quantity, deponentNumber = "T0002-01", deponentSection = "Торговый",
                deponentStorage = "НКО АО НРД", contragentIsTransferToYourself = "Да", contragentDepoAccountNumber = "ML0000000001",
                contragentAccountType = "Владельца", contragentDepositoryName = "АО Регистратор",
                contragentDepositoryStorage = "НКО АО НРД", basisAgreementRshb = "Договор купли-продажи",
                basisAgreementNumber = "0001-ДД", status = "Executed", statusText = "Исполнено",
            ),
        )
    }

    val contracts = listOf(
        BrokerContract("Брокерский договор 0001-БД", arrayListOf("T0001-01", "S0001-01"), arrayListOf("Торговый", "Основной")),
        BrokerContract("ИИС 0002-ИИС", arrayListOf("T0002-01"), arrayListOf("Торговый")),
    )

    /** Securities the depository accepts for credit (what the credit form searches). */
    val instruments = listOf(
        SecuritiesInstrument("Сбербанк ао", "Акция обыкновенная", "RU0009029540"),
        SecuritiesInstrument("Газпром ао", "Акция обыкновенная", "RU0007661625"),
        SecuritiesInstrument("Сбербанк ап", "Акция привилегированная", "RU0009029557"),
        SecuritiesInstrument("ОФЗ 26238", "Облигация", "RU000A1038V6"),
    )

    private val states = HashMap<String, ClientState>()

    fun state(phone: String): ClientState = states.getOrPut(phone) { ClientState() }

    private fun state(call: StubCall) = state(call.client!!.phone)

    private var lastNumber = 1000

    override fun register(routes: Routes) {
        routes.get("api/v1/Transfer/Features") {
            json(TransferFeaturesResponse(TransferFeaturesData(securitiesTransferEnabled)))
        }

        routes.get("api/v1/Transfer/MoneyTransfer/GetAccounts") { call -> json(accountsResponse(state(call))) }

        routes.post("api/v1/Transfer/MoneyTransfer/CreateOrder") { call ->
            createOrder(state(call), gson.fromJson(call.body, MoneyTransferCreateOrderBody::class.java))
        }

        routes.get("api/v2/Transfer/MoneyTransfer/GetOrdersHistory") { call ->
            val page = call.query["Page"]?.toIntOrNull() ?: 1
            val count = call.query["PageCount"]?.toIntOrNull() ?: 20
            if (page < 1 || count < 1) return@get brokerError(400, "Некорректные параметры страницы")
            val items = state(call).orders.sortedByDescending { it.dateTime }
                .drop((page - 1) * count).take(count)
                .map { Order(it.id, it.direction, it.amount?.let { a -> ValueSymbol(money(a), symbol(it.currency)) }, it.from, it.to, it.status, it.dateTime) }
            json(MoneyTransferOrdersHistoryResponse(OrdersData(ArrayList(items))))
        }

        routes.get("api/v1/Trader/SecuritiesCredit/GetSecuritiesCreditData") { json(SecuritiesDataResponse(securitiesData(credit = true))) }

        routes.get("api/v2/Trader/SecuritiesTransfer/GetSecuritiesTransferData") { json(SecuritiesDataResponse(securitiesData(credit = false))) }

        routes.get("api/v1/Transfer/SecuritiesCredit/Instruments") { call ->
            val text = call.query["SearchText"].orEmpty()
            json(SecuritiesSearchResponse(SecuritiesSearchData(ArrayList(instruments.filter { matches(it, text) }))))
        }

        routes.get("api/v1/Transfer/SecuritiesTransfer/Instruments") { call ->
            val text = call.query["SearchText"].orEmpty()
            val found = state(call).positions.filter { it.quantity.signum() > 0 && matches(it.instrument, text) }.map {
                SecuritiesInstrument(it.instrument.name, it.instrument.assetType, it.instrument.isin,
                    ValueSymbol(it.quantity.toPlainString(), "шт."), it.depoAccountNumber, it.section)
            }
            json(SecuritiesSearchResponse(SecuritiesSearchData(ArrayList(found))))
        }

        routes.post("api/v1/Trader/SecuritiesCredit/SubmitSecuritiesCredit") { call ->
            submitCredit(state(call), gson.fromJson(call.body, CreditSecuritiesBody::class.java))
        }

        routes.post("api/v1/Trader/SecuritiesTransfer/SubmitSecuritiesTransfer") { call ->
            submitWithdraw(state(call), gson.fromJson(call.body, WithdrawSecuritiesBody::class.java))
        }

        routes.get("api/v2/Transfer/SecuritiesTransferHistory/List") { call ->
            json(SecuritiesHistoryResponse(SecuritiesHistoryData(ArrayList(state(call).operations.map { it.item }.reversed()))))
        }

        routes.get("api/v2/Transfer/SecuritiesTransferHistory/Get") { call ->
            val operation = state(call).operations.firstOrNull { it.item.id == call.query["Id"] }
                ?: return@get brokerError(404, "Операция не найдена")
            json(SecuritiesHistoryOneResponse(operation.card))
        }
    }

    // money

    private fun accountsResponse(state: ClientState): MoneyTransferGetAccountsResponse {
        val models = state.accounts.map { account -> model(state, account) }
        return MoneyTransferGetAccountsResponse(
            MoneyTransferData(ArrayList(models.filterIndexed { i, _ -> state.accounts[i].isBank }),
                ArrayList(models.filterIndexed { i, _ -> !state.accounts[i].isBank }))
        )
    }

    private fun model(state: ClientState, account: Account): MoneyTransferAccount {
        val sameCurrency = state.accounts.filter { it.currency == account.currency && it !== account }
        val toBank = sameCurrency.filter { it.isBank }.map { it.id }
        // money leaves an IIS only for the bank
        val toBroker = if (account.isIis()) listOf() else sameCurrency.filter { !it.isBank }.map { it.id }
        val directions = when {
            account.isBank -> listOf("BankToBroker")
            account.isIis() -> listOf("BrokerToBank")
            else -> listOf("BrokerToBank", "BrokerToBroker").filter { it != "BrokerToBroker" || toBroker.isNotEmpty() }
        }
        return MoneyTransferAccount(
            title = account.title,
            amount = ValueSymbol(money(account.balance), symbol(account.currency)),
            accountNumberId = account.id,
            currency = account.currency,
            agreementType = account.agreementType,
            moneyTransferLimit = if (account.isIis()) iisLimit(account).let {
                MoneyTransferLimit("Остаток лимита пополнения ИИС на год: ${money(it)} ${symbol(account.currency)}", it)
            } else null,
            toBankIds = ArrayList(toBank),
            toBrokerIds = ArrayList(toBroker),
            allowDirections = ArrayList(directions),
        )
    }

    private fun createOrder(state: ClientState, body: MoneyTransferCreateOrderBody): MockResponse {
        val from = state.accounts.firstOrNull { it.id == body.fromAccountNumberId }
            ?: return brokerError(400, "Счёт списания не найден")
        val to = state.accounts.firstOrNull { it.id == body.toAccountNumberId }
            ?: return brokerError(400, "Счёт зачисления не найден")
        val fromModel = model(state, from)
        val direction = MoneyTransferDirection.entries.firstOrNull { it.id == body.direction }
        if (direction !in fromModel.getAllowDirections() || to.id !in fromModel.getToIds(direction!!).orEmpty()) {
            return brokerError(400, "Перевод между этими счетами недоступен")
        }
        val amount = if (body.isEntireBalance) from.balance else body.amount
        if (amount == null || amount.signum() <= 0) return brokerError(400, "Укажите сумму перевода")
        if (amount > from.balance) return brokerError(400, "Недостаточно средств на счёте списания")
        if (to.isIis() && amount > iisLimit(to)) return brokerError(400, "Сумма превышает остаток лимита пополнения ИИС")

        from.balance -= amount
        to.balance += amount
        if (to.isIis()) to.iisToppedUp += amount
        val order = MoneyOrder(
            id = (state.orders.maxOf { it.id.toInt() } + 1).toString(),
            direction = body.direction,
            amount = if (body.isEntireBalance) null else amount,
            currency = from.currency,
            from = from.title,
            to = to.title,
            status = "InProgress",
            dateTime = date(0),
        )
        state.orders.add(order)
        return json(MoneyTransferCreateOrderResponse(MoneyTransferCreateOrderData(order.id)))
    }

    private fun iisLimit(account: Account) = (IIS_YEAR_LIMIT - account.iisToppedUp).max(BigDecimal.ZERO)

    private fun Account.isIis() = agreementType == "Iis"

    private fun symbol(code: String) = symbols.getValue(code)

    private fun money(value: BigDecimal) = value.setScale(2, RoundingMode.HALF_UP).toPlainString()

    // securities

    private fun securitiesData(credit: Boolean) = SecuritiesData(
        brokerContracts = ArrayList(contracts),
        storages = arrayListOf("НКО АО НРД", "ПАО СПБ Банк", "EUROCLEAR"),
        accountTypes = arrayListOf("Владельца", "Номинального держателя", "Доверительного управляющего"),
        assetTypes = arrayListOf("Акция обыкновенная", "Акция привилегированная", "Облигация", "Пай"),
        basisForTransfer = if (credit) "Договор купли-продажи" else "Договор дарения",
        contractNameHelpText = "Выберите договор, по которому открыт счёт депо",
        additionalInformationHelpText = "Укажите референс сделки, если он есть",
        otherDocumentsAgreementNames = arrayListOf("Договор купли-продажи", "Договор дарения", "Свидетельство о праве на наследство"),
        depoAgreementNumber = "0001-ДД",
        depoAgreementOpenAt = "2021-03-15T12:00:00+03:00",
    )

    private fun matches(instrument: SecuritiesInstrument, text: String) =
        instrument.name.contains(text, ignoreCase = true) || instrument.isin.contains(text, ignoreCase = true)

    private fun submitCredit(state: ClientState, body: CreditSecuritiesBody): MockResponse {
        contractError(body.agreementName, body.deponentNumber)?.let { return it }
        val instrument = instruments.firstOrNull { it.isin == body.assetIsin }
            ?: return brokerError(400, "Ценная бумага с ISIN ${body.assetIsin} не обслуживается депозитарием")
        val quantity = quantity(body.assetQuantity) ?: return brokerError(400, "Укажите количество ценных бумаг")
        return submitted(state, "In", instrument, quantity, body.deponentNumber, body.providerDepoAccountNumber,
            SecuritiesHistoryOneData(
                agreementName = body.agreementName, direction = "In", assetName = instrument.name,
                assetIssuerName = body.assetIssuerName, assetType = body.assetType, assetIsin = body.assetIsin,
                assetQuantity = ValueSymbol(quantity.toPlainString(), "шт."), paymentCurrency = body.paymentCurrency,
                paymentAmount = ValueSymbol(body.paymentAmount, if (body.paymentAmount.isEmpty()) "" else body.paymentCurrency),
                deponentNumber = body.deponentNumber, deponentSection = body.deponentSection, deponentStorage = body.deponentStorage,
                contragentIsTransferToYourself = if (body.isTransferToYourself) "Да" else "Нет",
                contragentFullName = body.providerFullName, contragentPassportData = body.providerPassportData,
                contragentDepoAccountNumber = body.providerDepoAccountNumber, contragentDepoAccountSection = body.providerDepoAccountSection,
                contragentAccountType = body.providerAccountType, contragentDepositoryName = body.depositoryName,
                contragentDepositoryStorage = body.depositoryStorage, contragentDepositoryNdAccountNumber = body.depositoryNdAccountNumber,
                contragentDepositoryDepoAccountSection = body.depositoryDepoAccountSection, contragentDepositoryNdIdentifier = body.depositoryNdIdentifier,
                contragentDepositoryTransactionDate = body.depositoryTransactionDate, contragentDepositorySettlementDate = body.depositorySettlementDate,
                basisAgreementRshb = body.agreementRshb, basisAgreementNumber = body.agreementNumber, basisAgreementDate = body.agreementDate,
                otherDocuments = body.otherDocuments, additionalInformation = body.additionalInformation,
            ))
    }

    private fun submitWithdraw(state: ClientState, body: WithdrawSecuritiesBody): MockResponse {
        contractError(body.agreementName, body.deponentNumber)?.let { return it }
        val quantity = quantity(body.assetQuantity) ?: return brokerError(400, "Укажите количество ценных бумаг")
        val position = state.positions.firstOrNull { it.instrument.isin == body.assetIsin && it.depoAccountNumber == body.deponentNumber }
            ?: return brokerError(400, "На счёте депо ${body.deponentNumber} нет ценных бумаг с ISIN ${body.assetIsin}")
        if (quantity > position.quantity) {
            return brokerError(400, "Недостаточно ценных бумаг: доступно ${position.quantity.toPlainString()} шт.")
        }
        position.quantity -= quantity
        return submitted(state, "Out", position.instrument, quantity, body.deponentNumber, body.recipientDepoAccountNumber,
            SecuritiesHistoryOneData(
                agreementName = body.agreementName, direction = "Out", assetName = body.assetName, assetIssuerName = null,
                assetType = body.assetType, assetIsin = body.assetIsin, assetQuantity = ValueSymbol(quantity.toPlainString(), "шт."),
                paymentCurrency = body.paymentCurrency,
                paymentAmount = ValueSymbol(body.paymentAmount, if (body.paymentAmount.isEmpty()) "" else body.paymentCurrency),
                deponentNumber = body.deponentNumber, deponentSection = body.deponentSection, deponentStorage = body.deponentStorage,
                contragentIsTransferToYourself = if (body.isTransferToYourself) "Да" else "Нет",
                contragentFullName = body.recipientFullName, contragentPassportData = body.recipientPassportData,
                contragentDepoAccountNumber = body.recipientDepoAccountNumber, contragentDepoAccountSection = body.recipientDepoAccountSection,
                contragentAccountType = body.recipientAccountType, contragentDepositoryName = body.depositoryName,
                contragentDepositoryStorage = body.depositoryStorage, contragentDepositoryNdAccountNumber = body.depositoryNdAccountNumber,
                contragentDepositoryDepoAccountSection = body.depositoryDepoAccountSection, contragentDepositoryNdIdentifier = body.depositoryNdIdentifier,
                contragentDepositoryTransactionDate = body.depositoryTransactionDate, contragentDepositorySettlementDate = body.depositorySettlementDate,
                basisAgreementRshb = body.agreementRshb, basisAgreementNumber = body.agreementNumber, basisAgreementDate = body.agreementDate,
                otherDocuments = body.otherDocuments, additionalInformation = body.additionalInformation,
            ))
    }

    private fun contractError(agreementName: String, deponentNumber: String): MockResponse? {
        val contract = contracts.firstOrNull { it.name == agreementName } ?: return brokerError(400, "Договор не найден")
        return if (deponentNumber in contract.depoAccountNumbers) null
        else brokerError(400, "Счёт депо $deponentNumber не относится к договору")
    }

    private fun quantity(text: String) = text.toBigDecimalOrNull()?.takeIf { it.signum() > 0 }

    private fun submitted(
        state: ClientState, direction: String, instrument: SecuritiesInstrument, quantity: BigDecimal,
        deponent: String, contragent: String, card: SecuritiesHistoryOneData,
    ): MockResponse {
        val number = ++lastNumber
        val createdAt = date(0)
        val item = SecuritiesHistoryItem(
            id = number.toString(), direction = direction, createdAt = createdAt, assetName = instrument.name, iconUrl = null,
            assetIssuerName = null, quantity = ValueSymbol(quantity.toPlainString(), "шт."), deponentAccountNumber = deponent,
            contragentAccountNumber = contragent, status = "Pending", statusText = "На исполнении",
        )
        val full = with(card) {
            SecuritiesHistoryOneData(number, number, createdAt, agreementName, direction, assetName, assetIssuerName, assetType,
                assetIsin, assetQuantity, paymentCurrency, paymentAmount, deponentNumber, deponentSection, deponentStorage,
                contragentIsTransferToYourself, contragentFullName, contragentPassportData, contragentDepoAccountNumber,
                contragentDepoAccountSection, contragentAccountType, contragentDepositoryName, contragentDepositoryStorage,
                contragentDepositoryNdAccountNumber, contragentDepositoryDepoAccountSection, contragentDepositoryNdIdentifier,
                contragentDepositoryTransactionDate, contragentDepositorySettlementDate, basisAgreementRshb, basisAgreementNumber,
                basisAgreementDate, otherDocuments, additionalInformation, "Pending", "На исполнении")
        }
        state.operations.add(SecuritiesOperation(item, full))
        return json(SubmitSecuritiesResponse(SubmitSecuritiesData(number.toString(), createdAt, "ПРИНЯТО")))
    }

    private companion object {
        val IIS_YEAR_LIMIT = BigDecimal("1000000.00")
        val DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

        /** Now plus [days], Moscow time, whole seconds. */
        fun date(days: Long): String =
            DATE_FORMAT.format(OffsetDateTime.now(ZoneOffset.ofHours(3)).plusDays(days).truncatedTo(ChronoUnit.SECONDS))
    }
}
