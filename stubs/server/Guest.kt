// Part of the server stand-in (StandInServer.kt): a second user of the stand-in, on its own connection. The stand-in's
// own code signs it in as one of its users and it calls the routes over HTTP and holds a WebSocket, as a second app
// would, so that the app meets another person in its rooms, chats and families.
package server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class Guest(private val server: StandInServer, val uid: String) : AutoCloseable {

    val session = server.openSession("guest-$uid", uid)
    val clientId = "guest-" + UUID.randomUUID()
    private val http = OkHttpClient()
    private val frames = LinkedBlockingQueue<JsonObject>()
    private val socket: WebSocket = http.newWebSocket(
        Request.Builder().url(server.url("/ws?client_id=$clientId")).header("Cookie", "poke_session_id=${session.id}").build(),
        object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) { frames += JsonParser.parseString(text).asJsonObject }
        })

    init {
        frame(StandInServer.CLIENT_ID_COMMAND) // the socket is open once the server has said its client id
    }

    /** The envelope's data of GET [path] (with its query), refused when err_code isn't 0. */
    fun get(path: String): JsonObject = call(Request.Builder().url(server.url(path)))

    /** The envelope's data of POST [path] with [body] as JSON. */
    fun post(path: String, body: Any): JsonObject =
        call(Request.Builder().url(server.url(path)).post(server.gson.toJson(body).toRequestBody("application/json".toMediaType())))

    /** Sends [command] over the socket and gives the data of its response. */
    fun send(command: Int, data: Map<String, Any?>): JsonObject {
        val msgId = UUID.randomUUID().toString()
        socket.send(server.gson.toJson(mapOf("command" to command, "data" to data, "msg_id" to msgId)))
        val reply = frame(command) { it.get("msg_id")?.asString == msgId }
        check(reply.get("err_code").asInt == 0) { "command $command: ${reply.get("err_desc")}" }
        return reply.getAsJsonObject("data")
    }

    /** The next frame of [command] that [matches], waiting up to ten seconds; frames before it are passed over. */
    fun frame(command: Int, matches: (JsonObject) -> Boolean = { true }): JsonObject {
        val until = System.currentTimeMillis() + 10_000
        while (true) {
            val frame = frames.poll(until - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                ?: throw IllegalStateException("guest $uid: no frame of command $command")
            if (frame.get("command")?.asInt == command && matches(frame)) return frame
        }
    }

    private fun call(request: Request.Builder): JsonObject {
        val response: Response = http.newCall(request.header("x-poke-session-id", session.id).build()).execute()
        val envelope = JsonParser.parseString(response.body!!.string()).asJsonObject
        val code = envelope.get("err_code").asInt
        if (code != 0) throw Refusal(code, envelope.get("err_msg").asString)
        return envelope.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    }

    override fun close() {
        socket.close(1000, "guest leaves")
        server.endSession(session.id)
    }
}
