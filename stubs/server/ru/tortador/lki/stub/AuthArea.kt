// Part of the plain stand-in broker server for tests and the launcher.
package ru.tortador.lki.stub

import java.security.GeneralSecurityException
import java.security.SecureRandom
import java.security.spec.MGF1ParameterSpec
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import okhttp3.mockwebserver.MockResponse
import okhttp3.tls.HeldCertificate
import ru.tortador.lki.models.BrokerResponse
import ru.tortador.lki.models.CertificateResponse
import ru.tortador.lki.models.PasswordPolicyResponse
import ru.tortador.lki.models.SettingsResponse
import ru.tortador.lki.models.login.LoginAsGuestResponse
import ru.tortador.lki.models.login.LoginResponse
import ru.tortador.lki.models.login.TokenHashResponse
import ru.tortador.lki.models.login.VerificationCodeResponse

/**
 * Login, first entry, password and tokens. The app's path: LoginAsGuest (phone) → SMS code →
 * LoginByPassword, or for a first entry: SMS code → passport → SetPassword → LoginByPassword.
 * Each step answers new tokens of the next stage; routes of other areas need a completed login.
 * Secrets arrive as "<certificateName>:<base64 RSA-OAEP SHA-256>" and are decrypted here.
 */
class AuthArea : StubArea {

    /** phone: 11 digits starting with 7; passportNumber: the 6 digits the app asks for; fullName as in the passport. */
    class Client(val phone: String, var password: String?, val passportNumber: String, var firstEntry: Boolean, val fullName: String) {
        val userId: String = UUID.nameUUIDFromBytes(phone.toByteArray()).toString()

        /** The last SMS code sent, as the client's phone would show it. */
        @Volatile var lastCode: String? = null
        internal var codeValid = false
        internal var codeAttempts = 0
        internal var failedPasswords = 0
        @Volatile var lockedUntil: Instant? = null
        @Volatile var pushToken: String? = null
    }

    enum class Stage { GUEST, CODE_CHECKED, PASSPORT_CHECKED, LOGGED_IN }

    class Session(val client: Client, val stage: Stage) {
        val accessToken = UUID.randomUUID().toString()
        val refreshToken = UUID.randomUUID().toString()
        @Volatile var expired = false
        /** Its refresh token is used up; its access token stays valid until it expires. */
        @Volatile var refreshed = false
    }

    val clients = CopyOnWriteArrayList(
        listOf(
            Client("79001112233", password = "Qwerty12!", passportNumber = "123456", firstEntry = false, fullName = "Иванов Иван Иванович"),
            Client("79004445566", password = null, passportNumber = "654321", firstEntry = true, fullName = "Петрова Анна Сергеевна"),
        )
    )

    val sessions = CopyOnWriteArrayList<Session>()

    var passwordPolicy = PasswordPolicyResponse(
        requiredLength = 8,
        requiredUniqueChars = 1,
        requireDigit = true,
        requireLowercase = true,
        requireNonAlphanumeric = false,
        requireUppercase = true,
    )

    /** The RSA-2048 certificate the app encrypts secrets with. */
    val certificate: HeldCertificate = HeldCertificate.Builder().rsa2048().commonName(CERTIFICATE_NAME).build()

    private val random = SecureRandom()

    /** Accepts the phone as the app sends it ("+7 (900) 111-22-33") or as digits. */
    fun client(phone: String): Client? = normalizePhone(phone).let { p -> clients.firstOrNull { it.phone == p } }

    fun lastCode(phone: String): String? = client(phone)?.lastCode

    /** Every access token issued so far is refused from now on (401); refresh tokens still work. */
    fun expireAccessTokens() = sessions.forEach { it.expired = true }

    override fun register(routes: Routes) {
        routes.authorize = { token -> session(token)?.takeIf { it.stage == Stage.LOGGED_IN }?.client }

        routes.get("api/v1/Auth/Certificate", auth = false) {
            json(CertificateResponse(CERTIFICATE_NAME, Base64.getEncoder().encodeToString(certificate.certificate.encoded)))
        }

        routes.post("api/v2/PasswordInit/LoginAsGuest", auth = false) { call ->
            val phone = decrypt(call.string("phoneNumber")) ?: return@post undecryptable()
            // 400 takes the app to the new-client screen
            val client = client(phone) ?: return@post brokerError(400, "Клиент с таким номером телефона не найден")
            val session = open(client, Stage.GUEST)
            json(LoginAsGuestResponse(TokenHashResponse(session.accessToken, session.refreshToken), client.firstEntry))
        }

        routes.post("api/v2/Auth/SendVerificationCode", auth = false) { call ->
            withSession(call, Stage.GUEST) { sendCode(it.client) }
        }

        routes.post("api/v1/PasswordInit/SendVerificationCode", auth = false) { call ->
            withSession(call, Stage.GUEST) { session ->
                val phone = decrypt(call.string("phone")) ?: return@withSession undecryptable()
                if (normalizePhone(phone) != session.client.phone) {
                    return@withSession brokerError(400, "Номер телефона не совпадает с указанным при входе")
                }
                sendCode(session.client)
            }
        }

        routes.post("api/v2/Auth/CheckVerificationCode", auth = false) { call ->
            withSession(call, Stage.GUEST) { checkCode(it, call.string("code")) }
        }

        routes.post("api/v2/PasswordInit/CheckVerificationCode", auth = false) { call ->
            withSession(call, Stage.GUEST) { checkCode(it, call.string("code")) }
        }

        routes.post("api/v1/PasswordInit/CheckPassport", auth = false) { call ->
            withSession(call, Stage.CODE_CHECKED) { session ->
                val number = decrypt(call.string("passportNumber")) ?: return@withSession undecryptable()
                if (number != session.client.passportNumber) {
                    return@withSession brokerError(400, "Паспортные данные не совпадают с данными клиента")
                }
                tokens(next(session, Stage.PASSPORT_CHECKED))
            }
        }

        routes.post("api/v2/PasswordInit/SetPassword", auth = false) { call ->
            withSession(call, Stage.PASSPORT_CHECKED) { session ->
                val password = decrypt(call.string("newPassword")) ?: return@withSession undecryptable()
                policyError(password)?.let { return@withSession it }
                session.client.apply {
                    this.password = password
                    firstEntry = false
                    failedPasswords = 0
                    lockedUntil = null
                }
                // the app goes on to LoginByPassword
                tokens(next(session, Stage.CODE_CHECKED))
            }
        }

        routes.post("api/v2/Auth/LoginByPassword", auth = false) { call ->
            withSession(call, Stage.CODE_CHECKED) { session ->
                val password = decrypt(call.string("password")) ?: return@withSession undecryptable()
                passwordError(session.client, password)?.let { return@withSession it }
                tokens(next(session, Stage.LOGGED_IN))
            }
        }

        routes.post("api/v1/Auth/RefreshToken", auth = false) { call ->
            val token = call.string("refreshToken")
            val session = sessions.firstOrNull { it.refreshToken == token && !it.refreshed }
                ?: return@post brokerError(401, "Сессия истекла. Войдите заново")
            session.refreshed = true
            tokens(open(session.client, session.stage))
        }

        routes.get("api/v1/Auth/PasswordPolicy", auth = false) { call ->
            withSession(call, Stage.GUEST) { json(passwordPolicy) }
        }

        routes.post("api/v1/Auth/VerifyPassword") { call ->
            val password = decrypt(call.string("password")) ?: return@post undecryptable()
            passwordError(call.client!!, password) ?: tokens(session(call.token)!!)
        }

        routes.post("api/v1/Auth/ChangePassword") { call ->
            val client = call.client!!
            val old = decrypt(call.string("oldPassword")) ?: return@post undecryptable()
            val new = decrypt(call.string("newPassword")) ?: return@post undecryptable()
            passwordError(client, old)?.let { return@post it }
            policyError(new)?.let { return@post it }
            client.password = new
            tokens(next(session(call.token)!!, Stage.LOGGED_IN))
        }

        routes.post("api/v1/Auth/logout") { call ->
            sessions.remove(session(call.token))
            json(SettingsResponse(null))
        }

        routes.post("api/v1/Auth/sendPushToken") { call ->
            call.client!!.pushToken = call.string("pushToken")
            json(BrokerResponse())
        }
    }

    private fun session(token: String?): Session? = sessions.firstOrNull { it.accessToken == token && !it.expired }

    /** Runs block for a session of at least the given stage: no valid token gives 401, an earlier stage 403. */
    private fun withSession(call: StubCall, stage: Stage, block: (Session) -> MockResponse): MockResponse {
        val session = session(call.token) ?: return brokerError(401, "Требуется авторизация")
        if (session.stage < stage) return brokerError(403, "Операция недоступна: не пройден предыдущий шаг входа")
        return block(session)
    }

    private fun open(client: Client, stage: Stage) = Session(client, stage).also { sessions.add(it) }

    /** Replaces a session by one of the given stage, with new tokens. */
    private fun next(session: Session, stage: Stage): Session {
        sessions.remove(session)
        return open(session.client, stage)
    }

    private fun tokens(session: Session) = json(
        LoginResponse(session.accessToken, session.refreshToken, session.client.userId.takeIf { session.stage == Stage.LOGGED_IN })
    )

    private fun sendCode(client: Client): MockResponse {
        client.lastCode = (1..CODE_LENGTH).joinToString("") { random.nextInt(10).toString() }
        client.codeValid = true
        client.codeAttempts = 0
        return json(VerificationCodeResponse(format(Instant.now().plus(RESEND_AFTER)), "+${client.phone}", MAX_CODE_ATTEMPTS))
    }

    private fun checkCode(session: Session, encrypted: String?): MockResponse {
        val client = session.client
        val code = decrypt(encrypted) ?: return undecryptable()
        if (!client.codeValid) return brokerError(400, "Код не запрошен или устарел. Запросите новый код")
        if (code != client.lastCode) {
            client.codeAttempts++
            if (client.codeAttempts >= MAX_CODE_ATTEMPTS) {
                client.codeValid = false
                // the app blocks code input on this error code
                return brokerError(400, "Превышено количество попыток ввода кода. Запросите новый код", "NSN-173021")
            }
            return brokerError(400, "Неверный код. Осталось попыток: ${MAX_CODE_ATTEMPTS - client.codeAttempts}")
        }
        client.codeValid = false
        return tokens(next(session, Stage.CODE_CHECKED))
    }

    /** null when the password is right; a wrong one counts, and the last allowed one locks the client out. */
    private fun passwordError(client: Client, password: String): MockResponse? {
        val now = Instant.now()
        client.lockedUntil?.takeIf { now.isBefore(it) }?.let { return lockedOut(it) }
        if (password == client.password) {
            client.failedPasswords = 0
            return null
        }
        client.failedPasswords++
        if (client.failedPasswords >= MAX_PASSWORD_ATTEMPTS) {
            client.failedPasswords = 0
            val until = now.plus(LOCKOUT)
            client.lockedUntil = until
            return lockedOut(until)
        }
        return brokerError(400, "Неверный пароль. Осталось попыток: ${MAX_PASSWORD_ATTEMPTS - client.failedPasswords}")
    }

    /** The app shows a countdown to lockoutenddatetime on this error code. */
    private fun lockedOut(until: Instant) = brokerError(
        400,
        "Превышено количество попыток ввода пароля. Вход заблокирован",
        "NSN-173002",
        mapOf("lockoutenddatetime" to format(until)),
    )

    private fun policyError(password: String): MockResponse? =
        passwordPolicy.check(password).takeIf { it.isNotEmpty() }?.let { brokerError(400, "Пароль не соответствует требованиям. $it") }

    private fun decrypt(value: String?): String? {
        val parts = value?.split(":", limit = 2) ?: return null
        if (parts.size != 2 || parts[0] != CERTIFICATE_NAME) return null
        return try {
            val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
            cipher.init(Cipher.DECRYPT_MODE, certificate.keyPair.private, OAEP)
            String(cipher.doFinal(Base64.getDecoder().decode(parts[1])), Charsets.UTF_8)
        } catch (e: GeneralSecurityException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private fun undecryptable() = brokerError(400, "Не удалось расшифровать данные. Обновите сертификат")

    private companion object {
        const val CERTIFICATE_NAME = "stub-broker-rsa"
        const val CODE_LENGTH = 5
        const val MAX_CODE_ATTEMPTS = 3
        const val MAX_PASSWORD_ATTEMPTS = 3
        val RESEND_AFTER: Duration = Duration.ofSeconds(60)
        val LOCKOUT: Duration = Duration.ofMinutes(5)
        val OAEP = OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT)
        val DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC)

        fun format(instant: Instant): String = DATE_FORMAT.format(instant)

        /** Digits only, leading 8 or no country code turned into 7. */
        fun normalizePhone(phone: String): String {
            val digits = phone.filter { it.isDigit() }
            return when {
                digits.length == 10 -> "7$digits"
                digits.length == 11 && digits.startsWith("8") -> "7" + digits.drop(1)
                else -> digits
            }
        }
    }
}
