package com.ixnenex.karagame.business

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixnenex.karagame.business.api.ApiUrls
import com.ixnenex.karagame.business.dialog.BusinessCallbacks
import com.ixnenex.karagame.business.entity.RoomUser
import com.ixnenex.karagame.business.entity.UserInfo
import com.ixnenex.karagame.business.page.game.KaraGameActivity
import com.ixnenex.karagame.business.page.matched.PrepareActivity
import com.ixnenex.karagame.business.page.matching.MatchingActivity
import com.ixnenex.karagame.business.page.result.ResultActivity
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.UUID

/**
 * The game server's client: who plays, the room that he is in, the screen of each stage, and the real-time channel
 * (the server's /ws, one JSON message {cmd, data} each way). The server's commands reach the listeners on the main
 * thread; the ones that move a player from stage to stage (matched, game_start, game_over) open the next screen here.
 */
class GameManager private constructor() {

    /** Hears the server's commands; the stage's presenter or controller is one. */
    fun interface SocketListener {
        fun onMessage(cmd: String, data: JsonObject)
    }

    companion object {
        @JvmField
        val INSTANCE = this

        private const val TAG = "KaraGame"
        private const val PREFS = "karagame"
        private val gson = Gson()
        private val main = Handler(Looper.getMainLooper())

        private var self = UserInfo()
        private val stages = HashMap<GameStage, Any>()
        private val listeners = ArrayList<SocketListener>()
        private var socket: WebSocket? = null

        var roomId: String = ""
            private set
        var enterTime: Long = 0L
            private set
        var resultId: String? = null
            private set

        /** The players matched into the room, while they get ready, and those of them who are ready. */
        val matchedUsers = ArrayList<UserInfo>()
        val preparedUids = HashSet<String>()

        /** The room's players, as the server last gave them. */
        val users = ArrayList<RoomUser>()

        /** Whether the room's players have lives (an elimination game). */
        var hasLife: Boolean = false
            private set

        /** 1 a grab game, 2 a game of turns; the game center's link chooses it, with the song category. */
        private var gameType: Int = 1
        private var category: String = ""
        private var predictWaitTime: Int = 0
        var isIdle: Boolean = true

        fun getGameType(): Int = gameType

        fun getCategory(): String = category

        fun getPredictWaitTime(): Int = predictWaitTime

        fun choose(type: Int, songCategory: String) {
            gameType = type
            category = songCategory
        }

        fun getSelf(): UserInfo = self

        fun getUserInfo(): UserInfo = self

        fun getCurrentUser(): UserInfo = self

        fun isLoggedIn(): Boolean = self.uid != null

        fun currentId(): String = resultId ?: roomId

        /** The web pages' cookie: the player's session on the game server. */
        fun getHomeUrl(): String? = self.uid?.let { "kg_uid=$it" }

        // The screen of each stage: enter, attach and register are its callers' names for one thing.
        fun enter(stage: GameStage, screen: Any) {
            stages[stage] = screen
            if (stage == GameStage.GAME) enterTime = System.currentTimeMillis()
        }

        fun attach(stage: GameStage, screen: Any) = enter(stage, screen)

        fun register(stage: GameStage, screen: Any) = enter(stage, screen)

        fun leave(stage: GameStage) {
            stages.remove(stage)
        }

        fun detach(stage: GameStage) = leave(stage)

        fun unregister(stage: GameStage) = leave(stage)

        fun addListener(listener: SocketListener) {
            listeners.add(listener)
        }

        fun removeListener(listener: SocketListener) {
            listeners.remove(listener)
        }

        /** Opens the matching screen; the server is asked for a room once it is open. */
        fun startMatch(activity: Activity) {
            activity.startActivity(Intent(activity, MatchingActivity::class.java))
        }

        /**
         * Leaves the stage's room: the server is told why, the stage's screen closes (its onLeave, where it has one),
         * and with rematch the matching starts again.
         */
        fun exit(stage: GameStage, reason: Int, rematch: Boolean) {
            send("leave", "reason" to reason)
            val screen = stages[stage]
            if (screen is BusinessCallbacks.StatusListener) screen.onLeave() else (screen as? Activity)?.finish()
            roomId = ""
            users.clear()
            if (rematch && screen is Activity) startMatch(screen)
        }

        /** Connects to the game server and signs in with this device's player id. */
        fun connect(context: Context) {
            if (socket != null) return
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            val uid = prefs.getString("uid", null) ?: UUID.randomUUID().toString().also {
                prefs.edit().putString("uid", it).apply()
            }
            val request = Request.Builder().url(ApiUrls.socketUrl).build()
            socket = ApiUrls.client.newWebSocket(request, object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    val message = JsonParser.parseString(text).asJsonObject
                    val data = message.getAsJsonObject("data") ?: JsonObject()
                    main.post { dispatch(message.get("cmd").asString, data) }
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    Log.w(TAG, "socket: ${t.message}")
                    main.post {
                        if (socket === webSocket) socket = null
                        dispatch("socket_error", JsonObject())
                    }
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    main.post { if (socket === webSocket) socket = null }
                }
            })
            send("login", "uid" to uid)
        }

        /** Sends one command with its fields to the game server. */
        fun send(cmd: String, vararg fields: Pair<String, Any?>) {
            val message = JsonObject()
            message.addProperty("cmd", cmd)
            message.add("data", gson.toJsonTree(mapOf(*fields)))
            socket?.send(message.toString())
        }

        fun <T> parse(data: JsonObject, key: String, type: Class<T>): T? =
            data.get(key)?.takeIf { !it.isJsonNull }?.let { gson.fromJson(it, type) }

        private fun dispatch(cmd: String, data: JsonObject) {
            when (cmd) {
                "login" -> parse(data, "user", UserInfo::class.java)?.let { self = it }
                "matching" -> predictWaitTime = data.get("predict_wait_time")?.asInt ?: predictWaitTime
                "matched" -> {
                    roomId = data.get("room_id").asString
                    resultId = null
                    matchedUsers.clear()
                    preparedUids.clear()
                    parse(data, "users", Array<UserInfo>::class.java)?.let { matchedUsers.addAll(it) }
                    openStage(GameStage.MATCH, PrepareActivity::class.java, Bundle().apply {
                        putBoolean("auto_ready", data.get("auto_ready")?.asBoolean ?: false)
                    })
                }
                "game_start" -> {
                    updateRoom(data)
                    openStage(GameStage.PREPARE, KaraGameActivity::class.java, null)
                }
                "prepared" -> data.get("uid")?.asString?.let { preparedUids.add(it) }
                "room", "round_start", "mic_grabbed", "round_result" -> updateRoom(data)
                "game_over" -> {
                    resultId = data.get("result_id")?.asString
                    AppConfig.isPlaying = false
                    openStage(GameStage.GAME, ResultActivity::class.java, null)
                }
            }
            for (listener in listeners.toList()) listener.onMessage(cmd, data)
        }

        private fun updateRoom(data: JsonObject) {
            parse(data, "users", Array<RoomUser>::class.java)?.let {
                users.clear()
                users.addAll(it)
            }
            data.get("has_life")?.let { hasLife = it.asBoolean }
        }

        /** Opens the next stage's screen from the one of the stage that ends, and closes that one. */
        private fun openStage(ending: GameStage, next: Class<out Activity>, bundle: Bundle?) {
            val from = stages[ending] as? Activity ?: return
            val intent = Intent(from, next)
            if (bundle != null) intent.putExtra("bundle", bundle)
            if (next == KaraGameActivity::class.java) AppConfig.isPlaying = true
            from.startActivity(intent)
            from.finish()
        }
    }
}
