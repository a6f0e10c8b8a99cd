/*
 * Tracks the current match round for the local client and forwards each server round event to a
 * MatchGameListener. Each round handler first stores the round, acting user and singer, then
 * notifies the listener, then logs an analytics event. The event's parameters are built from that
 * fresh state. Actions such as grabbing the mic or ending a song are passed on to the
 * MatchSession. setSession must be called first; until then those calls do nothing and
 * isSelfInGame is false. roomUsers publishes the player list with each entry flagged by singer and
 * owner.
 */
package com.telmezo.android.renvolix.liveroom.match.game.core

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.match.LiveMGMatchInfoRes
import com.telmezo.android.renvolix.data.bean.match.LiveMGMatchPlayer
import com.telmezo.android.renvolix.data.bean.match.LiveMGRoundInfoRes
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.match.MatchSession

class MatchGameController(private val viewListener: MatchGameListener?) : RequestListener {

    /**
     * Filled only by updateRoomUsers; observers get a new list on each call.
     */
    val roomUsers = MutableLiveData<List<RoomUser>>()

    private var session: MatchSession? = null

    /**
     * Merged after the session's params, so extras win on duplicate keys, and the fixed keys
     * written later win over both.
     */
    private var extras: HashMap<String, String>? = null

    var matchInfo: LiveMGMatchInfoRes? = null
        private set
    var gameUser: User? = null
        private set
    /**
     * Set only by onRoundSing and cleared by the other round events. It feeds matchSingUid in
     * updateRoomUsers and current_sing_uid in events.
     */
    private var singerUser: User? = null

    /**
     * Read fresh from the session on each access, so it reflects the latest mySelf rather than a
     * snapshot.
     */
    private val currentPlayer get() = session?.mySelf

    fun setSession(session: MatchSession) {
        this.session = session
    }

    fun setExtras(extras: HashMap<String, String>) {
        this.extras = extras
    }

    /**
     * round event
     */


    fun reset(){
        matchInfo = null
        gameUser = null
    }

    fun onRoundAnalyze(user: LiveMGMatchPlayer?, round: LiveMGMatchInfoRes?){
        // State is assigned before the listener call and logging, so both see this round's values.
        this.matchInfo = round
        this.gameUser = user?.user
        singerUser = null
        viewListener?.onPlayerRoundStart(user, round)
        if(isSelfInGame()) {
            AppLog.logDevEventExtra("ktv_room", "user_round_state_analyze", buildEventParams())
        }
    }

    fun onRoundGrab(round: LiveMGMatchInfoRes?){
        this.matchInfo = round
        viewListener?.onRoundStart(round)
        if(isSelfInGame()) {
            AppLog.logDevEventExtra("ktv_room", "user_round_state_grab", buildEventParams())
        }
    }

    fun onRoundSing(user: LiveMGMatchPlayer?, round: LiveMGMatchInfoRes?){
        this.matchInfo = round
        this.gameUser = user?.user
        this.singerUser = user?.user
        viewListener?.onSingStart(user, round)
        if(isSelfInGame()) {
            AppLog.logDevEventExtra("ktv_room", "user_round_state_sing", buildEventParams())
        }
    }

    fun onQuestionShow(round: LiveMGMatchInfoRes?){
        this.matchInfo = round
        this.singerUser = null
        viewListener?.onRoundInfo(round)
        if(isSelfInGame()) {
            AppLog.logEvent(
                    "ktv_room",
                    "match_question_show",
                    buildEventParams().apply {
                        // A null round index or segment is logged as the string "null", not left
                        // out.
                        this["round"] = matchInfo?.roundIndex.toString()
                        this["segment"] = matchInfo?.segment?.segmentId.toString()
                        this["match_option"] = if (session?.isSingleMode == true) "0" else "1"
                    }
            )
        }
    }

    fun onRoundTurn(user: User?, round: LiveMGMatchInfoRes?){
        this.matchInfo = round
        this.gameUser = user
        this.singerUser = null
        viewListener?.onTurnChanged(user, round)
        if(isSelfInGame()) {
            AppLog.logDevEventExtra("ktv_room", "user_round_state_turn", buildEventParams())
        }
    }

    fun onQuestionAnswered(result: LiveMGRoundInfoRes?, user: LiveMGMatchPlayer?, round: LiveMGMatchInfoRes?){
        // State is cleared before notifying, so the event below reads round from the parameter
        // instead of matchInfo, and current_game_uid and current_sing_uid log "null".
        this.matchInfo = null
        this.gameUser = null
        this.singerUser = null
        viewListener?.onRoundResult(result, round)
        val shouldRecordEvent = result?.status == 3 || user?.user?.uid == AccountManager.getCurrentUidOrFallback()
        if(shouldRecordEvent) { // 答题结束事件 只记录自己或者 status 为 3
            AppLog.logEvent(
                    "ktv_room",
                    "match_question_answer",
                    buildEventParams().apply {
                        this["round"] = round?.roundIndex.toString()
                        this["segment"] = round?.segment?.segmentId.toString()
                        this["match_option"] = if (session?.isSingleMode == true) "0" else "1"
                        this["answer_result"] = result?.status.toString()
                    }
            )
        }
    }

    /**
     * Logs on every call, unlike the round events, which log only when self is in the game.
     */
    fun onSingEnd(fromUser: Boolean){
        session?.endSing(this)
        AppLog.logDevEventExtra("ktv_room", "user_sing_end", buildEventParams().apply {
            this["from_user"] = fromUser.toString()
        })
    }

    fun onStartSing(){
        session?.startSing()
        AppLog.logDevEventExtra("ktv_room", "user_start_sing", buildEventParams())
    }

    fun enterGame(beginTime: Long){
        viewListener?.onGameBegin(beginTime)
        if(isSelfInGame()) {
            AppLog.logEvent("ktv_room", "match_game_enter", buildEventParams())
        }
    }

    fun chooseSong(enable: Boolean){
        session?.setCanJoinRemote(enable, this)
        AppLog.logDevEventExtra("ktv_room", "choose_sing_song", buildEventParams().apply {
            this["enable"] = enable.toString()
        })
    }

    /**
     * Builds entries only from matchPlayers; the audience list is not read. A null or empty player
     * list publishes an empty list. Each entry captures the singer uid at call time, so calling
     * this before onRoundSing leaves matchSingUid null. Setting value directly requires the main
     * thread.
     */
    fun updateRoomUsers(matchPlayers: List<LiveMGMatchPlayer>?, audience: List<RoomUser>?){
        val users = mutableListOf<RoomUser>()
        val userIds = mutableListOf<String>()
        matchPlayers?.forEach {
            val roomUser = RoomUser(it.user)
            roomUser.matchPlayer = it
            roomUser.matchSingUid = singerUser?.uid
            // With no session, ownerUid is null, so only a player whose uid is also null gets
            // isOwner true.
            roomUser.isOwner = session?.ownerUid == it.user?.uid
            userIds.add(roomUser.user?.uid ?: "null_uid")
            users.add(roomUser)
        }
        roomUsers.value = users
    }

    fun onGrabMic(){
        session?.startMatchRemote(this)
        AppLog.logDevEventExtra("ktv_room", "user_grab_mic", buildEventParams())
    }

    /**
     * The JvmName keeps the property getter's JVM name distinct from the same-named function; the
     * same pattern repeats for the two properties below.
     */
    @get:JvmName("isSessionActiveValue")
    val isSessionActive: Boolean get() = isSessionActive()
    /**
     * True only when a session exists and its isSingleMode is true.
     */
    fun isSessionActive(): Boolean = session?.isSingleMode == true

    @get:JvmName("isLastRoundValue")
    val isLastRound: Boolean get() = isLastRound()
    /**
     * With no matchInfo, 0 is compared with null and gives false. With roundIndex 5 and totalRound
     * 5 it gives true.
     */
    fun isLastRound() = (matchInfo?.roundIndex ?: 0) == matchInfo?.totalRound

    @get:JvmName("isSelfInGameValue")
    val isSelfInGame: Boolean get() = isSelfInGame()
    /**
     * Null evicted or exit flags count as not in the game, because each must equal false
     * explicitly.
     */
    fun isSelfInGame() = currentPlayer != null && currentPlayer?.evicted == false && currentPlayer?.exit == false

    /**
     * Returns a new map on each call, so callers may add their own keys as the round handlers do.
     * Nullable values are turned into the string "null".
     */
    fun buildEventParams() : HashMap<String, String>{
        return HashMap<String, String>().apply {
            val sessionParams = session?.matchParams
            if(sessionParams != null) putAll(sessionParams)
            extras?.let { putAll(it) }
            this["current_sing_uid"] = singerUser?.uid.toString()
            this["current_game_uid"] = gameUser?.uid.toString()
            this["current_round"] = matchInfo?.segment?.segmentId.toString()
            this["self_player"] = currentPlayer?.user?.uid.toString()
            this["self_life_count"] = currentPlayer?.lifeCnt.toString()
            this["self_evicted"] = currentPlayer?.evicted.toString()
            this["self_exit"] = currentPlayer?.exit.toString()
            this["self_in_which_room"] = currentPlayer?.inWhichRoom.toString()
            this["self_join_index"] = currentPlayer?.joinIndex.toString()
        }
    }

    companion object

}
