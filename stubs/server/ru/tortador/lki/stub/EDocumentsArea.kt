// Part of the plain stand-in broker server for tests and the launcher.
package ru.tortador.lki.stub

import java.security.SecureRandom
import java.time.Duration
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import ru.tortador.lki.models.BrokerResponse
import ru.tortador.lki.models.edocs.EDocListDataListItem
import ru.tortador.lki.models.edocs.EDocListResponse
import ru.tortador.lki.models.edocs.EDocOneResponse
import ru.tortador.lki.models.login.DataVerificationCodeResponse
import ru.tortador.lki.models.login.LoginResponse
import ru.tortador.lki.models.login.VerificationCodeResponse

/**
 * Electronic documents from the broker. A delivered document becomes viewed when its card is
 * opened and read when the client has opened its file; a signable document that has been read is
 * signed with an SMS code (sent to the client's phone, see AuthArea.Client.lastCode).
 */
class EDocumentsArea : StubArea {

    class Doc(
        val id: String,
        val title: String,
        val date: Instant,
        val description: String,
        val isSignable: Boolean,
        var status: String,
        var statusText: String? = null,
        var statusDate: Instant? = null,
    ) {
        var signCode: String? = null
        var codeAttempts = 0
    }

    /** Documents by client phone. */
    private val docs = ConcurrentHashMap<String, List<Doc>>()

    private val random = SecureRandom()

    fun docs(phone: String): List<Doc> = docs.getOrPut(phone) { seed() }

    private fun docs(call: StubCall) = docs(call.client!!.phone)

    private fun doc(call: StubCall): Doc? = docs(call).firstOrNull { it.id == call.pathParams["id"] }

    override fun register(routes: Routes) {
        routes.get("api/v1/NonTrade/Edm/Documents") { call ->
            json(EDocListResponse(docs(call).sortedByDescending { it.date }.map { item(it) }))
        }

        routes.get("api/v1/NonTrade/Edm/Documents/{id}") { call ->
            val doc = doc(call) ?: return@get notFound()
            if (doc.status == DELIVERED) doc.status = VIEWED
            json(EDocOneResponse(item(doc)))
        }

        routes.get("api/v1/NonTrade/Edm/Documents/{id}/Download") { call ->
            val doc = doc(call) ?: return@get notFound()
            ReportArea.file("${doc.title}\n${doc.description}", ReportArea.PDF)
        }

        routes.post("api/v1/NonTrade/Edm/Documents/{id}/Read") { call ->
            val doc = doc(call) ?: return@post notFound()
            if (doc.status in NEW) doc.status = READ
            json(BrokerResponse())
        }

        routes.post("api/v1/NonTrade/Edm/Documents/{id}/RequestSign") { call ->
            val doc = doc(call) ?: return@post notFound()
            when {
                !doc.isSignable || doc.status !in UNSIGNED -> return@post brokerError(400, "Документ не требует подписи")
                doc.status != READ -> return@post brokerError(400, "Перед подписанием откройте и прочитайте документ")
            }
            val client = call.client!!
            val code = (1..CODE_LENGTH).joinToString("") { random.nextInt(10).toString() }
            doc.signCode = code
            doc.codeAttempts = 0
            client.lastCode = code
            json(DataVerificationCodeResponse(VerificationCodeResponse(ReportArea.isoInstant(Instant.now().plus(RESEND_AFTER)), "+${client.phone}", MAX_CODE_ATTEMPTS)))
        }

        routes.post("api/v1/NonTrade/Edm/Documents/{id}/CompleteSign") { call ->
            val doc = doc(call) ?: return@post notFound()
            val expected = doc.signCode ?: return@post brokerError(400, "Код не запрошен или устарел. Запросите новый код")
            if (call.string("code") != expected) {
                doc.codeAttempts++
                if (doc.codeAttempts >= MAX_CODE_ATTEMPTS) {
                    doc.signCode = null
                    // the app blocks code input on this error code
                    return@post brokerError(400, "Превышено количество попыток ввода кода. Запросите новый код", "NSN-173021")
                }
                return@post brokerError(400, "Неверный код. Осталось попыток: ${MAX_CODE_ATTEMPTS - doc.codeAttempts}")
            }
            doc.signCode = null
            doc.status = SIGNED
            doc.statusText = "Подписан простой электронной подписью"
            doc.statusDate = Instant.now()
            json(LoginResponse(null, null, null))
        }
    }

    private fun item(doc: Doc) = EDocListDataListItem(
        id = doc.id,
        title = doc.title,
        date = ReportArea.isoInstant(doc.date),
        status = doc.status,
        isSignable = doc.isSignable,
        leftTag = if (doc.status in NEW) "Новый" else null,
        rightTag = when {
            doc.status == SIGNED -> "Подписан"
            doc.status == WITHDRAWN -> "Отозван"
            doc.isSignable -> "Требует подписи"
            else -> null
        },
        description = doc.description,
        statusText = doc.statusText,
        statusDate = doc.statusDate?.let { ReportArea.isoInstant(it) },
    )

    private fun notFound() = brokerError(404, "Документ не найден")

    private fun seed(): List<Doc> {
        val now = Instant.now()
        return listOf(
            Doc(
                "edm-104", "Заявление о присоединении к регламенту брокерского обслуживания в новой редакции",
                now.minus(Duration.ofDays(1)),
                "Брокер уведомляет о новой редакции регламента брокерского обслуживания. Для продолжения обслуживания ознакомьтесь с документом и подпишите заявление.",
                isSignable = true, status = DELIVERED,
            ),
            Doc(
                "edm-103", "Уведомление об изменении тарифов",
                now.minus(Duration.ofDays(3)),
                "С первого числа следующего месяца меняется комиссия за сделки на валютном рынке.",
                isSignable = false, status = DELIVERED,
            ),
            Doc(
                "edm-102", "Анкета клиента — физического лица",
                now.minus(Duration.ofDays(40)),
                "Обновлённые сведения о клиенте.",
                isSignable = true, status = SIGNED, statusText = "Подписан простой электронной подписью", statusDate = now.minus(Duration.ofDays(39)),
            ),
            Doc(
                "edm-101", "Дополнительное соглашение об обмене электронными документами",
                now.minus(Duration.ofDays(60)),
                "Соглашение заменено новой редакцией.",
                isSignable = true, status = WITHDRAWN, statusText = "Отозван брокером", statusDate = now.minus(Duration.ofDays(45)),
            ),
        )
    }

    companion object {
        const val DELIVERED = "Delivered"
        const val VIEWED = "Viewed"
        const val READ = "Read"
        const val SIGNED = "Signed"
        const val WITHDRAWN = "Withdrawn"
        val NEW = setOf(DELIVERED, VIEWED)
        val UNSIGNED = setOf(DELIVERED, VIEWED, READ)
        const val CODE_LENGTH = 5
        const val MAX_CODE_ATTEMPTS = 3
        val RESEND_AFTER: Duration = Duration.ofSeconds(60)
    }
}
