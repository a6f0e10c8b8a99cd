/*
 * Holds the client-side state of one live room and merges partial room pushes into it. updateRoom
 * takes a parsed LiveRoom along with the JSON it came from and ignores pushes for any other room
 * id. For most sections it checks whether a JSON key is present to decide whether the server sent
 * that field, so keys that are absent leave cached values unchanged. Merged values are written
 * into the cached liveRoom, roomStatus and roomLevel. They are also passed on through helper
 * setters, through emit calls (many launched as separate coroutines) and through the flows
 * declared as fields.
 */
package com.telmezo.android.renvolix.liveroom.repository

import android.annotation.SuppressLint
import android.text.TextUtils
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.data.ChristmasCarriage
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.data.LiveRoomStatus
import com.telmezo.android.renvolix.liveroom.data.PkInfo
import com.telmezo.android.renvolix.liveroom.data.RoomLevel
import com.telmezo.android.renvolix.liveroom.social.structure.SocialSession
import com.telmezo.android.renvolix.utils.launchCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import org.json.JSONObject
import v6.SongCache
import java.util.Arrays

@SuppressLint("CheckResult")
class LiveRoomRepository {
    /**
     * The current singer as last tracked. updateRoom compares its user with the incoming singer to
     * detect that the local user has lost the mic.
     */
    private var current: Current? = null

    /**
     * The preferred target for level_detail merges. When it is null, the cached room's levelDetail
     * is merged instead.
     */
    private var roomLevel: RoomLevel? = null

    /**
     * When this is 2, remaining-time updates take totalMicDuration instead of remainTime.
     */
    private var liveMode = 0

    /**
     * Later pushes merge into this object in place. A new status is built only while it is null.
     */
    private var roomStatus: LiveRoomStatus? = null

    private var active = false

    private var lastSyncTime = 0L

    /**
     * Match data from a push is applied only while this equals 1.
     */
    private var roomType = 0

    private var enterTime = 0L

    private var micIndex = 0

    private var micCount = 0

    private var lastUpdateTime = 0L

    /**
     * The cached copy of the room. Every write to it is a safe call, so nothing is cached while it
     * is null.
     */
    private var liveRoom: LiveRoom? = null

    private var christmasCarriage: ChristmasCarriage? = null

    private var customCover: String? = null

    private var freeTimes: Int? = null

    /**
     * Compared with each pushed play_way_type, so that updatePlayWayType runs only when the value
     * changes.
     */
    private var playWayType = 0

    // Value of the network session when this repository was created; pushes are only applied while it is unchanged
    private var cacheLimit = NetworkConstants.currentSessionId()

    private val createTime: Long = System.currentTimeMillis()

    /**
     * updateRoom drops any push whose roomId does not match this value under TextUtils.equals.
     */
    private var roomId: String = ""

    private var uid: String = ""

    /**
     * These entry values live in the companion object, so every repository instance shares them
     * rather than holding its own per room.
     */
    companion object {
        var enterFrom: String = ""

        var enterPage: String = ""

        var enterScene: String = ""
    }

    private val seatCountFlow = MutableSharedFlow<Int>()

    private val pkInfoFlow = MutableSharedFlow<PkInfo>()

    /**
     * Receives the room name, but only while a social session is active.
     */
    private val messageFlow2 = MutableStateFlow<String?>("")

    private val codeDataFlowL = MutableSharedFlow<Pair<Int, String>>()

    /**
     * Receives num_mic_queue as the final step of each push that carries it.
     */
    private val countFlow3 = MutableStateFlow<Int>(0)

    private val boolEventsL = MutableStateFlow<Boolean>(false)

    /**
     * Receives the room mode, which is also stored in freeTimes.
     */
    private val intSharedFlow7 = MutableStateFlow<Int>(0)

    /**
     * roomJson shows which keys the server actually sent, because the parsed room cannot tell a
     * missing field from a default one. Checks written as roomJson?.has treat a null roomJson as
     * absent, while the relay block below treats null as a reason to apply.
     */
    private suspend fun updateRoom(room: LiveRoom?, roomJson: JSONObject?) {
        if (room == null || !TextUtils.equals(room.roomId, roomId)) {
            return
        }
        // If the local user held the mic and the new singer is someone else, the song from
        // SongCache is recorded and the server time is emitted before the singer is replaced.
        if (roomJson.hasJsonKey("current_sing")) {
            if (AccountManager.isSameUser(current?.user) && AccountManager.isSameUser(
                    room.currentSing?.user
                ).not()
            ) {
                setCurrentSong(SongCache.getCurrentSong())
                launchCoroutine {
                    emitServerTime(room)
                }
            }
            updateCurrent(room.currentSing)
            liveRoom?.currentSing = room.currentSing
        }
        if (roomJson.hasJsonKey("current_chat")) {
            liveRoom?.currentChat = room.currentChat
            // The mic-remain emission runs on the main dispatcher and finishes before setMicStatus
            // is called. A missing currentChat or remain counts as 0.
            withContext(Dispatchers.Main) {
                emitChatMicRemain(room)
            }
            setMicStatus(room.currentChat?.remain ?: 0)
        }

        // This runs on every push that has a singer, not only when current_sing is present.
        room.currentSing?.micId?.let { setLastCheckTime(it.toLong()) }

        if (roomJson.hasJsonKey("presenter")) {
            setPresenter(room.presenter)
        }

        // Only the level fields named in the level_detail JSON are copied onto the existing level
        // object. For example, a push carrying just mem_num changes currentNum and leaves lid,
        // icon and the rest untouched. The merged object, which is null if no level is cached,
        // then goes to updateRoomLevel.
        if (roomJson?.has("level_detail") == true) {
            room.levelDetail?.let { levelDetail ->
                val liveRoomLevel = roomLevel ?: liveRoom?.levelDetail
                liveRoomLevel?.let { currentRoomLevel ->
                    roomJson.optJSONObject("level_detail")?.let { levelJson ->
                        if (levelJson.has("lid")) currentRoomLevel.lid = levelDetail.lid
                        if (levelJson.has("level")) currentRoomLevel.level = levelDetail.level
                        if (levelJson.has("icon")) currentRoomLevel.icon = levelDetail.icon
                        if (levelJson.has("is_singer")) currentRoomLevel.isSinger = levelDetail.isSinger
                        if (levelJson.has("role")) currentRoomLevel.role = levelDetail.role
                        if (levelJson.has("mem_num")) currentRoomLevel.currentNum = levelDetail.currentNum
                        if (levelJson.has("mem_limit")) currentRoomLevel.limitNum = levelDetail.limitNum
                        if (levelJson.has("audit")) currentRoomLevel.needCheck = levelDetail.needCheck
                        if (levelJson.has("has_apply")) currentRoomLevel.hasApply = levelDetail.hasApply
                    }
                }
                updateRoomLevel(liveRoomLevel)
            }
        }
        val bgUrl = room.bgUrl
        // Null or blank background URLs are skipped, so an empty value never replaces the cached
        // one.
        if (bgUrl?.isBlank() == false) {
            launchCoroutine { emitBgUrl(bgUrl) }
            liveRoom?.bgUrl = bgUrl
        }
        // Example: with remainTime null, totalMicDuration 300, upTime 10 and liveMode 0,
        // remainTime becomes 300 and the call is updateRemainOrUpTime(300, 10). With liveMode 2,
        // totalMicDuration is passed either way.
        if (room.remainTime != null || room.upTime != null || room.totalMicDuration != null) {
            if (room.remainTime == null && room.totalMicDuration != null) {
                room.remainTime = room.totalMicDuration
            }
            if (this.liveMode == 2) {
                updateRemainOrUpTime(room.totalMicDuration, room.upTime)
            } else {
                updateRemainOrUpTime(room.remainTime, room.upTime)
            }
        }
        // The existing status is merged key by key. The user count is taken only when positive,
        // and name, notice and cover only when non-null, so zeros or nulls sent by the server do
        // not wipe shown values.
        roomStatus?.let {
            if (roomJson.hasJsonKey("num_diamonds")) room.numDiamonds?.let { _ ->
                it.numDiamonds = room.numDiamonds
            }
            if (roomJson.hasJsonKey("num_coin")) room.numCoins?.let { _ ->
                it.numCoins = room.numCoins
            }
            if (roomJson.hasJsonKey("num_mic_queue")) {
                it.numMicQueue = room.numMicQueue
            }
            if (roomJson.hasJsonKey("num_users")) {
                if (room.numUsers > 0) {
                    it.numUsers = room.numUsers
                }
            }
            if (roomJson.hasJsonKey("name")) {
                if (room.name != null) {
                    it.name = room.name
                }
            }
            if (roomJson.hasJsonKey("notice")) {
                if (room.notice != null) {
                    it.notice = room.notice
                }
            }
            if (roomJson.hasJsonKey("auth_policy")) {
                it.authPolicy = room.authPolicy
            }
            if (roomJson.hasJsonKey("sub_auth_arr")) {
                // Arrays.equals compares contents, so the array is reassigned only when its
                // elements differ.
                if (Arrays.equals(it.subAuthArr, room.subAuthArr).not()) {
                    it.subAuthArr = room.subAuthArr
                }
            }
            if (roomJson.hasJsonKey("cover")) {
                if (room.cover != null) {
                    it.cover = room.cover
                }
            }

            setRoomStatus(it)
        } ?: run {
            setRoomStatus(LiveRoomStatus().apply {
                numDiamonds = room.numDiamonds
                numCoins = room.numCoins
                numMicQueue = room.numMicQueue
                numUsers = room.numUsers
                name = room.name
                notice = room.notice
                authPolicy = room.authPolicy
                subAuthArr = room.subAuthArr
                cover = room.cover
            })
        }

        room.users?.let {
            updateRoomUsers(it)
            liveRoom?.users = it
        }
        room.totalUser?.let {
            liveRoom?.totalUser = it
        }
        // Besides updating the owner, this stores the owner's uid in the repository.
        room.owner?.let {
            updateOwner(it)
            setUid(it.uid)
            liveRoom?.owner = it
        }
        // A non-empty topN is copied into a new list before it is emitted.
        room.topN?.takeIf { it.isNotEmpty() }?.let {
            val users = mutableListOf<User>()
            room.topN?.let { topN ->
                users.addAll(topN)
                liveRoom?.topN = topN
            }
            launchCoroutine {
                emitTopNUsers(users)
            }
        }

        room.isMute?.let { setRoomMute(it) }

        // Only positive roomNid values are passed on.
        if (room.roomNid > 0) {
            setProgressTime(room.roomNid)
        }
        if (roomJson?.has("notice") == true) {
            launchCoroutine {
                emitRoomNotice(room)
            }
        }

        // The effect type is emitted on every push, whatever its value.
        room.liveMode?.let { setLiveMode(it) }
        emitRoomEffectType(room.roomEffectType)
        // The end-time event fires only when the new value differs from the cached one.
        room.roomEffectEndTime?.let {
            if (liveRoom?.roomEffectEndTime != it) {
                liveRoom?.roomEffectEndTime = it
                launchCoroutine {
                    emitOnRoomEffectEndTime()
                }
            }
        }
        if (roomJson?.has("extras") == true) {
            room.extras?.let {
                launchCoroutine {
                    emitJson(it)
                }
            }
            room.extras?.let {
                // If extras holds an is_free boolean, it is forwarded to sendLiveMode.
                it.get("is_free")?.asBoolean?.let { isFree ->
                    launchCoroutine { sendLiveMode(isFree) }
                }
            }
        }

        // Relay keys and gifts are replaced together, and the whole room is emitted, only when
        // both keys are present or no JSON was given.
        if (roomJson == null || (roomJson.has("relay_gifts") && roomJson.has("relay_keys"))) {
            liveRoom?.relayKeys = room.relayKeys
            liveRoom?.relayGifts = room.relayGifts
            launchCoroutine { emitLiveRoom(room) }
        }

        if (roomJson.hasJsonKey("room_type")) {
            room.roomType?.let { setRoomType(it) }
        }

        if (roomJson.hasJsonKey("room_sub_type")) {
            setRoomSubType(room.roomSubType)
        }

        if (roomJson.hasJsonKey("custom_cover")) {
            customCover = room.customCover
        }
        // The mode value goes both to freeTimes and to intSharedFlow7.
        if (roomJson.hasJsonKey("mode")) {
            freeTimes = room.mode
            intSharedFlow7.emit(room.mode)
        }

        room.userMicReqType?.let { updateSelectedIndex(it) }

        if (roomJson.hasJsonKey("room_tags")) {
            liveRoom?.roomTags = room.roomTags
            launchCoroutine {
                emitRoomTagList(room)
            }
        }

        if (roomJson.hasJsonKey("family")) {
            setFamilyData(room.family)
        }

        if (roomJson.hasJsonKey("is_owner_offline")) {
            launchCoroutine {
                emitOwnerOnline(room)
            }
            liveRoom?.isOwnerOffline = room.isOwnerOffline
        }

        if (roomJson?.has("sdk_config") == true) {
            liveRoom?.sdkConfig = room.sdkConfig
        }

        if (roomJson.hasJsonKey("latest_time_manager")) {
            launchCoroutine {
                emitLatestManagerTime(room)
            }
        }

        if (roomJson.hasJsonKey("carriage_info")) {
            if (cacheLimit == NetworkConstants.currentSessionId()) {
                // Carriage data is written to both the cached room and the christmasCarriage field
                // in the same pass.
                liveRoom?.christmasCarriage = room.christmasCarriage
                launchCoroutine { emitChristmasCarriageInfo(room) }
                christmasCarriage = room.christmasCarriage
            }
        }

        if (roomJson.hasJsonKey("monster_v6")) {
            if (cacheLimit == NetworkConstants.currentSessionId()) {
                // The monster is set only when its isDisplayTime flag is true.
                room.monster?.takeIf { it.isDisplayTime }?.let {
                    setMonster(room.monster)
                }
            }
        }

        if (roomJson.hasJsonKey("play_way_type")) {
            if (room.playWayType != playWayType) {
                updatePlayWayType(room.playWayType)
            }
        }

        // Name changes reach messageFlow2 only during an active social session. Otherwise the name
        // is kept only through roomStatus.
        if (SocialSession.isSocialSessionActive()) {
            if (roomJson.hasJsonKey("name")) {
                liveRoom?.name = room.name
                messageFlow2.emit(room.name)
            }
        }

        if (roomJson.hasJsonKey("social_game")) {
            var gameData = room.socialGame
            // The social game data passes through markGameDataWsMessage before it is handled.
            gameData = markGameDataWsMessage(gameData)
            handleSocialGame(gameData)
        }

        // Match data is applied only in rooms of type 1, and both the room and the raw JSON are
        // emitted.
        if (roomType == 1) {
            if (roomJson.hasJsonKey("match")) {
                liveRoom?.match = room.match
                launchCoroutine {
                    emitMatchInfo(room, roomJson)
                }
            }
        }
        // This is emitted last, after roomStatus has taken the same num_mic_queue value.
        if (roomJson.hasJsonKey("num_mic_queue")) {
            countFlow3.emit(room.numMicQueue)
        }
    }

}
