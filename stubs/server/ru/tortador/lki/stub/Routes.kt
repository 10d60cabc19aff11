// Part of the plain stand-in broker server for tests and the launcher.
package ru.tortador.lki.stub

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Headers
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import ru.tortador.lki.models.BrokerError
import ru.tortador.lki.models.KeyValueModel

/** One app area of the stand-in: registers its routes and keeps its own state. */
interface StubArea {
    fun register(routes: Routes)
}

/** A request as received, kept for tests. The path includes the query. */
class StubRequest(val method: String, val path: String, val headers: Headers, val body: String)

val gson = Gson()

/** What a handler sees of a request. */
class StubCall(
    val request: RecordedRequest,
    val pathParams: Map<String, String>,
    /** On authenticated routes, the client whose access token came with the request. */
    val client: AuthArea.Client?,
    /** The JSON body, or null when there is none. */
    val body: JsonElement?,
) {
    val headers: Headers get() = request.headers

    val token: String? get() = request.getHeader("X-TokenHash")

    val query: Map<String, String> = request.requestUrl?.let { url ->
        url.queryParameterNames.associateWith { url.queryParameter(it) ?: "" }
    } ?: emptyMap()

    val json: JsonObject get() = body as? JsonObject ?: JsonObject()

    /** A string (or number) field of the JSON body object. */
    fun string(name: String): String? = (json.get(name) as? JsonPrimitive)?.asString
}

fun json(body: Any?, status: Int = 200): MockResponse = MockResponse()
    .setResponseCode(status)
    .setHeader("Content-Type", "application/json; charset=utf-8")
    .setBody(gson.toJson(body))

/** An error in the app's BrokerError shape; the app shows the message. */
fun brokerError(status: Int, message: String, code: String? = null, details: Map<String, String> = emptyMap()) =
    json(BrokerError(code, message, details.map { KeyValueModel(it.key, it.value) }), status)

/**
 * Routes by method and path. A path without a leading "/" is relative to the broker API base
 * (/broker2sinvint/), as in BrokerAPI's annotations; "{name}" matches one path segment or part of
 * one. Paths without parameters are tried first, then the others in the order they were added.
 */
class Routes : Dispatcher() {

    private class Route(
        val method: String,
        val regex: Regex,
        val params: List<String>,
        val auth: Boolean,
        val handler: (StubCall) -> MockResponse,
    )

    private val routes = CopyOnWriteArrayList<Route>()

    val requests = CopyOnWriteArrayList<StubRequest>()

    /** Set by AuthArea: the client of a valid access token of a completed login, else null. */
    var authorize: (token: String?) -> AuthArea.Client? = { null }

    fun get(path: String, auth: Boolean = true, handler: (StubCall) -> MockResponse) = add("GET", path, auth, handler)

    fun post(path: String, auth: Boolean = true, handler: (StubCall) -> MockResponse) = add("POST", path, auth, handler)

    fun delete(path: String, auth: Boolean = true, handler: (StubCall) -> MockResponse) = add("DELETE", path, auth, handler)

    fun add(method: String, path: String, auth: Boolean, handler: (StubCall) -> MockResponse) {
        val full = if (path.startsWith("/")) path else "/broker2sinvint/$path"
        val params = Regex("\\{(\\w+)}").findAll(full).map { it.groupValues[1] }.toList()
        val regex = full.split(Regex("\\{\\w+}")).joinToString("([^/]+)") { Regex.escape(it) }
        routes.add(Route(method, Regex(regex), params, auth, handler))
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val text = request.body.readUtf8()
        val method = request.method ?: ""
        requests.add(StubRequest(method, request.path ?: "", request.headers, text))
        val path = request.requestUrl?.encodedPath ?: ""
        for (route in routes.sortedBy { it.params.isNotEmpty() }) {
            if (route.method != method) continue
            val match = route.regex.matchEntire(path) ?: continue
            val client = if (route.auth) {
                authorize(request.getHeader("X-TokenHash")) ?: return brokerError(401, "Требуется авторизация")
            } else null
            val body = try {
                if (text.isBlank()) null else JsonParser.parseString(text)
            } catch (e: Exception) {
                return brokerError(400, "Некорректный JSON в запросе")
            }
            val params = route.params.zip(match.groupValues.drop(1)).toMap()
            return try {
                synchronized(this) { route.handler(StubCall(request, params, client, body)) }
            } catch (e: Exception) {
                e.printStackTrace()
                brokerError(500, "Внутренняя ошибка сервера: $e")
            }
        }
        return brokerError(404, "Метод не найден: $method $path")
    }
}
