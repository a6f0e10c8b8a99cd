// Stand-in for the karaoke game's server (it exists nowhere): a small HTTP and WebSocket server on this machine (OkHttp's
// MockWebServer) that answers the routes (/config, /game/summary, /share/round_list, /report, /scorerec) and the
// real-time commands (/ws) that the game module calls, in the module's envelope and field names. Its bots and songs come
// from karagame-seed.json beside it (on the class path); every reply is computed from the request and the rooms it keeps.
// The app reaches it only through the karagame.server setting, which start() sets and stop() clears.
package com.ixnenex.karagame.server

import com.google.gson.Gson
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
import java.net.InetAddress
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The seed must hold config (with countdown_sec, sing_duration_sec and min_sing_sec), bots (each
 * with uid, nickname, reaction_ms and sing_ms), songs (each with name and audio_url), and the
 * numbers rounds, lives, predict_wait_time, start_ms and judge_ms; a missing one fails when it is
 * first read.
 */
class KaraGameServer(seedText: String = KaraGameServer::class.java.getResource("karagame-seed.json")!!.readText()) {
    private val gson = Gson()
    private val seed = JsonParser.parseString(seedText).asJsonObject
    private val config = seed.getAsJsonObject("config")
    /**
     * One thread runs every delayed game step (see later), so timed steps never overlap each
     * other; each of them also takes the server's lock.
     */
    private val timer = Executors.newSingleThreadScheduledExecutor()
    private val web = MockWebServer()
    /**
     * Profiles by uid: the seed's bots at construction, then each player at first login.
     */
    private val users = HashMap<String, JsonObject>()
    /**
     * The live connection of each logged-in uid; a newer login replaces the older one.
     */
    private val sockets = HashMap<String, Connection>()
    private val rooms = HashMap<String, Room>()
    /**
     * Pairs of (follower, followed) uids.
     */
    private val follows = HashSet<Pair<String, String>>()
    /**
     * Counts uploads to /scorerec across all rooms, to number the take URLs it hands out.
     */
    private var takes = 0

    /**
     * Base address with a trailing slash, to which round() and /scorerec append relative paths.
     */
    val url: String get() = web.url("/").toString()

    /**
     * crowns rises with passed on each passing take, and life drops by one on each failed take;
     * bot is null only for the human player.
     */
    private class Player(val uid: String, val bot: JsonObject?) {
        var ready = false
        var life = 0
        var sung = 0
        var passed = 0
        var crowns = 0
    }

    /**
     * index is -1 until the first round and equals total once the game is over; singer holds the
     * mic from the grab until the result is out, and judging covers the wait between a take and
     * its result. total is the smaller of the song count and rounds, e.g. 5 songs with rounds 3
     * give 3 rounds.
     */
    private inner class Room(val id: String, val type: Int, val players: List<Player>) {
        var index = -1
        var singer: String? = null
        var turn: String? = null
        var judging = false
        var started = false
        var closed = false
        val songs = seed.getAsJsonArray("songs")
        val total = minOf(songs.size(), seed.get("rounds").asInt)
        val takes = ArrayList<JsonObject>()
    }

    init {
        // Bots join users first, so their profiles resolve by uid in every reply.
        for (bot in seed.getAsJsonArray("bots")) users[bot.asJsonObject.get("uid").asString] = bot.asJsonObject
        web.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val target = request.requestUrl!!
                // Each WebSocket gets its own Connection, which learns its uid from the login
                // command.
                if (target.encodedPath == "/ws") return MockResponse().withWebSocketUpgrade(Connection())
                // Routes run under the server's lock, the same one that socket messages and timed
                // steps take, since all three read and change the rooms.
                val data = synchronized(this@KaraGameServer) { route(target, request.body.readByteArray()) }
                // Every reply is HTTP 200 in the envelope; an unknown path, or a summary for an
                // unknown room, gives err_code 404 inside it.
                return MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(
                    if (data == null) mapOf("err_code" to 404, "err_msg" to "no route ${target.encodedPath}")
                    else mapOf("err_code" to 0, "err_msg" to "", "data" to data)))
            }
        }
    }

    /** Starts on a free port of this machine and points the game at it (the setting [PROPERTY]). */
    fun start(): KaraGameServer {
        // Port 0 asks the system for a free port; the setting is written only after start, because
        // url needs that port.
        web.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty(PROPERTY, url)
        return this
    }

    /**
     * Clearing the setting first turns the app away from this server; shutdownNow drops game steps
     * still waiting on the timer.
     */
    fun stop() {
        System.clearProperty(PROPERTY)
        timer.shutdownNow()
        web.shutdown()
    }

    /**
     * /report echoes the posted JSON; /scorerec hands out a new numbered take URL with the
     * upload's byte count, e.g. the first upload gets <url>takes/1.m4a; /share/round_list gives an
     * empty list for an unknown room.
     */
    private fun route(target: HttpUrl, body: ByteArray): Any? = when (target.encodedPath) {
        "/config" -> config
        "/game/summary" -> rooms[target.queryParameter("room_id")]?.let { summary(it, target.queryParameter("uid")) }
        "/share/round_list" -> rooms[target.queryParameter("id")]?.takes ?: emptyList<Any>()
        "/report" -> JsonParser.parseString(String(body)).asJsonObject
        "/scorerec" -> mapOf("url" to "${url}takes/${++takes}.m4a", "size" to body.size)
        else -> null
    }

    /**
     * Places sort by passed takes, then crowns, both descending; the sort is stable, so ties keep
     * room order with the human first. rank counts from 0, level is passed capped at 5, and
     * can_share needs the asking uid to have sung at least once (an unknown uid gives false).
     */
    private fun summary(room: Room, uid: String?): JsonObject {
        val ranks = room.players.sortedWith(compareByDescending<Player> { it.passed }.thenByDescending { it.crowns })
            .mapIndexed { place, p ->
                mapOf("user" to users[p.uid], "rank" to place, "sing_count" to p.sung, "success_count" to p.passed,
                    "crown_count" to p.crowns, "level" to minOf(5, p.passed))
            }
        val me = room.players.firstOrNull { it.uid == uid }
        return gson.toJsonTree(mapOf("room_id" to room.id, "ranks" to ranks, "can_share" to ((me?.sung ?: 0) > 0))).asJsonObject
    }

    // ---- The real-time channel: one JSON message {cmd, data} each way ----

    private inner class Connection : WebSocketListener() {
        var uid: String? = null
        private var socket: WebSocket? = null

        /**
         * Does nothing until onOpen has stored the socket.
         */
        fun send(cmd: String, data: Any) {
            socket?.send(gson.toJson(mapOf("cmd" to cmd, "data" to data)))
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            socket = webSocket
        }

        /**
         * A message without data gets an empty object, so commands that read no fields still run.
         */
        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = JsonParser.parseString(text).asJsonObject
            synchronized(this@KaraGameServer) { command(this, message.get("cmd").asString, message.getAsJsonObject("data") ?: JsonObject()) }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = gone()

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = gone()

        /**
         * Removes the uid only if this connection is still its registered one, so closing an old
         * socket doesn't unregister a newer login.
         */
        private fun gone() {
            uid?.let { uid -> synchronized(this@KaraGameServer) { if (sockets[uid] === this) sockets.remove(uid) } }
        }
    }

    /**
     * Login binds the uid to this connection and makes a profile for an unknown uid, e.g. uid
     * abcdef123 gets the nickname Player abcd; any other command before login is ignored, and the
     * rest act on the player's first open room, if any.
     */
    private fun command(connection: Connection, cmd: String, data: JsonObject) {
        if (cmd == "login") {
            val uid = data.get("uid").asString
            connection.uid = uid
            sockets[uid] = connection
            val user = users.getOrPut(uid) { gson.toJsonTree(mapOf("uid" to uid, "nickname" to "Player ${uid.take(4)}", "gender" to 0)).asJsonObject }
            connection.send("login", mapOf("user" to user))
            return
        }
        val uid = connection.uid ?: return
        val room = rooms.values.firstOrNull { r -> !r.closed && r.players.any { it.uid == uid } }
        // accept_turn and decline_turn need this player's turn with the mic still free; grab needs
        // a started round and a free mic; sing_end counts only from the singer. leave just closes
        // the room, which silences its broadcasts.
        when (cmd) {
            "match" -> match(connection, uid, data.get("game_type")?.asInt ?: 1)
            "prepare" -> room?.let { prepare(it, uid) }
            "accept_turn" -> room?.takeIf { it.turn == uid && it.singer == null }?.let { grabbed(it, uid) }
            "decline_turn" -> room?.takeIf { it.turn == uid && it.singer == null }?.let { openGrab(it, true, uid) }
            "grab" -> room?.takeIf { it.singer == null && it.index >= 0 }?.let { grabbed(it, uid) }
            "sing_end" -> room?.takeIf { it.singer == uid }?.let { sung(it, uid, data.get("duration_ms").asLong, data.get("take_url")?.asString ?: "") }
            "ai_timeout" -> room?.takeIf { it.judging }?.let { sung(it, it.singer!!, 0, "") }
            "chat" -> room?.let { broadcast(it, "chat", mapOf("message" to mapOf("user" to users[uid], "content" to data.get("content").asString, "time" to System.currentTimeMillis().toString()))) }
            "user_info" -> users[data.get("uid").asString]?.let { connection.send("user_info", mapOf("user" to withExtra(it, uid))) }
            "follow" -> {
                // Following is a set: repeating a follow or unfollow changes nothing, and the
                // reply gives the state after the change.
                val target = data.get("uid").asString
                if (data.get("follow").asBoolean) follows.add(uid to target) else follows.remove(uid to target)
                connection.send("follow", mapOf("uid" to target, "follow" to ((uid to target) in follows)))
            }
            "leave" -> room?.closed = true
        }
    }

    /**
     * Works on a deep copy, so the stored profile gains no extra; the counts and follow_state come
     * from follows as this viewer sees them, e.g. follow_state is true when the viewer follows
     * this user.
     */
    private fun withExtra(user: JsonObject, viewer: String): JsonObject {
        val uid = user.get("uid").asString
        val copy = user.deepCopy()
        copy.add("extra", gson.toJsonTree(mapOf("name" to user.get("nickname").asString, "avatar" to user.get("avatar"),
            "gender" to (user.get("gender")?.asInt ?: 0), "follower_count" to follows.count { it.second == uid },
            "following_count" to follows.count { it.first == uid })))
        copy.addProperty("follow_state", (viewer to uid) in follows)
        return copy
    }

    /** A room of the player and the seed's bots; the bots are ready at once. */
    private fun match(connection: Connection, uid: String, type: Int) {
        // Starting a match closes any earlier room of this player, even one still in play.
        rooms.values.filter { r -> r.players.any { it.uid == uid } }.forEach { it.closed = true }
        connection.send("matching", mapOf("predict_wait_time" to seed.get("predict_wait_time").asInt))
        val bots = seed.getAsJsonArray("bots").map { Player(it.asJsonObject.get("uid").asString, it.asJsonObject) }
        // rooms is never emptied, so ids keep counting: the third match here makes room-3.
        val room = Room("room-${rooms.size + 1}", type, listOf(Player(uid, null)) + bots)
        room.players.forEach { it.life = seed.get("lives").asInt }
        rooms[room.id] = room
        connection.send("matched", mapOf("room_id" to room.id, "users" to room.players.map { users[it.uid] }, "auto_ready" to false))
        // Bots get ready right after matched is sent, so the game starts once the player sends
        // prepare.
        bots.forEach { prepare(room, it.uid) }
    }

    private fun prepare(room: Room, uid: String) {
        // first throws if the uid isn't in the room; command and match call this only for a member
        // of the room.
        room.players.first { it.uid == uid }.ready = true
        broadcast(room, "prepared", mapOf("uid" to uid))
        // started keeps a repeated prepare from starting the game twice; the first round begins
        // start_ms later.
        if (!room.started && room.players.all { it.ready }) {
            room.started = true
            broadcast(room, "game_start", mapOf("room_id" to room.id, "users" to roomUsers(room), "has_life" to true))
            later(seed.get("start_ms").asLong) { nextRound(room) }
        }
    }

    private fun roomUsers(room: Room): List<Map<String, Any?>> {
        // rank is the place by passed takes, from 0, with ties in room order; reward is that
        // place, given only to a player with a crown.
        val places = room.players.sortedByDescending { it.passed }
        return room.players.map { p ->
            mapOf("user" to users[p.uid], "status" to when {
                p.life <= 0 -> "Evict"
                p.uid == room.singer -> "Sing"
                else -> "Normal"
            }, "life_info" to mapOf("life" to p.life, "rank" to places.indexOf(p), "crown_count" to p.crowns,
                "reward" to places.indexOf(p).takeIf { p.crowns > 0 }))
        }
    }

    private fun nextRound(room: Room) {
        // From -1, the first call moves to round 0.
        room.index++
        room.singer = null
        // The game ends when the rounds run out or no human has a life left; game_over goes out
        // before closed is set, since broadcast skips closed rooms.
        if (room.index >= room.total || room.players.none { it.bot == null && it.life > 0 }) {
            room.index = room.total
            broadcast(room, "game_over", mapOf("result_id" to room.id))
            room.closed = true
            return
        }
        val alive = room.players.filter { it.life > 0 }
        // In game type 2 the turn rotates over the living players, e.g. 3 alive at index 4 gives
        // alive[1]; other types open the mic to all.
        room.turn = if (room.type == 2) alive[room.index % alive.size].uid else null
        broadcast(room, "round_start", mapOf("round" to round(room), "users" to roomUsers(room), "grab_times" to room.index))
        // A bot whose turn it is grabs after its reaction time if the mic is still free; on the
        // human's turn the server waits for accept_turn or decline_turn.
        val turn = room.players.firstOrNull { it.uid == room.turn }
        when {
            room.turn == null -> openGrab(room, false, null)
            turn?.bot != null -> later(turn.bot.get("reaction_ms").asLong) { if (room.singer == null) grabbed(room, turn.uid) }
        }
    }

    /** The round's song, its audio on this server's host. */
    private fun round(room: Room): Map<String, Any?> {
        // Copied so the seed's song keeps its relative path, e.g. songs/a.mp3 becomes
        // <url>songs/a.mp3.
        val song = room.songs[room.index].asJsonObject.deepCopy()
        song.addProperty("audio_url", url + song.get("audio_url").asString)
        return mapOf("index" to room.index, "total" to room.total, "song" to song, "turn" to room.turn)
    }

    /** The mic is open: the first bot grabs after its reaction time, unless a player was first; nobody at all fails the round. */
    private fun openGrab(room: Room, sequential: Boolean, declined: String?) {
        // The round index is kept so that timers left from an earlier round do nothing once the
        // game has moved on.
        val index = room.index
        broadcast(room, "grab_phase", mapOf("sequential" to sequential, "uid" to declined))
        // Only the quickest living bot, other than one who declined, tries to grab.
        val bot = room.players.filter { it.bot != null && it.uid != declined && it.life > 0 }.minByOrNull { it.bot!!.get("reaction_ms").asLong }
        if (bot != null) later(bot.bot!!.get("reaction_ms").asLong) { if (room.index == index && room.singer == null) grabbed(room, bot.uid) }
        // If nobody has grabbed after countdown_sec, the round fails for all and the next one
        // begins.
        later(config.get("countdown_sec").asLong * 1000) {
            if (room.index == index && room.singer == null) {
                broadcast(room, "all_failed", emptyMap<String, Any>())
                nextRound(room)
            }
        }
    }

    private fun grabbed(room: Room, uid: String) {
        room.singer = uid
        broadcast(room, "mic_grabbed", mapOf("uid" to uid, "round" to round(room), "users" to roomUsers(room)))
        // A bot sings for its sing_ms and is judged on that same length; a human's take ends with
        // sing_end.
        room.players.first { it.uid == uid }.bot?.let { bot -> later(bot.get("sing_ms").asLong) { sung(room, uid, bot.get("sing_ms").asLong, "") } }
    }

    /** A take is judged by its length: a pass needs min_sing_sec; its score is the part of the sing time that it filled. */
    private fun sung(room: Room, uid: String, durationMs: Long, takeUrl: String) {
        // The guard lets only the mic holder be judged, and only once per take.
        if (room.singer != uid || room.judging) return
        room.judging = true
        broadcast(room, "ai_process", mapOf("uid" to uid))
        val full = config.get("sing_duration_sec").asLong * 1000
        // The score is the share of sing_duration_sec filled, clamped to 0..100, e.g. 24000 ms of
        // 30 s gives 80; a pass depends only on min_sing_sec, not on the score.
        val score = (durationMs * 100 / full).toInt().coerceIn(0, 100)
        val passed = durationMs >= config.get("min_sing_sec").asLong * 1000
        // A pass adds a passed take and a crown, a failure takes a life; only takes with a URL are
        // listed for /share/round_list, and bots pass none.
        val player = room.players.first { it.uid == uid }
        player.sung++
        if (passed) {
            player.passed++
            player.crowns++
        } else player.life--
        if (takeUrl.isNotEmpty()) room.takes.add(gson.toJsonTree(mapOf("song" to room.songs[room.index].asJsonObject.get("name").asString,
            "singer" to users[uid]?.get("nickname")?.asString, "url" to takeUrl,
            "meta" to mapOf("extras" to mapOf("source_type" to 1, "source_id" to room.id)))).asJsonObject)
        // singer stays set until judge_ms has passed, so no one can grab during judging; then the
        // result with updated lives goes out and the next round starts.
        later(seed.get("judge_ms").asLong) {
            room.judging = false
            room.singer = null
            broadcast(room, "round_result", mapOf("result" to mapOf("uid" to uid, "score" to score, "success" to passed, "failed" to !passed),
                "users" to roomUsers(room)))
            nextRound(room)
        }
    }

    private fun broadcast(room: Room, cmd: String, data: Any) {
        // Only human players with a live socket receive messages, and a closed room sends nothing.
        if (!room.closed) room.players.forEach { p -> if (p.bot == null) sockets[p.uid]?.send(cmd, data) }
    }

    private fun later(ms: Long, action: () -> Unit) {
        // Inside this lambda, this is the server, so timed steps take the same lock as routes and
        // socket messages.
        timer.schedule({ synchronized(this) { action() } }, ms, TimeUnit.MILLISECONDS)
    }

    companion object {
        /** The game's server is this one when the setting is given (ApiUrls.baseUrl). */
        const val PROPERTY = "karagame.server"
    }
}
