// Part of the plain stand-in broker server for tests and the launcher.
package ru.tortador.lki.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Headers
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okio.ByteString

/**
 * A SignalR hub at a path relative to the API base: negotiate (version 1, WebSockets, Text), then
 * the WebSocket with the JSON hub protocol (records end with 0x1e). The hub answers the handshake
 * and pings; invocations from the client are ignored.
 */
class SignalRHub(private val path: String) {

    /** An open connection, with the headers of its WebSocket request. */
    class Connection(val id: String, val headers: Headers) {
        @Volatile internal var socket: WebSocket? = null
    }

    /** Connections that finished the handshake and are still open. */
    val connections = CopyOnWriteArrayList<Connection>()

    /** connectionToken from negotiate -> connectionId */
    private val negotiated = ConcurrentHashMap<String, String>()

    fun register(routes: Routes) {
        routes.post("$path/negotiate") {
            val id = UUID.randomUUID().toString()
            val token = UUID.randomUUID().toString()
            negotiated[token] = id
            json(
                mapOf(
                    "negotiateVersion" to 1,
                    "connectionId" to id,
                    "connectionToken" to token,
                    "availableTransports" to listOf(mapOf("transport" to "WebSockets", "transferFormats" to listOf("Text"))),
                )
            )
        }
        routes.get(path) { call ->
            val id = negotiated.remove(call.query["id"] ?: "")
                ?: return@get brokerError(404, "Подключение не найдено")
            MockResponse().withWebSocketUpgrade(Listener(Connection(id, call.headers)))
        }
    }

    /** Sends an invocation {"type":1,"target":target,"arguments":[...]} to the open connections that match. */
    fun send(target: String, vararg arguments: Any?, to: (Connection) -> Boolean = { true }) {
        val message = JsonObject().apply {
            addProperty("type", 1)
            addProperty("target", target)
            add("arguments", JsonArray().apply { arguments.forEach { add(gson.toJsonTree(it)) } })
        }
        connections.filter(to).forEach { it.socket?.send(gson.toJson(message) + SEPARATOR) }
    }

    private inner class Listener(private val connection: Connection) : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            connection.socket = webSocket
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            text.split(SEPARATOR).filter { it.isNotBlank() }.forEach { record ->
                val message = JsonParser.parseString(record).asJsonObject
                if (connection !in connections) {
                    // the first record is the handshake
                    if (message.get("protocol")?.asString == "json") {
                        webSocket.send("{}$SEPARATOR")
                        connections.add(connection)
                    } else {
                        webSocket.send("{\"error\":\"Поддерживается только протокол json\"}$SEPARATOR")
                        webSocket.close(1000, null)
                    }
                    return@forEach
                }
                when (message.get("type")?.asInt) {
                    PING -> webSocket.send("{\"type\":$PING}$SEPARATOR")
                    CLOSE -> webSocket.close(1000, null)
                }
            }
        }

        // the Java client sends its text records in binary frames
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) = onMessage(webSocket, bytes.utf8())

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            connections.remove(connection)
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            connections.remove(connection)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            connections.remove(connection)
        }
    }

    private companion object {
        const val SEPARATOR = "\u001e"
        const val PING = 6
        const val CLOSE = 7
    }
}
