/*
 * Holds one live room's state (room and user ids, live and play modes, mic, seat and family
 * fields) and publishes changes through shared and state flows. Handlers for global broadcasts
 * (level-up, lucky bag, PK result) decide from room type, level and room id whether to pass a chat
 * message to LiveRoomChatSender. Each mode update stores the value in a field, then emits it on
 * the matching flow. handleCurrentChat reads a chat payload, reports the target uid to the live
 * core, and emits to codeDataFlow and chatActiveFlow only when the target is the signed-in
 * account. It then writes the remaining count back into the cached room JSON.
 */
package com.telmezo.android.renvolix.liveroom.repository

import android.annotation.SuppressLint
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.match.LiveMGMatchPlayer
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.family.data.bean.FamilyRelation
import com.telmezo.android.renvolix.liveroom.data.LevelUpGlobalMsg
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.data.LiveRoomStatus
import com.telmezo.android.renvolix.liveroom.data.LuckyBagGlobalMsg
import com.telmezo.android.renvolix.liveroom.data.OriginalUsers
import com.telmezo.android.renvolix.liveroom.data.PkInfo
import com.telmezo.android.renvolix.liveroom.data.PkResultGlobalMsg
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.match.LiveMGMatchState
import com.telmezo.android.renvolix.liveroom.match.MatchState
import com.telmezo.android.renvolix.utils.launchCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject
import app.liveroom2.MicLineCapabilities

@SuppressLint("CheckResult")
class LiveRoomRepository {

    /**
     * Companion fields belong to the class, not to an instance, so a value set through one
     * repository is seen by every other.
     */
    companion object {
        var firstKey: String = ""

        var roomTagB: String = ""

        var roomTag: String = ""
    }

    private var roomId: String = ""

    private var uid: String = ""

    private var currentUser: User? = null

    private var index: Int = 0
    private var episodeId: Int = 0

    private var liveCore: Liver? = null

    private var liveModeFlag = false

    private val isKtvActionsVisible: Boolean
        get() {
            // Read from preferences on every access rather than cached, and true when the key has
            // never been written.
            return StoragePrefs.getDefaultPrefs().getBoolean("avatar_ktv_actions_show_state", true)
        }

    /**
     * With the default constructor there is no replay and no buffer, so a value emitted while
     * nothing collects is dropped, and emit suspends until every active collector has taken the
     * value.
     */
    private val matchPlayersFlow = MutableSharedFlow<List<LiveMGMatchPlayer>>()
    private val commandFlow = MutableSharedFlow<String>()

    private val chatMicsFlow = MutableSharedFlow<List<RoomChatMic>>()
    private val guestUserFlow = MutableSharedFlow<User>()

    /**
     * msgId和消息体
     */
    private val codeDataFlow = MutableSharedFlow<Pair<Int, JSONObject>>()
    private val pkInfoFlow = MutableSharedFlow<PkInfo>()

    /**
     * code,type和data
     */
    private val originalUsersFlow = MutableSharedFlow<Triple<Int, Int, OriginalUsers>>()

    private val roleIdAndCountFlow = MutableSharedFlow<Pair<String, Int>>()

    /**
     * A state flow keeps its latest value for new collectors and skips an emit equal to the
     * current value.
     */
    private val outOfRoomFlow = MutableStateFlow(0)
    private val capabilitiesFlow = MutableStateFlow<MicLineCapabilities?>(null)
    private val playModeFlow = MutableStateFlow(0)
    private val _isPlaying = MutableStateFlow(false)
    private val chatActiveFlow = MutableStateFlow(false)
    private val liveModeFlow = MutableStateFlow(0)

    private var roomJson: JSONObject? = null

    private var connectionState: Int = NetworkConstants.getConnectionState()
    private var liveRoom: LiveRoom? = null

    private var micStatus = 0

    private var seatCount = 0
    private var delayTime = 0L
    private var lastSendGuestClearTime = 0L

    private var chatMics: List<RoomChatMic>? = null
    private var roomUsers: List<RoomUser>? = null
    private var shouldDispatchRightMicClick = false
    private var roomStatus: LiveRoomStatus? = null

    private var retryMicBtnState = false

    /**
     * Sixty seconds in milliseconds, used as the wait in delaySingState.
     */
    private val createTime = 60000L

    private var matchController: MatchState? = null
    private var firstLoad = false
    private var matchState: LiveMGMatchState? = null
    private var retryCount = 0
    private var pkStatus = 0

    private fun handleLevelUpGlobalMsg(msg: LevelUpGlobalMsg) {
        // Both conditions must hold: a lounge room type and a non-null user name.
        if (msg.roomType?.contains("lounge") == true && msg.userName != null) {
            // Level 40 or above is announced from any room, while 37 to 39 is announced only when
            // the message comes from this room; for example level 38 from another room sends
            // nothing.
            if (msg.toLevel > 39 || (msg.toLevel > 36 && msg.toLevel <= 39 && msg.roomId == roomId)) {
                LiveRoomChatSender.sendUserLevelMessage(msg.userName ?: "", msg.toLevel)
            }
        }
    }

    private var rightMicBtnState = false

    /**
     * Copies keys missing in [target] from [source]; nested "extra" objects are merged recursively.
     */
    private fun mergeJson(
        source: JSONObject,
        target: JSONObject
    ): JSONObject {
        val keys = source.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = source.get(key)
            if (!target.has(key)) {
                target.put(key, value)
            } else if (key == "extra" && value is JSONObject) {
                mergeJson(value, target.getJSONObject(key))
            }
        }
        return target
    }

    private fun handleLuckyBagGlobalMsg(msg: LuckyBagGlobalMsg) {
        // Nothing is sent without a sender or with a zero or negative amount; a missing open URL
        // or room name is passed as an empty string.
        if (msg.fromUser != null && msg.amount > 0) {
            LiveRoomChatSender.sendLuckyWinMessage(
                msg.fromUser!!, msg.amount, msg.openUrl ?: "", msg.fromRoomName
                    ?: "", msg.giftId, roomId, uid
            )
        }
    }

    private fun handlePkResultGlobalMsg(msg: PkResultGlobalMsg) {
        // A null target list falls back to a single "lounge" target.
        LiveRoomChatSender.sendPkResultMessage(msg.target ?: listOf("lounge"), msg.winUser, msg.openUrl, roomId, uid)
    }

    private var familyId: Long = 0
    private var family: Family? = null
    private var familyRelation: FamilyRelation? = null

    private var liveMode = 0
    private var playMode = 0

    private fun emitMicCommand(command: Int, uid: String?) {
        // A null uid emits nothing; otherwise the flow receives the pair (uid, command), uid
        // first.
        if (uid != null) {
            launchCoroutine {
                roleIdAndCountFlow.emit(Pair(uid, command))
            }
        }
    }

    private fun updatePlayMode(mode: Int) {
        // The field is set before the emit, so reads of playMode already see the new value.
        playMode = mode
        launchCoroutine {
            playModeFlow.emit(mode)
        }
    }

    private suspend fun delaySingState(startSing: Boolean) {
        // The caller stays suspended for the full sixty seconds before the playing state is
        // emitted.
        delay(createTime)

        launchCoroutine {
            _isPlaying.emit(startSing)
        }
    }

    private fun updateLiveMode(mode: Int) {
        // The room object is updated only if one is loaded; the field and the flow are updated
        // either way.
        liveRoom?.setLiveMode(mode)
        liveMode = mode
        launchCoroutine {
            liveModeFlow.emit(mode)
        }
    }

    private fun setDelayTime(time: Long) {
        delayTime = time
    }

    private suspend fun handleCurrentChat(dataJson: JSONObject, isActive: Boolean) {
        val toUid = dataJson.optString("to_uid")
        if (toUid.isNotBlank()) {
            h6(toUid)
            liveCore?.reportPullReady(toUid)
            if (!AccountManager.instance.isDifferentUid(toUid)) {
                launchCoroutine {
                    // The first value here is the active flag as 1 or 0.
                    codeDataFlow.emit(Pair(if (isActive) 1 else 0, dataJson))
                }
                launchCoroutine {
                    chatActiveFlow.emit(isActive)
                }
            }
        }

        // The -1 fallback marks a missing or non-numeric "remain", so a real value of 0 is still
        // applied.
        val remain = dataJson.optInt("remain", -1)
        if (remain != -1) {
            q8(remain)
            // Only updates a cached room that already has a "current_chat" object.
            roomJson?.optJSONObject("current_chat")?.put("remain", remain)
        }
    }
}
