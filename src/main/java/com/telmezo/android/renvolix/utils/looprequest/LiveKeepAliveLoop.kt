package com.telmezo.android.renvolix.utils.looprequest

import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.network.HttpManager
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Tells the server that the live room is still on (/x/live/anchor/keepalive) every keepalive_interval seconds
 * (15 when the config has none): the anchor with an empty role, an audience member with "user".
 */
class LiveKeepAliveLoop : LoopRequestTask() {

    private var roomId: String? = null
    private var role: String = ""

    override fun init() {
        setIntervalMillis((ConfigManager.xConfig.live?.anchor?.keepAliveInterval ?: 15) * 1000L)
    }

    fun setRoomInfo(roomId: String?, role: String?) {
        this.roomId = roomId
        this.role = role ?: ""
    }

    override fun tick() {
        super.tick()
        val room = roomId
        if (room.isNullOrEmpty()) return
        val body = JSONObject().put("room_id", room).put("role", role).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpManager.api.liveKeepAlive(body)
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }
}
