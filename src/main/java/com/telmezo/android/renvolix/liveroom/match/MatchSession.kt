/*
 * Keeps the client's view of a room's match and its rounds. Server snapshots arrive through
 * updateMatch and socket pushes through handleMatchMessage. Both are turned into MatchState and
 * LiveMGMatchState values, which are written to the Match object, saved on roomRepository and
 * posted to LiveData for the UI. Player lists are laid out in six slots ordered by joinIndex, and
 * mySelf is found again whenever the slots change. The list of other rooms is diffed against
 * joinedRoomIds so matchRoom only joins and exits the difference, and reset clears all of this and
 * posts the None states.
 */
package com.telmezo.android.renvolix.liveroom.match

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.network.ForwardingRequestListener
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.data.bean.match.LiveMGEndRes
import com.telmezo.android.renvolix.data.bean.match.LiveMGMatchInfoRes
import com.telmezo.android.renvolix.data.bean.match.LiveMGMatchPlayer
import com.telmezo.android.renvolix.data.bean.match.LiveMGMatchingResult
import com.telmezo.android.renvolix.data.bean.match.LiveMGRoundInfoRes
import com.telmezo.android.renvolix.data.bean.match.LiveMGWhoGetMicRes
import com.telmezo.android.renvolix.data.bean.match.Match
import com.telmezo.android.renvolix.liveroom.match.game.LiveMGGameController
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.postMainLiveValue
import logging.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * matchRoom joins and leaves rooms, records singing and knows the owner. roomRepository holds the
 * saved match id, states, players and round that the checks below read back.
 */
class MatchSession(
    private val matchRoom: MatchRoomActions,
    val roomRepository: LiveRoomRepository
) {
    // 현재 매치 데이터
    @get:JvmName("matchValue")
    var match: Match? = null
        private set

    /**
     * The JvmName on the match getter renames it to matchValue on the JVM, so this function can
     * keep the name getMatch without a signature clash.
     */
    fun getMatch(): Match? = match

    /**
     * Data for the current round. It is replaced by snapshots that carry round_status, and by
     * round-info pushes when the round index changes or a turn user first appears. Every round
     * state dispatched below carries it.
     */
    var roundInfo: LiveMGMatchInfoRes? = null
        private set
    /**
     * Last known round number, sent with the start-match and sing-end requests. It is written only
     * through setRound, so the repository copy stays equal to it.
     */
    var round: Int = 0
        private set

    private val tag = "MatchSession"

    // 현재 사용자에 해당하는 플레이어 슬롯
    var mySelf: LiveMGMatchPlayer? = null
        /**
         * Found by matching each slot's user uid against the current account uid, and only when
         * the slot list has changed. It is null before the first placement and after reset.
         */
        private set

    // 참가 중인 매치 방 ID 목록
    private var joinedRoomIds: List<String>? = null

    // 외부에서 관찰하는 LiveData
    val stateLiveData = MutableLiveData<MatchState>()
    /**
     * Match option as last posted. 0 means single mode for isSingleMode, and with option 1 the
     * round-info pushes also post TurnState.
     */
    val matchOptionLiveData = MutableLiveData<Int>()
    val getMicWayLiveData = MutableLiveData<Int>()
    val outerUserLiveData = MutableLiveData<Boolean>()
    val playersLiveData = MutableLiveData<List<LiveMGMatchPlayer>>()
    val roundStatusLiveData = MutableLiveData<LiveMGMatchState>()

    // 게임 컨트롤러 (지연 생성)
    val gameProvider: LiveMGGameController by lazy { LiveMGGameController() }

    // The names the live-room presenters read the state, players and game controller by.
    fun matchState(): MutableLiveData<MatchState> = stateLiveData
    // The round events the bottom bar follows (its name for the round status).
    fun matchEvent(): MutableLiveData<LiveMGMatchState> = roundStatusLiveData
    /**
     * These aliases return the same instances as the fields above, so observers that use any of
     * the names see the same values.
     */
    val matchStateLiveData: MutableLiveData<MatchState> get() = stateLiveData
    val matchPlayersLiveData: MutableLiveData<List<LiveMGMatchPlayer>> get() = playersLiveData
    val matchTypeLiveData: MutableLiveData<Int> get() = matchOptionLiveData
    val gameController: LiveMGGameController get() = gameProvider
    val currentGameController: LiveMGGameController get() = gameProvider

    // 샘플 구간 데이터 (JSON)
    private val sampleSegments = listOf(
        "{\n        \"segment_id\": \"1\",\n        \"audio_url\": \"https://media-cdn.example/yinyu/segment/c1/6d9f2df5d76dd6aa3e888f8109acaf_1.m4a\",\n        \"uid\": \"\",\n        \"user\": {\n          \"screen_name\": \"\",\n          \"avatar_url\": {\n            \"uri\": \"\",\n            \"urls\": [\n              \"\"\n            ]\n          },\n          \"uid\": \"\",\n          \"display_id\": 0,\n          \"gender\": 0,\n          \"relation\": 0,\n          \"avatar_modifiers\": null,\n          \"membership\": 0,\n          \"status\": 0\n        },\n        \"title\": \"lemon\",\n        \"artist\": \"\u7c73\u6d25\u7384\u5e2b\",\n        \"lyric\": \"\u5922\u306a\u3089\u3070\",\n        \"next_lyric\": \"\u672a\u3060\u306b\u3042\u306a\u305f\u306e\u3053\u3068\u3092\u5922\u306b\u307f\u308b\"\n      }",
        "{\n        \"segment_id\": \"2\",\n        \"audio_url\": \"https://media-cdn.example/yinyu/segment/1d/1c7b8c2deedae5e65612997a34dc32_1.m4a\",\n        \"uid\": \"\",\n        \"user\": {\n          \"screen_name\": \"\",\n          \"avatar_url\": {\n            \"uri\": \"\",\n            \"urls\": [\n              \"\"\n            ]\n          },\n          \"uid\": \"\",\n          \"display_id\": 0,\n          \"gender\": 0,\n          \"relation\": 0,\n          \"avatar_modifiers\": null,\n          \"membership\": 0,\n          \"status\": 0\n        },\n        \"title\": \"\u83ca\u82b1\u53f0\",\n        \"artist\": \"\u5468\u6770\u4f26\",\n        \"lyric\": \"\u4f60\u7684\u6cea\u5149\u67d4\u5f31\u4e2d\u5e26\u4f24\\r\\n\u60e8\u767d\u7684\u6708\u5f2f\u5f2f\u52fe\u4f4f\u8fc7\u5f80\",\n        \"next_lyric\": \"\u591c\u592a\u6f2b\u957f\u51dd\u7ed3\u6210\u4e86\u971c\\r\\n\u662f\u8c01\u5728\u9601\u697c\u4e0a\u51b0\u51b7\u5730\u7edd\u671b\"\n      }",
        "{\n        \"segment_id\": \"3\",\n        \"audio_url\": \"https://media-cdn.example/yinyu/segment/28/cef31fc4833f49343496e307a2f841_1.m4a\",\n        \"uid\": \"\",\n        \"user\": {\n          \"screen_name\": \"\",\n          \"avatar_url\": {\n            \"uri\": \"\",\n            \"urls\": [\n              \"\"\n            ]\n          },\n          \"uid\": \"\",\n          \"display_id\": 0,\n          \"gender\": 0,\n          \"relation\": 0,\n          \"avatar_modifiers\": null,\n          \"membership\": 0,\n          \"status\": 0\n        },\n        \"title\": \"lemon\",\n        \"artist\": \"\u7c73\u6d25\u7384\u5e2b\",\n        \"lyric\": \"\u5922\u306a\u3089\u3070\\r\\n\u3069\u308c\u307b\u3069\u3088\u304b\u3063\u305f\u3067\u3057\u3087\u3046\\r\\n\u672a\u3060\u306b\u3042\u306a\u305f\u306e\u3053\u3068\u3092\u5922\u306b\u307f\u308b\",\n        \"next_lyric\": \"\u5fd8\u308c\u305f\u7269\u3092\u53d6\u308a\u306b\u5e30\u308b\u3088\u3046\u306b\\r\\n\u53e4\u3073\u305f\u601d\u3044\u51fa\u306e\u57c3\u3092\u6255\u3046\"\n      }",
        "{\n        \"segment_id\": \"7\",\n        \"audio_url\": \"https://media-cdn.example/yinyu/segment/6d/a7b4cec044fe5e720580257a28f738_1.m4a\",\n        \"uid\": \"\",\n        \"user\": {\n          \"screen_name\": \"\",\n          \"avatar_url\": {\n            \"uri\": \"\",\n            \"urls\": [\n              \"\"\n            ]\n          },\n          \"uid\": \"\",\n          \"display_id\": 0,\n          \"gender\": 0,\n          \"relation\": 0,\n          \"avatar_modifiers\": null,\n          \"membership\": 0,\n          \"status\": 0\n        },\n        \"title\": \"lemon\",\n        \"artist\": \"\u7c73\u6d25\u7384\u5e2b\",\n        \"lyric\": \"\u5922\u306a\u3089\u3070\\r\\n\u3069\u308c\u307b\u3069\u3088\u304b\u3063\u305f\u3067\u3057\u3087\u3046\\r\\n\u672a\u3060\u306b\u3042\u306a\u305f\u306e\u3053\u3068\u3092\u5922\u306b\u307f\u308b\",\n        \"next_lyric\": \"\u5fd8\u308c\u305f\u7269\u3092\u53d6\u308a\u306b\u5e30\u308b\u3088\u3046\u306b\\r\\n\u53e4\u3073\u305f\u601d\u3044\u51fa\u306e\u57c3\u3092\u6255\u3046\"\n      }",
        "{\n        \"segment_id\": \"8\",\n        \"audio_url\": \"https://media-cdn.example/yinyu/segment/2c/387c986c99bd17a9f5a020f3c2ba9a_1.m4a\",\n        \"uid\": \"\",\n        \"user\": {\n          \"screen_name\": \"\",\n          \"avatar_url\": {\n            \"uri\": \"\",\n            \"urls\": [\n              \"\"\n            ]\n          },\n          \"uid\": \"\",\n          \"display_id\": 0,\n          \"gender\": 0,\n          \"relation\": 0,\n          \"avatar_modifiers\": null,\n          \"membership\": 0,\n          \"status\": 0\n        },\n        \"title\": \"\u6b8b\u9177\u306a\u5929\u4f7f\u306e\u30c6\u30fc\u30bc\",\n        \"artist\": \"\u9ad8\u6a4b\u6d0b\u5b50\",\n        \"lyric\": \"\u84bc\u3044\u98a8\u304c\u3044\u307e\\r\\n\u80f8\u306e\u30c9\u30a2\u3092\u53e9\u3044\u3066\u3082\\r\\n\u79c1\u3060\u3051\u3092\u305f\u3060\u898b\u3064\u3081\u3066\",\n        \"next_lyric\": \"\u5fae\u7b11\u3093\u3067\u308b\u3042\u306a\u305f\"\n      }"
    )

    // 매치 상태를 저장하고 LiveData로 전달
    private fun dispatchMatchState(state: MatchState) {
        // Writes the state's serverState code back into the match, so later comparisons against
        // match.matchState see the state that was dispatched.
        match?.matchState = state.serverState
        roomRepository.saveMatchState(state)
        postMainLiveValue(stateLiveData, state)
    }

    private fun dispatchRoundStatus(state: LiveMGMatchState) {
        // Writes the status code back into match.roundStatus, which updateMatch compares against
        // before it dispatches a new round status.
        match?.roundStatus = state.serverState
        roomRepository.saveRoundStatus(state)
        postMainLiveValue(roundStatusLiveData, state)
    }

    // 대기/준비/매칭 시작 상태에서는 슬롯을 갱신하지 않는다
    private fun updatePlayerSlotsIfMatching(newPlayers: List<LiveMGMatchPlayer>) {
        // Slots stay untouched in None, Prepare and MatchStart. The check reads the state saved on
        // roomRepository, so it follows whatever dispatchMatchState saved last.
        val currentState = roomRepository.matchState
        if (currentState is MatchState.None || currentState is MatchState.Prepare || currentState == MatchState.MatchStart) {
            return
        }
        updatePlayerSlots(newPlayers)
    }

    // 고정 6인 슬롯 배치
    private fun updatePlayerSlots(newPlayers: List<LiveMGMatchPlayer>) {
        // A list of fewer than six players is padded to exactly six. After sorting by joinIndex,
        // slot i takes the head player if its joinIndex equals i, and otherwise an empty
        // LiveMGMatchPlayer with joinIndex i. Example: joinIndex 0 and 3 give [p0, empty1, empty2,
        // p3, empty4, empty5]. A head player whose joinIndex lies below the current i (a duplicate
        // or a negative value) is never taken, so it and every player after it get no slot.
        val slotPlayers = if (newPlayers.size < 6) {
            val temp = newPlayers.sortedWith { p1, p2 ->
                compareValues(p1.joinIndex, p2.joinIndex)
            }.toMutableList()

            val slots = mutableListOf<LiveMGMatchPlayer>()
            for (i in 0 until 6) {
                if (temp.isNotEmpty()) {
                    val first = temp.first()
                    if (first.joinIndex == i) {
                        slots.add(first)
                        temp.removeAt(0)
                    } else {
                        slots.add(LiveMGMatchPlayer(joinIndex = i))
                    }
                } else {
                    slots.add(LiveMGMatchPlayer(joinIndex = i))
                }
            }
            slots
        } else {
            // Six or more players are only sorted, so this list can be longer than six. The change
            // check below compares only its first six entries.
            newPlayers.sortedWith { p1, p2 ->
                compareValues(p1.joinIndex, p2.joinIndex)
            }
        }

        // 기존 슬롯과 비교해 변경 여부 확인
        var changed = false
        // Scans slots 0–5 against the saved players. A missing saved player, or a hasChanged
        // result for the new one, marks the list as changed and stops the scan. When nothing
        // changed, both the repository list and mySelf are left as they are.
        for (i in 0 until 6) {
            val currentPlayer = roomRepository.players?.getOrNull(i)
            val newPlayer = slotPlayers.getOrNull(i)
            if (currentPlayer != null && !currentPlayer.hasChanged(newPlayer)) {
                continue
            }
            changed = true
            break
        }

        if (changed) {
            roomRepository.players = slotPlayers
            mySelf =
                slotPlayers.firstOrNull { it.user?.uid == AccountManager.instance.currentUidOrFallback }
        }
    }

    // 내부 상태 매핑
    private fun syncMatchState(matchData: Match) {
        // Server match_state codes map to states: 0 to Prepare with reason match_update, 1 to
        // MatchStart, 2 to MatchSuccess built from selfUid, true and the match's players, and 3 to
        // Gaming with the roundInfo held at that moment. Any other code dispatches nothing.
        when (matchData.matchState) {
            0 -> dispatchMatchState(MatchState.Prepare(matchData, "match_update"))
            1 -> dispatchMatchState(MatchState.MatchStart)
            2 -> dispatchMatchState(
                MatchState.MatchSuccess(
                    LiveMGMatchingResult(
                        roomRepository.selfUid,
                        true,
                        matchData.players
                    )
                )
            )

            3 -> dispatchMatchState(MatchState.Gaming(roundInfo))
        }
    }

    // 초기화 / 퇴장
    private fun exitAllRooms() {
        // Clearing joinedRoomIds makes the next updateRoomIds join every listed room again instead
        // of diffing.
        matchRoom.exitAllMatchRooms()
        joinedRoomIds = null
    }

    // 내부 조회
    private fun findPlayerByUid(uid: String?): LiveMGMatchPlayer? {
        // A null or blank uid returns null without searching. The search runs only over the saved
        // slot list.
        if (uid.isNullOrBlank()) return null
        return roomRepository.players?.find { it.user?.uid == uid }
    }

    // 방 리스트 변경 (로컬 비교 + 조인/퇴장 API 조율)
    private fun updateRoomIds(temp: List<String>) {
        // The own id (selfUid) is removed before diffing. The first call joins every room. Later
        // calls exit the rooms no longer listed, then join the new ones. Example: joined [A, B]
        // and incoming [self, B, C] give exit [A] and join [C], and [B, C] is stored.
        val filterSelfList = temp.filter { it != roomRepository.selfUid }
        val currentList = joinedRoomIds
        if (currentList == null) {
            matchRoom.joinMatchRooms(filterSelfList)
        } else {
            val joinList = filterSelfList.filter { !currentList.contains(it) }
            val exitList = currentList.filter { !filterSelfList.contains(it) }
            matchRoom.exitMatchRooms(exitList)
            matchRoom.joinMatchRooms(joinList)
        }
        joinedRoomIds = filterSelfList
    }

    // 현재 매치 정보를 파라미터 맵으로 구성
    val matchParams
        get() :
        HashMap<String, String> {
            // Missing values become empty strings. is_match_outer_user is "1" only when the
            // LiveData holds true, and "0" otherwise, including when it is unset.
            return hashMapOf(
                "match_id" to (roomRepository.matchId ?: ""),
                "match_option" to (matchOptionLiveData.value?.toString() ?: ""),
                "is_match_outer_user" to if (outerUserLiveData.value == true) "1" else "0",
                "get_mic_way" to (getMicWayLiveData.value?.toString() ?: ""),
                "match_game_refer" to (matchRoom.matchGameRefer ?: "")
            )
        }

    // 라운드 값을 갱신하고 저장소에 반영
    fun setRound(value: Int) {
        // saveRound keeps the repository's round in step with this field.
        round = value
        roomRepository.saveRound(value)
    }

    // ============================ 원격 요청 ============================

    fun setMatchOptionRemote(matchOption: Int, listener: RequestListener? = null) {
        roomRepository.sendMatchOption(matchOption, listener)
    }

    fun setOuterUserRemote(withOther: Boolean, listener: RequestListener? = null) {
        // Only onResponse is overridden. outerUserLiveData takes the requested value once the
        // server answers, and then super passes the response on to the caller's listener.
        roomRepository.sendOuterUser(
            withOther,
            object : ForwardingRequestListener(listener) {
                override fun onResponse(
                    request: WebSocketRequest,
                    requestJson: JSONObject,
                    responseJson: JSONObject?
                ) {
                    outerUserLiveData.postValue(withOther)
                    super.onResponse(request, requestJson, responseJson)
                }
            })
    }

    fun endSing(listener: RequestListener? = null) {
        Logger2.withTag("match_sing_end").log("sing end")
        // The sing-end request goes out with the current match id and round before recording
        // stops.
        roomRepository.sendSingEnd(roomRepository.matchId ?: "", round, listener)
        // The upload runs only in the stopSingRecording callback, and only when the path is
        // non-null. It reads matchId, selfUid, the segment id and round at callback time, with
        // empty strings for missing ids.
        matchRoom.stopSingRecording { filePath ->
            Logger2.withTag("match_sing_end").log("sing end file path $filePath")
            if (filePath != null) {
                roomRepository.uploadSingRecord(
                    roomRepository.matchId ?: "",
                    roomRepository.selfUid ?: "",
                    roundInfo?.segment?.segmentId ?: "",
                    round,
                    filePath
                )
            }
        }
    }

    fun startSing() {
        Logger2.withTag("match_sing_end").log("sing start")
        // Only starts singing through matchRoom; no request is sent here.
        matchRoom.startMatchSing()
    }

    fun setMicOrderRemote(listener: RequestListener? = null) {
        roomRepository.sendMicOrder(listener)
    }

    fun setGetMicWayRemote(listener: RequestListener? = null) {
        roomRepository.sendGetMicWay(listener)
    }

    fun setMicRoundRemote(listener: RequestListener? = null) {
        roomRepository.sendMicRound(listener)
    }

    // ============================ 공개 게터 + 도메인 API ============================

    fun setCanJoinRemote(canJoin: Boolean, listener: RequestListener? = null) {
        roomRepository.sendCanJoin(canJoin, roomRepository.matchId ?: "", listener)
    }

    fun reset() {
        // Local fields and repository copies are cleared and the rooms are left before the None
        // states are posted, so observers receive None after the data is already gone.
        match = null
        roomRepository.setMatchData(null)
        mySelf = null
        roomRepository.players = null
        roundInfo = null
        // setRound(0) also saves 0 to the repository.
        setRound(0)
        joinedRoomIds = null
        exitAllRooms()
        dispatchRoundStatus(LiveMGMatchState.NoneState)
        dispatchMatchState(MatchState.None)
    }

    /**
     * Returns null when matchRoom has no owner. The ownerUid property reads it through a renamed
     * JVM getter.
     */
    fun getOwnerUid(): String? = matchRoom.matchRoomOwner?.uid

    /**
     * The manager leaves a prepared match that plays with other rooms (the view model's Prepare
     * branch): the matched rooms are left and the session goes back to no match.
     */
    fun cancelMatch() = reset()

    /** Matching is stopped while it runs: the other rooms are left and the match is prepared again. */
    fun stopMatch() {
        // Unlike reset, this keeps the match, players and round data. It only leaves the rooms and
        // posts Prepare with the current match.
        exitAllRooms()
        dispatchMatchState(MatchState.Prepare(match))
    }

    // The property form the game controller reads.
    val ownerUid: String?
        @JvmName("ownerUidValue") get() = getOwnerUid()

    /**
     * The JvmName keeps the property getter from clashing with the isSingleMode() function of the
     * same JVM name.
     */
    @get:JvmName("isSingleModeValue")
    val isSingleMode: Boolean get() = isSingleMode()
    /**
     * True only when the LiveData's value is 0; an unset value gives false.
     */
    fun isSingleMode(): Boolean = matchOptionLiveData.value == 0

    /** A round is under way (started, playing or ending). */
    fun isMatchActive(): Boolean = isInRound()

    /** Grabs the mic for the current round (the debug screen's button), as the game's grab does. */
    fun grabMic() = gameController.getCoreController().onGrabMic()

    /** The match widgets (life count and the like) show while a round is under way. */
    fun isWidgetEnabled(): Boolean = isMatchActive()

    /** Set when the match plays with users from other rooms; the controller then shows the play-with-others overlay. */
    val matchActiveLiveData: MutableLiveData<Boolean> get() = outerUserLiveData

    /**
     * GameStart, Gaming and GameEnd count as being in a round, and any other saved state returns
     * false.
     */
    fun isInRound(): Boolean = when (roomRepository.matchState) {
        is MatchState.GameStart,
        is MatchState.Gaming,
        is MatchState.GameEnd -> true
        else -> false
    }

    fun startMatchRemote(
        listener: RequestListener? = null
    ) {
        // Sends an empty match id when none is known.
        roomRepository.sendStartMatch(roomRepository.matchId ?: "", round, listener)
    }

    /**
     * The first snapshot, while match is null, is applied whole. Later snapshots are treated as
     * partial updates keyed by the fields present in matchJson.
     */
    fun updateMatch(matchData: Match?, matchJson: JSONObject?) {
        Logger2.withTag(tag).log("update match\n$matchJson")
        // matchData is used when given; otherwise matchJson is parsed into a Match with Gson.
        val newMatch =
            matchData ?: GsonUtils.getInstance().fromJson("$matchJson", Match::class.java)
        // The first snapshot stores the match and its id, maps the state, and posts option, mic
        // way and the outer-user flag. It then diffs the room list. Players and round status are
        // applied only when matchJson is null or carries those keys.
        if (match == null) {
            match = newMatch.also {
                roomRepository.matchId = it.matchId
            }
            // syncMatchState runs before the players are placed, and the placement checks the
            // saved match state. It also runs before roundInfo is set, so a Gaming state here
            // carries the roundInfo held before this snapshot (null after reset).
            syncMatchState(newMatch)
            matchOptionLiveData.postValue(newMatch.matchOption)
            getMicWayLiveData.postValue(newMatch.getMicWay)
            outerUserLiveData.postValue(newMatch.isMatchOuterUser)
            newMatch.roomIdList?.let { updateRoomIds(it) }
            if (matchJson == null || matchJson.has("players")) {
                newMatch.players?.let {
                    updatePlayerSlotsIfMatching(it.filterNotNull())
                }
            }
            if (matchJson == null || matchJson.has("round_status")) {
                roundInfo = newMatch.roundInfo
                // Round status codes 0–3 map to Start, Sing, Analyze and End states, and other
                // codes dispatch nothing. On the first snapshot the status is dispatched without
                // comparing it to the old one.
                val uiState = when (newMatch.roundStatus) {
                    0 -> LiveMGMatchState.StartState(roundInfo)
                    1 -> LiveMGMatchState.SingState(newMatch.singingUser, roundInfo)
                    2 -> LiveMGMatchState.AnalyzeState(newMatch.singingUser, roundInfo)
                    3 -> LiveMGMatchState.EndState(null, newMatch.singingUser, roundInfo)
                    else -> null
                }
                uiState?.let { dispatchRoundStatus(it) }
            }
            return
        }
        // From here on, each field is applied only when matchJson is null (a full object) or
        // contains its key. Each value is compared first, so unchanged fields post nothing.
        if (matchJson == null || matchJson.has("match_id")) {
            if (roomRepository.matchId != newMatch.matchId) {
                match?.matchId = newMatch.matchId
                roomRepository.matchId = newMatch.matchId
            }
        }
        if (matchJson == null || matchJson.has("match_state")) {
            // A changed code is stored before syncMatchState maps it to a dispatched state.
            if (match?.matchState != newMatch.matchState) {
                match?.matchState = newMatch.matchState
                syncMatchState(newMatch)
            }
        }
        if (matchJson == null || matchJson.has("match_option")) {
            // Compared with the LiveData value, not with match.matchOption.
            if (matchOptionLiveData.value != newMatch.matchOption) {
                match?.matchOption = newMatch.matchOption
                matchOptionLiveData.postValue(newMatch.matchOption)
            }
        }
        if (matchJson == null || matchJson.has("get_mic_way")) {
            if (getMicWayLiveData.value != newMatch.getMicWay) {
                match?.getMicWay = newMatch.getMicWay
                getMicWayLiveData.postValue(newMatch.getMicWay)
            }
        }

        if (matchJson == null || matchJson.has("is_match_outer_user")) {
            // The match field is always written, but the LiveData is posted only when its value
            // differs.
            match?.isMatchOuterUser = newMatch.isMatchOuterUser
            if (outerUserLiveData.value != newMatch.isMatchOuterUser) {
                outerUserLiveData.postValue(newMatch.isMatchOuterUser)
            }
        }

        // Stage id and begin time are copied without any dispatch.
        if (matchJson == null || matchJson.has("match_stage_id")) {
            match?.matchStageId = newMatch.matchStageId
        }

        if (matchJson == null || matchJson.has("room_id_list")) {
            newMatch.roomIdList?.let { updateRoomIds(it) }
        }

        if (matchJson == null || matchJson.has("players")) {
            newMatch.players?.let {
                updatePlayerSlotsIfMatching(it.filterNotNull())
            }
        }

        if (matchJson == null || matchJson.has("match_begin_time")) {
            match?.matchBeginTime = newMatch.matchBeginTime
        }
        if (matchJson == null || matchJson.has("round_status")) {
            // The round status is applied only when its code differs. A push with the same code
            // but a new singer or roundInfo changes nothing here; for example, status 1 followed
            // by another 1 posts no new SingState.
            if (match?.roundStatus != newMatch.roundStatus) {
                match?.roundStatus = newMatch.roundStatus
                roundInfo = newMatch.roundInfo
                val uiState = when (newMatch.roundStatus) {
                    0 -> LiveMGMatchState.StartState(roundInfo)
                    1 -> LiveMGMatchState.SingState(newMatch.singingUser, roundInfo)
                    2 -> LiveMGMatchState.AnalyzeState(newMatch.singingUser, roundInfo)
                    3 -> LiveMGMatchState.EndState(null, newMatch.singingUser, roundInfo)
                    else -> null
                }
                uiState?.let { dispatchRoundStatus(it) }
            }
        }
    }

    /**
     * Routes a socket push by command id from NetworkConstants and ignores a null payload. It
     * suspends while switching to Main for toasts and during the delays in the round-info and
     * game-end branches, so the calling coroutine waits for those.
     */
    suspend fun handleMatchMessage(
        command: Int,
        dataObject: JSONObject?
    ) {
        if (dataObject == null) return
        Logger2.withTag(tag).log("handle match msg command:$command\n$dataObject")

        val networkConstants = NetworkConstants.instance

        when (command) {
            // 모드(match_option) 변경
            networkConstants.getMatchOptionCmd() -> {
                // -1 marks a missing match_option and leaves the LiveData unchanged.
                val matchOption = dataObject.optInt("match_option", -1)
                if (matchOption != -1) {
                    if (matchOptionLiveData.value != matchOption) {
                        matchOptionLiveData.postValue(matchOption)
                        Logger2.withTag(tag).log("update matchMode, $matchOption")
                    }
                }
            }

            networkConstants.getRoomDocCmd() -> {
                val doc = dataObject.optString("doc")
                val room = dataObject.optJSONObject("room")
                val match = room?.optJSONObject("match")
                val getMicWay = match?.optInt("get_mic_way", -1) ?: -1
                // When doc is non-blank it only toasts the match manager, and get_mic_way is not
                // posted. The parsed get_mic_way is still used for the remain_uids check below.
                if (!doc.isNullOrBlank()) {
                    // 매니저에게만 doc 토스트 노출
                    if (matchRoom.isMatchManager) withContext(Dispatchers.Main) {
                        ToastUtils.toastMessage(App.context2, doc)
                    }
                } else if (getMicWay != -1) {
                    if (getMicWayLiveData.value != getMicWay) {
                        getMicWayLiveData.postValue(getMicWay)
                        Logger2.withTag(tag).log("update getMicWay, $getMicWay")
                    }
                }
                // When the mic way is 0, a logged-in user whose uid appears in remain_uids gets
                // the tip toast. An empty or missing list skips the scan.
                if (getMicWay == 0 && AccountManager.instance.isLoggedIn) {
                    val remainUidList = dataObject.optJSONArray("remain_uids")
                    if (remainUidList != null && remainUidList.length() > 0) {
                        var found = false
                        for (i in 0 until remainUidList.length()) {
                            val remainUid = remainUidList.optString(i)
                            if (AccountManager.instance.currentUidOrFallback == remainUid) {
                                found = true
                                break
                            }
                        }
                        if (found) withContext(Dispatchers.Main) {
                            ToastUtils.toastMessage(
                                App.context2,
                                App.context2.getString(R.string.next_match_set_get_way_tips)
                            )
                        }
                    }
                }
            }

            networkConstants.getOuterUserCmd() -> {
                // The has check is needed because optBoolean returns false for a missing key,
                // which would otherwise post false.
                if (dataObject.has("is_match_outer_user")) {
                    val withOther = dataObject.optBoolean("is_match_outer_user")
                    if (outerUserLiveData.value != withOther) {
                        outerUserLiveData.postValue(withOther)
                        Logger2.withTag(tag).log("update withOther, $withOther")
                    }
                }
            }

            // match 정보 변경 (리스트 + round)
            networkConstants.getRoomUpdateCmd() -> {
                val matchId = dataObject.optString("match_id")
                // A blank match_id leaves the saved id unchanged.
                if (matchId.isNotBlank()) {
                    if (roomRepository.matchId != matchId) roomRepository.matchId = matchId
                }
                if (dataObject.has("room_id_list")) {
                    val roomIdList: List<String>? =
                        GsonUtils.getInstance().fromJson<List<String>>(
                            dataObject.optJSONArray("room_id_list")?.toString(),
                            object : TypeToken<List<String>>() {}.type
                        )
                    // joinedRoomIds never holds the own id, so an incoming list that includes it
                    // never equals joinedRoomIds. Such a list always reaches updateRoomIds, which
                    // then diffs it. An empty list is ignored.
                    if (roomIdList != null && roomIdList.isNotEmpty() && joinedRoomIds != roomIdList) {
                        updateRoomIds(roomIdList)
                    }
                }
                // -1 marks a missing round, and an unchanged round is not saved again.
                val round = dataObject.optInt("round", -1)
                if (round != -1 && this.round != round) {
                    setRound(round)
                }

                // 게임 중이 아니면 게임 시작 상태로 전환
                if (roomRepository.matchState !is MatchState.Gaming) {
                    match?.matchState = 3
                    match?.matchBeginTime =
                        ServerConfig.currentTime(TimeUnit.SECONDS)
                    dispatchMatchState(MatchState.GameStart)
                }

            }
            // 매치 상태 변경
            networkConstants.getMatchStateCmd() -> {
                val matchState = dataObject.optInt("match_state", -1)
                if (matchState != -1) {
                    match?.matchState = matchState
                }
                // Any code other than MatchStart's, including a missing one, ends at Prepare with
                // reason match_cancel. A state that is already the same is not dispatched again.
                if (matchState == MatchState.MatchStart.serverState) {
                    if (roomRepository.matchState !is MatchState.MatchStart) {
                        dispatchMatchState(MatchState.MatchStart)
                    }
                } else {
                    if (roomRepository.matchState !is MatchState.Prepare) {
                        dispatchMatchState(MatchState.Prepare(match, "match_cancel"))
                    }
                }

                val toast = dataObject.optString("toast")
                if (toast.isNotBlank()) withContext(Dispatchers.Main) {
                    ToastUtils.toastMessage(App.context2, toast)
                }
            }

            // 매칭 결과
            networkConstants.getMatchResultCmd() -> {
                // The whole payload is parsed as the matching result.
                val matchResult = GsonUtils.getInstance()
                    .fromJson(dataObject.toString(), LiveMGMatchingResult::class.java)
                if (matchResult != null) {
                    val toast = dataObject.optString("toast")
                    if (toast.isNotBlank()) {
                        ToastUtils.toastMessage(App.context2, toast)
                    }
                    // isSuccess is nullable, and only true counts as success. Players go through
                    // updatePlayerSlots directly, because the state saved before MatchSuccess is
                    // dispatched would make updatePlayerSlotsIfMatching skip them.
                    if (matchResult.isSuccess == true) {
                        if (dataObject.has("players")) {
                            matchResult.players?.let {
                                updatePlayerSlots(it.filterNotNull())
                            }
                        }
                        dispatchMatchState(MatchState.MatchSuccess(matchResult))
                    } else {
                        // On failure, the match returns to Prepare with reason match_fail and the
                        // toast text, which may be empty.
                        dispatchMatchState(MatchState.Prepare(match, "match_fail", toast))
                    }
                }
            }
            // 시작 실패 → Prepare 상태로 복귀
            networkConstants.getStartFailCmd() -> {
                // A start failure always returns to Prepare with reason start_fail, whatever the
                // match_state code is.
                val matchState = dataObject.optInt("match_state", -1)
                if (matchState != -1) {
                    match?.matchState = matchState
                }
                dispatchMatchState(MatchState.Prepare(match, "start_fail"))

                val reason = dataObject.optString("reason")
                if (reason.isNotBlank()) withContext(Dispatchers.Main) {
                    ToastUtils.toastMessage(App.context2, reason)
                }
            }
            // 라운드 정보
            networkConstants.getRoundInfoCmd() -> {
                val roundInfo = GsonUtils.getInstance()
                    .fromJson(dataObject.toString(), LiveMGMatchInfoRes::class.java)
                if (roundInfo != null) {
                    // Players in a round-info push are always placed, whether or not the round is
                    // new.
                    roundInfo.players?.let {
                        updatePlayerSlots(it.filterNotNull())
                    }
                    // A new round is detected by roundIndex. For example, a held index of 2 and a
                    // pushed 3 store the new info, save round 3 and post StartState.
                    if (this.roundInfo?.roundIndex != roundInfo.roundIndex) {
                        this.roundInfo = roundInfo

                        roundInfo.roundIndex?.also { setRound(it.toInt()) }
                        dispatchRoundStatus(LiveMGMatchState.StartState(roundInfo))
                        // With match option 1, TurnState for the turn user follows StartState
                        // after a 100 ms delay.
                        if (match?.matchOption == 1) {
                            // 잠시 후 차례 유저 상태로 전환
                            delay(100L)
                            dispatchRoundStatus(
                                LiveMGMatchState.TurnState(
                                    roundInfo.turnUser,
                                    roundInfo
                                )
                            )
                        }

                    } else if (this.roundInfo?.turnUser == null && roundInfo.turnUser != null) {
                        this.roundInfo = roundInfo
                        if (match?.matchOption == 1) {
                            dispatchRoundStatus(
                                LiveMGMatchState.TurnState(
                                    roundInfo.turnUser,
                                    roundInfo
                                )
                            )
                        }
                    }
                }
            }

            // 게임 종료
            networkConstants.getGameEndCmd() -> {
                val res = GsonUtils.getInstance()
                    .fromJson(dataObject.toString(), LiveMGEndRes::class.java)
                if (res != null) {
                    // GameEnd is posted first; then reset runs on Main, clearing the match and
                    // posting None.
                    dispatchMatchState(MatchState.GameEnd(res))

                    withContext(Dispatchers.Main) {
                        reset()
                    }
                }

                // 잠시 후 준비 상태로 되돌린다
                delay(500L)
                if (match?.matchState != 0) {
                    match?.matchState =
                        0
                    dispatchMatchState(MatchState.Prepare(match, "game_end"))
                }

            }

            // 라운드 상태
            networkConstants.getRoundStatusCmd() -> {
                val res = GsonUtils.getInstance()
                    .fromJson(dataObject.toString(), LiveMGRoundInfoRes::class.java)
                // The singer is taken from the current AnalyzeState and is null in any other
                // state.
                val trace = (roomRepository.roundStatus as? LiveMGMatchState.AnalyzeState)?.user
                if (res != null) dispatchRoundStatus(
                    LiveMGMatchState.EndState(
                        res,
                        trace,
                        roundInfo
                    )
                )
                res?.players?.let { updatePlayerSlots(it.filterNotNull()) }
                // The pushed round status code is copied into the match without another dispatch.
                res?.roundStatus?.also { match?.roundStatus = it }
            }

            // A grab push posts GrabState with the held roundInfo and reads nothing from the
            // payload.
            networkConstants.getGrabCmd() -> dispatchRoundStatus(
                LiveMGMatchState.GrabState(
                    roundInfo
                )
            )

            networkConstants.getWhoGetMicCmd() -> {
                val info = GsonUtils.getInstance()
                    .fromJson(dataObject.toString(), LiveMGWhoGetMicRes::class.java)
                // The singer is looked up among the saved slots by uid. An unknown or blank uid
                // posts SingState with a null user.
                if (info != null) dispatchRoundStatus(
                    LiveMGMatchState.SingState(
                        findPlayerByUid(info.uid),
                        roundInfo
                    )
                )
            }

            networkConstants.getSingStartCmd() -> {
                // A sing-start push moves to AnalyzeState and carries the user from the current
                // SingState, or null in any other state.
                val trace = (roomRepository.roundStatus as? LiveMGMatchState.SingState)?.user
                dispatchRoundStatus(LiveMGMatchState.AnalyzeState(trace, roundInfo))
            }

            networkConstants.getSingEndCmd() -> {
            }

            networkConstants.getIgnoredMatchCmd() -> {
            }
        }
    }
}
