/*
 * Holds the state of one live room and publishes changes to observers through shared flows, each
 * emitted from launchCoroutine. A pending room JSON snapshot is merged by updateRoomJson and later
 * parsed into a LiveRoom by updateRoomState, which then clears it. Mic seats are stored twice, as
 * the typed chatMics list and as the "current_chat.items" array inside roomJson. Insert, remove
 * and mic-status edits patch both copies, so a later parse sees the same seats. The play-way mode
 * is tracked with time totals per mode, and lounge apply and role changes are written into the
 * current RoomLevel.
 */
package com.telmezo.android.renvolix.liveroom.repository

import android.annotation.SuppressLint
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeApplyStatus
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeRoleData
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.match.LiveMGMatchPlayer
import com.telmezo.android.renvolix.liveroom.LiveRoomChatMsgHelper
import com.telmezo.android.renvolix.liveroom.avatar.AvatarSession
import com.telmezo.android.renvolix.liveroom.data.HttpLiveRoom
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.data.PkInfo
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.data.RoomLevel
import com.telmezo.android.renvolix.liveroom.jank.JankEffectType
import com.telmezo.android.renvolix.liveroom.jank.JankFloatWindowMode
import com.telmezo.android.renvolix.liveroom.jank.JankReducer
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.isValueThree
import com.telmezo.android.renvolix.utils.launchCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import org.json.JSONArray
import org.json.JSONObject

@SuppressLint("CheckResult")
class LiveRoomRepository {
    private val loadingFlow = MutableSharedFlow<Boolean>()
    private val httpRoomFlow = MutableSharedFlow<HttpLiveRoom>()
    private val httpLiveRoomFlow = MutableSharedFlow<HttpLiveRoom>()
    private val matchPlayersFlow = MutableSharedFlow<List<LiveMGMatchPlayer>>()
    private val pkInfoFlow = MutableSharedFlow<PkInfo>()
    private var liveCore: Liver? = null
    private var chatCallback: LiveRoomChatMsgHelper? = null
    private var gameJob: Job? = null
    private var liveRoom: LiveRoom? = null
    private var jankMonitor: JankReducer? = null
    /**
     * These four counts are read only by updateBehaveLeftMaxWidth, and each counts there only when
     * its matching flag below is true.
     */
    private var liveMicCount: Int? = null
    private var guestMicCount: Int? = null
    private var currentVersion: Int? = null
    private var minLevel: Int? = null
    private var hasReserveMicCount = false
    private var hasGuestMicCount = false
    private var isPkActive = false
    private var hasSeatCount = false
    private var connected = false
    private var hasEntered = false
    private var isRoomLoading = false
    private var boxShow = false
    private var cacheLimit = NetworkConstants.instance.getCacheLimit()
    /**
     * Set to the time passed to updateRoomState each time a pending snapshot is parsed.
     */
    private var lastFetchTime = 0L
    private var lastActiveTime = 0L
    private var pageIndex = 0
    private var delayTime = 0L
    /**
     * startTime is zero until the first mode change, so the first interval is measured from
     * pageEnterTime.
     */
    private var startTime = 0L
    private var pageEnterTime = 0L
    /**
     * These hold total milliseconds spent in play-way mode 3 (duration), mode 1 (elapsedTime) and
     * any other mode (defaultModeDuration).
     */
    private var duration: Long = 0
    private var elapsedTime: Long = 0
    private var defaultModeDuration: Long = 0
    /**
     * playWayType is the mode actually shown, and realPlayWayType is the raw value received, which
     * can differ when 3D is unavailable.
     */
    private var playWayType = 0
    private var realPlayWayType = 0
    private var isFirst = false
    private var roomLevel: RoomLevel? = null
    /**
     * Pending snapshot that is non-null only between updateRoomJson and the next updateRoomState.
     */
    private var roomJson: JSONObject? = null
    private var chatMics: List<RoomChatMic>? = null
    private var currentUser:User? = null
    private var mutedUids = HashSet<String>()
    private var lastGiftTime = 0L
    private var extraParams: HashMap<String, String>? = null
    private var roomId = ""
    private var ownerId = ""

    companion object{

        var roomTagA = ""
        var roomTagB = ""
        var roomTagA2 = ""
    }

    /**
     * Mode 3 is shown only if 3D is available, otherwise 0. For example, with isValueThree true
     * and no 3D support, the shown mode is 0 while the real mode stays 3.
     */
    private fun updatePlayWayType(type: Int) {
        realPlayWayType = type
        var showPlayWayType = if (isValueThree(realPlayWayType)) {
            if (isThreeDAvailable()) 3
            else 0
        } else {
            realPlayWayType
        }
        AppLog.logEvent(
            "ktv",
            "play_way_type_show",
            hashMapOf<String, String>().apply {
                put("real_play_way_type", type.toString())
                put("show_play_way_type", showPlayWayType.toString())
                put("device_support", AvatarSession.instance.isDeviceSupported().toString())
                put("room_id", roomId.toString())
                put("owner_id", ownerId.toString())
                put("presenter_id", currentUser?.uid.toString())
                put("avatar_ab_test_open", (ClientConfigManager.xConfig.avatar3dABTest != null).toString())
                put("avatar_ab_test_ing", ClientConfigManager.xConfig.avatar3dABTest?.isAvalableNow().toString())
                put("is_open", ClientConfigManager.xConfig.avatarConfig?.isOpen.toString())
            }
        )
        // When the shown mode changes, the time since the last reset is credited to the previous
        // mode. Example: mode 1, startTime 1000, now 4000 adds 3000 to elapsedTime.
        if (playWayType != showPlayWayType) {
            val currentTime = System.currentTimeMillis()
            val observerJob = currentTime - if (startTime == 0L) pageEnterTime else startTime

            when (playWayType) {
                1 -> {
                    elapsedTime += observerJob
                }
                3 -> {
                    duration += observerJob
                }
                else -> {
                    defaultModeDuration += observerJob
                }
            }
            //重置开始计时
            startTime = System.currentTimeMillis()
        }
        // The room, the live core and playWayTypeFlow all receive the shown mode, not the raw one.
        liveRoom?.playWayType = showPlayWayType
        playWayType = showPlayWayType
        liveCore?.setPlayType(playWayType)
        launchCoroutine {
            playWayTypeFlow.emit(showPlayWayType)
        }
    }

    /**
     * With no list yet, the user becomes the only seat and the JSON items array is replaced by a
     * single entry.
     */
    private fun insertChatMic(micUser: JSONObject, user: RoomChatMic, index: Int) {
        val micList = chatMics
        if (micList == null) {
            updateMicList(mutableListOf(user))
            roomJson?.optJSONObject("current_chat")?.apply {
                put("items", JSONArray().also { it.put(micUser) })
            }
            return
        }
        // Any existing seat for the same uid is removed first, so the index counts positions after
        // removal. Example: [A,B,C] with B inserted at 2 becomes [A,C], then 2 is out of range,
        // giving [A,C,B].
        val newList = copyMicList(micList)
        newList.firstOrNull {
            it?.user?.uid == user.user?.uid
        }?.let {
            newList.remove(it)
        }
        if (index < 0 || index >= newList.size) {
            newList.add(user)
        } else {
            try {
                newList.add(index, user)
            } catch (_: Exception) {
            }
        }
        updateMicList(newList)
        roomJson?.optJSONObject("current_chat")?.run {
            // The JSON items array is copied and written back with put, so the edit replaces the
            // array rather than changing it in place.
            val data: JSONArray = optJSONArray("items")?.let { JSONArray(it.toString()) } ?: JSONArray()
            val uid = user.user?.uid
            var isModify = false
            for (i in 0 until data.length()) {
                val findUid = data.optJSONObject(i)?.optJSONObject("user")?.optString("uid")
                if (findUid == uid) {
                    try {
                        data.remove(i)
                        if (index < 0 || index >= data.length()) {
                            data.put(micUser)
                        } else {
                            // Shifts the entries from index onward one slot to the right, then
                            // writes micUser at index. Example: [A,C] with index 0 becomes
                            // [A,A,C], then [B,A,C].
                            for (j in data.length() downTo index + 1) {
                                data.put(j, data.opt(j - 1))
                            }
                            data.put(index, micUser)
                        }
                    } catch (e:Exception){

                    }
                    isModify = true
                }
            }
            // A uid not found in the JSON is appended at the end, whatever the index.
            if (!isModify) {
                data.put(micUser)
            }
            put("items", data)
        }
    }

    /**
     * Cancels gameJob first. A snapshot is parsed only if one is pending, and clearing it
     * afterwards means repeated calls do nothing until updateRoomJson runs again.
     */
    private suspend fun updateRoomState(currentTime: Long) {
        gameJob?.cancel()
        roomJson?.let {
            lastFetchTime = currentTime
            val liveRoom =
                GsonUtils.getInstance().fromJson(it.toString(), LiveRoom::class.java)
            updateRoom(liveRoom, it)
            roomJson = null
        }
    }

    private fun updatePresenter(user:User?) {
        currentUser = user
        launchCoroutine {
            presenterFlow.emit(user)
        }
    }

    /**
     * Removes every seat with this uid from a copy of the list, then removes matches from a copy
     * of the JSON items array and writes that copy back. An exception during the JSON edit leaves
     * the items array as it was.
     */
    private fun removeChatMicByUid(uid: String) {
        val newList = copyMicList(chatMics).also { list ->
            list.removeAll {
                it.user?.uid == uid
            }
        }
        updateMicList(newList)
        roomJson?.optJSONObject("current_chat")?.run {
            optJSONArray("items")?.also { data ->
                val jsonData = JSONArray(data.toString())
                try {
                    for (i in 0 until jsonData.length()) {
                        jsonData.optJSONObject(i)?.let { oldUser ->
                            val findUid = oldUser.optJSONObject("user")?.optString("uid")
                            if (findUid == uid) {
                                jsonData.remove(i)
                            }
                        }
                    }
                    put("items", jsonData)
                }catch (e:Exception){

                }
            }
        }
    }

    /**
     * Each value is non-zero only when its flag is set, and the seat value falls back to 100dp in
     * pixels when minLevel is null. The four values go to BarrageLayerConfig inside a coroutine.
     */
    private fun updateBehaveLeftMaxWidth() {
        val maxSeat = if (hasSeatCount) { minLevel ?: DensityUtils2.dpIntToPxInt(100) } else 0
        val maxVote = if (hasGuestMicCount) { guestMicCount ?: 0 } else 0
        val maxPk = if (isPkActive) { liveMicCount ?: 0 } else 0
        val maxHavingOrder = if (hasReserveMicCount) { currentVersion ?: 0 } else 0
        launchCoroutine {
            BarrageLayerConfig.writeInfo(maxSeat, maxVote, maxPk, maxHavingOrder)
        }
    }

    /**
     * A new update is merged into any snapshot still pending, so partial updates build up. With
     * update true, the decision is left to checkRoomState. With false, the merged snapshot is
     * parsed at once.
     */
    private suspend fun updateRoomJson(roomJson: JSONObject, update: Boolean = true) {
        val oldJson = this.roomJson
        this.roomJson = if (oldJson != null) mergeJson(oldJson, roomJson) else roomJson
        if (update) {
            checkRoomState()
        } else {
            updateRoomState(System.currentTimeMillis())
        }
    }

    /**
     * Creates the JankReducer on first use, so item states can be set before any other setup.
     */
    private suspend fun updateItemState(type: JankEffectType, state: JankFloatWindowMode) {
        if (jankMonitor == null) {
            jankMonitor = JankReducer()
        }
        jankMonitor?.setReduceItemState(type, state)
    }

    /**
     * Uses the stored roomLevel, or else the room's levelDetail, and edits that object in place.
     * Status 1 sets hasApply and status 2 clears it. updateRoomLevel runs for any status once a
     * level exists.
     */
    private fun updateApplyStatus(status: LoungeApplyStatus) {
        val currentRoomLevel = roomLevel
        var latestRoomLevel = currentRoomLevel ?: liveRoom?.levelDetail
        if (latestRoomLevel != null) {
            when(status.status){
                1 -> {
                    latestRoomLevel.hasApply = true
                }
                2 -> {
                    latestRoomLevel.hasApply = false
                }
                3 -> {
                    latestRoomLevel.role
                }
            }
            updateRoomLevel(latestRoomLevel)
        }
    }

    /**
     * Uses the same level lookup as updateApplyStatus and copies role and isSinger from the lounge
     * data.
     */
    private fun updateLoungeRole(role: LoungeRoleData) {
        val currentRoomLevel = roomLevel
        var latestRoomLevel = currentRoomLevel ?: liveRoom?.levelDetail
        if (latestRoomLevel != null) {
            latestRoomLevel.role = role.role
            latestRoomLevel.isSinger = role.isSinger
            updateRoomLevel(latestRoomLevel)
        }
    }

    /**
     * Unlike the other mic edits, the given list is stored as is, without a copy, and roomJson is
     * left unchanged.
     */
    private fun updateChatMic(items: List<RoomChatMic>) {
        chatMics = items
        launchCoroutine {
            liveMicDataFlow.emit(items)
        }
    }

    /**
     * Without "mute_info", the payload is one change: to_uid gets mic_status. The JSON items are
     * edited in place here, and updateMicList runs even if no seat matched.
     */
    private fun updateMicStatus(data: JSONObject) {
        val muteInfo = data.optJSONArray("mute_info")
        if (muteInfo == null) {
            val micStatus = data.optInt("mic_status")
            val toUid = data.optString("to_uid")
            val newList = copyMicList(chatMics)
            newList.firstOrNull { toUid == it?.user?.uid }?.apply {
                this.micStatus = micStatus
            }
            updateMicList(newList)
            roomJson?.optJSONObject("current_chat")?.optJSONArray("items")?.apply {
                for (index in 0 until this.length()) {
                    val returnItemObj = this.getJSONObject(index)
                    val itemUid = returnItemObj.optJSONObject("user")?.optString("uid")
                    if (itemUid == toUid) {
                        returnItemObj.put("mic_status", micStatus)
                    }
                }
            }
        } else {
            // Batch form: each mute_info entry sets one uid's status. The seat whose uid equals
            // sing_uid is skipped in both the list and the JSON.
            val newList = copyMicList(chatMics)
            val singUid = data.optString("sing_uid")
            for (index in 0 until muteInfo.length()) {
                muteInfo.optJSONObject(index)?.apply {
                    val micStatus = this.optInt("mic_status")
                    val toUid = this.optString("to_uid")
                    newList.firstOrNull {
                        toUid == it?.user?.uid && toUid != singUid
                    }?.apply {
                        this.micStatus = micStatus
                    }
                    roomJson?.optJSONObject("current_chat")?.optJSONArray("items")?.apply {
                        for (i in 0 until this.length()) {
                            val returnItemObj = this.getJSONObject(i)
                            val itemUid = returnItemObj.optJSONObject("user")?.optString("uid")
                            if (itemUid == toUid && itemUid != singUid) {
                                returnItemObj.put("mic_status", micStatus)
                            }
                        }
                    }
                }
            }
            // The list is published once, after all entries are applied.
            updateMicList(newList)
        }
    }
}
