package ru.tortador.lki.models.securities.inform

/**
 * Defaults ask for no report: both flags are false and dates are empty strings, not null. Office
 * pickup defaults to true.
 */
class InformationOperationBody(
    /** Номер депозитарного счета */
    var depoAccountNumber: String = "",
    /** Получить выписку по счету депо/по состоянию */
    var isDepoAccountStatement: Boolean = false,
    /** Дата выписки по счету депо */
    var depoAccountStatementDate: String? = "",
    /** Получить отчет о движении ценных бумаг */
    var isSecuritiesMovementReport: Boolean = false,
    /** Дата начала перида */
    var startDate: String? = "",
    /** Дата конца периода */
    var finishDate: String? = "",
    /** Может быть получено в офисе брокера */
    var canGetAtTheBankOffice: Boolean = true
)
