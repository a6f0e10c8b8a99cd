// Stand-in for the app's server, which can't be had (its hosts exist nowhere): a small HTTP and WebSocket server on this
// machine (OkHttp's MockWebServer) that answers the routes that the app's jobs call, in the app's envelope
// ({"err_code":0,"err_msg":"","data":{...}}), with the JSON field names of the app's beans. Its data is a small store in
// memory, seeded from store.json beside this file; each reply is computed from the request and the store, and actions
// change the store. It is no part of the app: the app reaches it only through the system property renvolix.server
// (README), which its URL mapping applies to every host that the code names.
//
// How to add routes (server-calls.md traces them, job by job):
// - Each area's routes live in a file of their own beside this one: an `object : Area` whose register(on) says
//       on.get("/x/some/path") { call -> data }   // also on.post, on.put; the path as the app sends it, from its root
//   data is what the envelope carries as "data": a Gson JsonElement, a Map or List, or any object Gson writes. A handler
//   reads call.query("k"), call.form("k") (a form body, the login's too), call.json (a JSON body), call.param("k") (any
//   of the three), call.bytes (the body as it came), call.uid (the signed-in user, or null; call.signedIn() refuses
//   with 401 when nobody is), and refuses with `throw Refusal(code, "message")` (err_code != 0, as the app's server
//   refuses). call.reply(MockResponse) sends a reply without the envelope (files, raw JSON); call.file(path) makes an
//   absolute URL of this server.
// - List the area once in AREAS below. Its data is a top-level section of store.json named after the area
//   (store.section("songs")): a Gson JsonObject that the area reads and changes in place. Handlers run one at a time.
// - WebSocket commands (server-calls.md §5): the app connects to /ws with its client_id in the query and its session in
//   the cookie; the server answers with the client-id message, then dispatches each frame by its "command":
//       on.command(30391) { frame -> data }   // frame.data: the frame's "data"; frame.client: its socket and session
//   The reply is {"type":"response","msg_id":..,"err_code":0,"err_desc":"","data":data}; a Refusal gives its err_code.
//   Pushes: sockets.push(uid, command, data) to one user's sockets, sockets.broadcast(command, data) { filter } to many.
//   The numbers are the app's own (NetworkConstants); command 1 (the client's ack) needs no handler.
package server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Each area's routes, in its own file; one line each. */
private val AREAS: List<Area> = listOf(
    AppStartArea,
    AccountArea,
    // songs, search, sing, playback, discover
    SongsArea,
    // rooms, KTV, families, lounges, chat and the WebSocket's room commands
    RoomsArea,
    // coins, avatar, gifts, games
    WalletArea,
)

/** A refusal: the app's envelope with err_code [code] and err_msg [message]. */
class Refusal(val code: Int, message: String) : Exception(message)

/** One area's routes and socket commands. */
interface Area {
    fun register(on: Routes)
}

class Routes {
    internal val http = HashMap<String, (Call) -> Any?>()
    internal val commands = HashMap<Int, (Frame) -> Any?>()

    private fun add(key: String, handler: (Call) -> Any?) {
        check(http.put(key, handler) == null) { "two areas answer $key" }
    }

    fun get(path: String, handler: (Call) -> Any?) = add("GET $path", handler)
    fun post(path: String, handler: (Call) -> Any?) = add("POST $path", handler)
    fun put(path: String, handler: (Call) -> Any?) = add("PUT $path", handler)
    fun command(command: Int, handler: (Frame) -> Any?) {
        check(commands.put(command, handler) == null) { "two areas answer command $command" }
    }
}

/** The store: store.json's sections, in memory. */
class Store(text: String) {
    val root: JsonObject = JsonParser.parseString(text).asJsonObject

    fun section(name: String): JsonObject = root.getAsJsonObject(name) ?: JsonObject().also { root.add(name, it) }
}

/** A session: the anonymous one that a device id gets, or a signed-in user's ([uid]). */
class Session(val id: String, val udid: String, val uid: String?)

/** One HTTP request, as a route sees it. */
class Call(val request: RecordedRequest, val server: StandInServer) {
    val url: HttpUrl = request.requestUrl!!
    val path: String = URLDecoder.decode(url.encodedPath, "UTF-8").trim()
    val bytes: ByteArray = request.body.readByteArray()
    val body: String = String(bytes)
    val session: Session? = server.sessionOf(request.getHeader("x-poke-session-id"))
        ?: server.sessionOf(cookie(request.getHeader("Cookie"), "poke_session_id"))
    val uid: String? get() = session?.uid
    internal val cookies = LinkedHashMap<String, String>()
    internal var raw: MockResponse? = null

    val form: Map<String, String> by lazy {
        if (body.isEmpty() || body.trimStart().startsWith("{")) emptyMap() else body.split('&').filter { it.isNotEmpty() }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
    }
    val json: JsonObject by lazy {
        runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull() ?: JsonObject()
    }

    fun query(name: String): String? = url.queryParameter(name)
    fun form(name: String): String? = form[name]
    fun param(name: String): String? = query(name) ?: form[name]
        ?: json.get(name)?.takeIf { it.isJsonPrimitive }?.asString

    fun signedIn(): String = uid ?: throw Refusal(401, "login expired")

    /** Sends this Set-Cookie with the reply. */
    fun setCookie(name: String, value: String) { cookies[name] = value }

    /** Sends [response] as it is, without the envelope. */
    fun reply(response: MockResponse): Any? { raw = response; return null }

    /** An absolute URL of this server, for files that a reply names. */
    fun file(path: String): String = server.url(path)
}

/** One WebSocket frame from the app. */
class Frame(val client: SocketClient, val command: Int, val data: JsonObject, val msgId: String)

/** One connected WebSocket: its client id and the session that opened it, and the call that opened it ([call]). */
class SocketClient(val socket: WebSocket, val clientId: String, val session: Session?, val call: Call)

class Sockets(private val server: StandInServer) {
    val clients = CopyOnWriteArrayList<SocketClient>()

    fun send(client: SocketClient, type: String, command: Int?, data: Any?, extra: Map<String, Any?> = emptyMap()) {
        val frame = JsonObject()
        frame.addProperty("type", type)
        command?.let { frame.addProperty("command", it) }
        extra.forEach { (k, v) -> frame.add(k, server.gson.toJsonTree(v)) }
        frame.add("data", (data as? JsonElement) ?: server.gson.toJsonTree(data ?: JsonObject()))
        client.socket.send(frame.toString())
    }

    /** A push of [command] to every socket of the user [uid]. */
    fun push(uid: String, command: Int, data: Any?) = broadcast(command, data) { it.session?.uid == uid }

    fun broadcast(command: Int, data: Any?, to: (SocketClient) -> Boolean = { true }) {
        clients.filter(to).forEach { send(it, "broadcast", command, data) }
        server.log("push $command to ${clients.count(to)} sockets")
    }

    internal fun upgrade(call: Call): MockResponse = MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
        private var client: SocketClient? = null

        override fun onOpen(webSocket: WebSocket, response: Response) {
            val c = SocketClient(webSocket, call.query("client_id") ?: UUID.randomUUID().toString(), call.session, call)
            client = c
            clients += c
            server.log("socket open ${c.clientId} uid=${c.session?.uid}")
            send(c, "client_id", StandInServer.CLIENT_ID_COMMAND, mapOf("client_id" to c.clientId))
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val c = client ?: return
            val frame = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
            val command = frame.get("command")?.asInt ?: return
            if (command == 1) return // the client's ack of a must_ack push
            val msgId = frame.get("msg_id")?.asString ?: ""
            val handler = server.routes.commands[command]
            val (code, desc, data) = try {
                if (handler == null) Triple(404, "no command $command", null)
                else Triple(0, "", synchronized(server.store) { handler(Frame(c, command, frame.getAsJsonObject("data") ?: JsonObject(), msgId)) })
            } catch (r: Refusal) {
                Triple(r.code, r.message ?: "", null)
            }
            server.log("socket $command -> $code")
            send(c, "response", command, data, mapOf("msg_id" to msgId, "err_code" to code, "err_desc" to desc))
        }

        // the app closes its socket (to open one in its new session after a sign-in or out): the close is answered
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(code, reason) }
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            client?.let { clients -= it; server.log("socket closed ${it.clientId} uid=${it.session?.uid} ($code)") }
        }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            client?.let { clients -= it; server.log("socket failed ${it.clientId} uid=${it.session?.uid} ($t)") }
        }
    })
}

class StandInServer(data: String = StandInServer::class.java.getResource("store.json")!!.readText(), private val logFile: File? = null) {
    val store = Store(data)
    val gson = Gson()
    val routes = Routes().also { r -> AREAS.forEach { it.register(r) } }
    val sockets = Sockets(this)
    val logLines = CopyOnWriteArrayList<String>()
    private val sessions = ConcurrentHashMap<String, Session>()
    private val web = MockWebServer()

    init {
        web.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(Call(request, this@StandInServer))
        }
    }

    fun log(line: String) {
        logLines += line
        logFile?.let { synchronized(it) { it.appendText(line + "\n") } }
    }

    fun url(path: String): String = web.url(path).toString()

    fun sessionOf(id: String?): Session? = id?.let { sessions[it] }

    /** A new session for the device [udid] and, once signed in, the user [uid]. */
    fun openSession(udid: String, uid: String?): Session =
        Session(UUID.randomUUID().toString().replace("-", ""), udid, uid).also { sessions[it.id] = it }

    fun endSession(id: String) { sessions.remove(id) }

    private fun answer(call: Call): MockResponse {
        if (call.path == "/ws") return sockets.upgrade(call)
        val handler = routes.http["${call.request.method} ${call.path}"]
        val envelope = JsonObject()
        try {
            if (handler == null) throw Refusal(404, "no route ${call.request.method} ${call.path}")
            val data = synchronized(store) { handler(call) }
            call.raw?.let { log("${call.request.method} ${call.path} -> raw"); return it }
            envelope.addProperty("err_code", 0)
            envelope.addProperty("err_msg", "")
            envelope.add("data", (data as? JsonElement) ?: gson.toJsonTree(data ?: JsonObject()))
        } catch (r: Refusal) {
            envelope.addProperty("err_code", r.code)
            envelope.addProperty("err_msg", r.message)
            envelope.add("data", JsonObject())
        } catch (t: Throwable) {
            envelope.addProperty("err_code", 500)
            envelope.addProperty("err_msg", t.toString())
            envelope.add("data", JsonObject())
        }
        log("${call.request.method} ${call.path} -> ${envelope.get("err_code")} ${envelope.get("err_msg").asString}".trimEnd())
        val response = MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(envelope.toString())
        call.cookies.forEach { (name, value) -> response.addHeader("Set-Cookie", "$name=$value; Path=/") }
        return response
    }

    /** Starts on a free port of this machine and points the app at it (the property [PROPERTY]). */
    fun start(): StandInServer {
        web.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty(PROPERTY, url("/").removeSuffix("/"))
        log("stand-in server at ${url("/")}")
        return this
    }

    fun stop() {
        System.clearProperty(PROPERTY)
        sockets.clients.forEach { it.socket.close(1001, "server stops") }
        web.shutdown()
    }

    companion object {
        /** The app's hosts are this server's when the property is given (HttpManager.SERVER_PROPERTY). */
        const val PROPERTY = "renvolix.server"
        const val CLIENT_ID_COMMAND = 30003
    }
}

/** A cookie's value in a Cookie header. */
internal fun cookie(header: String?, name: String): String? =
    header?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("$name=") }?.substringAfter('=')
