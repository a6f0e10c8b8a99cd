/*
 * Runs a live room screen on top of a shared LiveRoomRepository. enterRoom loads the room's ids,
 * role, type, scopes and chat helper into the repository, then joins by websocket attach or by
 * HTTP and starts the room timers. User actions such as choosing a song, the bottom control button
 * and mic invites are checked against room state. They then become UnPeekLiveData events for the
 * UI or calls on the match session. Every exit path goes through exitAndFinishWithWait, which
 * marks the repository as exiting, calls exitRoom and then runs a finish action that posts events
 * and closes the screen.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import app.eventbus.EventBusHelper
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.core.LiveListener
import com.telmezo.android.renvolix.live.core.LiveStream
import com.telmezo.android.renvolix.liveroom.LiveRoomChatMsgHelper
import com.telmezo.android.renvolix.liveroom.LiveRoomTimers
import com.telmezo.android.renvolix.liveroom.RoomIdHolder
import com.telmezo.android.renvolix.liveroom.RoomMode
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.match.MatchRoomActions
import com.telmezo.android.renvolix.liveroom.match.MatchState
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.media.PokePlayerJni
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.utils.RoomPreferences
import com.telmezo.android.renvolix.utils.isValueOne
import com.telmezo.android.renvolix.utils.toastAppResourceDefault
import com.telmezo.android.renvolix.utils.toastCenterString
import com.telmezo.android.renvolix.utils.toastResourceDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import socket.SocketListener

class LiveRoomViewModel :
    ViewModelWithExceptionHandler(),
    PokePlayerJni.NativeRecorderListener,
    PokePlayerStatusListener,
    LifecycleObserver,
    AudioManager.OnAudioFocusChangeListener,
    SocketListener,
    MatchRoomActions {

    companion object

    /**
     * Set by dealWithMicInvite: true only when the invite comes from the current presenter and
     * that presenter is not the owner.
     */
    private var isPresenterInviteOrMicOff: Boolean = false
    /** 上麦结束保存 */
    private var isSavingSong: Boolean = false

    /** ^----------------------. 通用变量相关 .----------------------^ **/
    /** 直播间数据仓库 **/
    var roomRepository: LiveRoomRepository
        private set

    /** 计时器等的管理 **/
    private var countDownTimerManager: LiveRoomTimers

    /** 房间 ID **/
    var roomId: String = ""
        /**
         * Empty until enterRoom copies its argument in; the owner's finish action posts it inside
         * a RoomIdHolder.
         */
        private set

    /**
     * 通知是否点击点歌
     */
    private val showSingMcReturnDialog = UnPeekLiveData<Boolean>()

    /**
     * Posted true by chooseSong when the user is not an owner with a presenter and the avatar
     * check passes.
     */
    private val startChooseSongActivity = UnPeekLiveData<Boolean>()

    /**
     * Carries the other room users to the gift panel when chooseSong finds the balance used up.
     */
    private val startLiveRoomGiftFragment = UnPeekLiveData<ArrayList<User>>()
    private val chatMsgHelper: LiveRoomChatMsgHelper

    private var roomPageType: RoomMode

    /**
     * Cache from uid to relation value, filled only by successful fetches in checkUserFollow, so a
     * failed lookup is retried on the next call.
     */
    val relationMap: HashMap<String, Int> = HashMap()

    /**
     * Attached to each Liver built by createLiveRole.
     */
    private val liveController: LiveListener

    private var isExit = false

    @SuppressLint("CheckResult")
    fun checkUserFollow(uid: String, callback: ((relation: Int) -> Unit)?) {
        if (relationMap.containsKey(uid)) {
            launchCoroutineInMain {
                relationMap[uid]?.let { callback?.invoke(it) }
            }
        } else {
            // onError covers an exception thrown inside the coroutine; the second lambda handles a
            // failure reported by fetchRelation.
            launchCoroutineInMain(onError = { callback?.invoke(relationMap[uid] ?: 0) }) {
                roomRepository.fetchRelation(
                    uid,
                    { relation ->
                        relationMap[uid] = relation
                        callback?.invoke(relation)
                    },
                    { callback?.invoke(relationMap[uid] ?: 0) },
                )
            }
        }
    }


    fun chooseSong() {
        // Checks run in a fixed order: play-way block, balance, saving guard, then the
        // owner/presenter branch. Only the last two outcomes reach the log call.
        if (isValueOne(playWayType)) {
            toastResourceDefault(App.context, R.string.class_room_tip_cant_chose_song)
            return
        }

        /** 直播间余额不足, 提示并弹出礼物面板 **/
        if (remainTime <= 0 && roomType == 2) {
            toastCenterString(App.context, App.context.getString(R.string.FamilyKTV_DiamondLack))
            val users = ArrayList<User>()
            roomUsers?.filter {
                AccountManager.instance.isDifferentUser(it.user)
            }?.forEach {
                it.user?.let { user ->
                    users.add(user)
                }
            }
            startLiveRoomGiftFragment.postValue(users)
            return
        }

        if (isSavingSong) {
            return
        }

        // An owner in a room with a presenter gets the dialog event instead. The avatar check
        // applies only to the other branch.
        if (
            isOwner()
            && hasPresenter()
        ) {
            showSingMcReturnDialog.postValue(true)
        } else {
            /** avatar 检查通过，才跳去点歌页 **/
            if (!avatarSession.checkAvatarAccess()) {
                return
            }

            startChooseSongActivity.postValue(true)
        }
        LiveRoomLog.logChooseSong()
    }


    /**
     * 底部控制按钮，仅房主和主持人可用
     */
    fun clickControlBottom(context: Context) {
        // Anyone who is neither owner nor presenter is silently ignored.
        if (
            isOwner()
            || isPresenter()
        ) {
            // Both null and true cancel the match in Prepare; only an explicit false goes on to
            // the mic count check.
            val isIgnore = matchSession.outerUserLiveData.value
            when (matchGameState) {
                is MatchState.Prepare -> {
                    if (isIgnore != false) {
                        matchSession.cancelMatch()
                    } else {
                        /** 上麦人数需在 [2-6] 之间 **/
                        val micNum: Int = chatMicList?.size ?: 0
                        if (micNum < 2 || micNum > 6) {
                            toastAppResourceDefault(R.string.match_game_not_enough_mic)
                            return
                        }
                        matchSession.startMatch()
                    }
                }
                is MatchState.MatchStart -> {
                    matchSession.stopMatch()
                }
                else -> {
                }
            }
        }
    }

    /** ^----------------------. websocket相关 .----------------------^ **/

    fun collectWsState() {
        // Passes viewModelScope so collection is cancelled when the ViewModel is cleared, and
        // passes this ViewModel as the SocketListener.
        roomRepository.collectWebSocket(viewModelScope, this)
    }

    fun confirmExit(keepRunning: Boolean, finishReason: Int, closeType: Int) {
        // The exiting flag is set before the coroutine starts, so it is already set while the logs
        // and the exit run.
        roomRepository.setExiting(true)
        viewModelScope.launch {
            LiveRoomLog.logKtvQuitYes()
            LiveRoomLog.logQuitRoom(roomType, isOwner(), isPresenter())
            // When keepRunning is false, the exit waits for success only when visit_source is 27.
            // The saved owner room id is then cleared whether or not that exit succeeded.
            if (!keepRunning) {
                if (visit_source == 27) {
                    exitAndFinishWithWait(closeType, finishReason, true)
                } else {
                    exitAndFinishWithWait(closeType, finishReason)
                }
                if (isOwner()) {
                    startLiveRoomFinishActivity.postValue(true)
                }
                RoomPreferences.instance.saveOwnerRoomId(App.context, null)
                recordFollowStayDuration()
            } else {
                // When keepRunning is true, closeType is always 5 and the exit always waits. If it
                // fails, the saved room id and the stay duration are left untouched.
                val reasonPosition = finishReason
                val isExitDone = exitAndFinishWithWait(5, reasonPosition, true)
                if (!isExitDone) {
                    return@launch
                }
                RoomPreferences.instance.saveOwnerRoomId(App.context, null)
                recordFollowStayDuration()
            }
        }
    }

    ////////////////////////////////////////////////////////////
    /////////////// Init LiveRole ////////////////////////////
    ///////////////////////////////////////////////////////////

    fun createLiveRole(liveStream: LiveStream) {
        val currentLiver = Liver(
            liveStream,
            AccountManager.instance.getCurrentUidOrFallback(),
            true
        )
        roomRepository.setLiveRole(currentLiver)
        // The Liver is read back from the repository to attach the controller and the current
        // playWayType.
        roomRepository.getLiver()!!.setController(liveController)
        roomRepository.getLiver()?.setPlayType(playWayType)
        LiveRoomLog.logCreateRole()
    }


    ////////////////////////////////////////////////////////////////
    /////////////////////// 麦位操作相关 ////////////////////////////
    /////////////////////////////////////////////////////////////////

    suspend fun dealWithMicInvite(inviteType: Int, fromUid: String) {
        // The flag is computed on the caller's thread before the switch. For example, presenter
        // "u1", owner "u2" and fromUid "u1" give true; if "u1" is also the owner, the result is
        // false.
        isPresenterInviteOrMicOff = fromUid.isNotBlank() && (fromUid == presenter?.uid) && (fromUid != ownerUid)
        // handleMicInvite runs on Main, and its result is this function's return value.
        return withContext(Dispatchers.Main) {
            handleMicInvite(inviteType, fromUid)
        }
    }


    /**
     * 进入房间
     */
    @SuppressLint("CheckResult")
    fun enterRoom(
        roomId: String,
        ownerId: String,
        role: Int,
        feedPosition: String,
        roomType: Int,
        familyId: Long,
        updateRefer: String,
    ) {
        /** 记录房主的 ID **/
        roomRepository.setOwnerId(ownerId)

        /** 设置用户在该房间的信息(如在房间位置等) **/
        LiveRoomRepository.setFeedPosition(feedPosition)
        roomRepository.setFamilyId(familyId)
        roomRepository.setRole(role)
        roomRepository.setRoomType(roomType)
        roomRepository.setRoomInfo(roomId, updateRefer)
        this.roomId = roomId
        roomRepository.setRoomPageType(roomPageType)
        roomRepository.setScope(viewModelScope)
        roomRepository.setDispatchScope(viewModelScope)
        roomRepository.setChatMsgHelper(chatMsgHelper)
        // handleFlow runs only after the room info, scopes and chat helper have been set on the
        // repository.
        handleFlow()

        // Feed and square-feed rooms attach over the websocket; all other rooms join over HTTP.
        if (isFeedRoom() || isSquareFeedRoom()) {
            wsAttachRoom()
        } else {
            httpJoinRoom()
        }

        // The exit and entered flags are reset before the enter-timeout and update-check timers
        // start.
        isExit = false
        updateHasEnterRoom(false)
        countDownTimerManager.startEnterTimeout()
        countDownTimerManager.startRoomUpdateCheck()
    }

    override fun exitAllMatchRooms() {
        roomRepository.exitAllRooms()
    }

    override fun exitMatchRooms(roomIds: List<String>) {
        roomRepository.unsubscribeRooms(roomIds)
    }

    /**
     * With needWait, the finish action runs only when exitRoom returns true, and that value is
     * returned. Without needWait, exitRoom's result is ignored, the finish action always runs and
     * the result is true.
     */
    suspend fun exitAndFinishWithWait(closeType: Int, finishReason: Int, needWait: Boolean = false): Boolean {
        LiveRoomLog.logExitFinish()
        roomRepository.setExiting(true)
        // For a non-owner with visit_source 35, the song tab URL is posted only when finishReason
        // is 2 or 12, isTimeEnough holds and the room is normal.
        val finishAction = Runnable {
            if (isOwner()) {
                /** 房主退出直播间后，发送房间 ID 事件 **/
                EventBusHelper.instance.post(RoomIdHolder(roomId))
            } else if (visit_source == 35) {
                // 普通房间且时长足够时，退出后打开 K 歌 tab
                if ((finishReason == 2 ||
                            finishReason == 12) &&
                    isTimeEnough() && isNormalRoom()
                ) {
                    openUrlLiveData.postValue("local://root?tab=song_ktv")
                }
            }
            // A BrowserActivity on top is finished before the live room finish event is posted.
            if (KaraBaseActivity.currentActivity is BrowserActivity) {
                KaraBaseActivity.currentActivity?.finish()
            }
            finishLiveRoomActivity.postValue(true)
        }

        return if (needWait) {
            val isSuccess = exitRoom(closeType, finishReason)
            if (isSuccess) {
                finishAction.run()
            }
            isSuccess
        } else {
            exitRoom(closeType, finishReason)
            finishAction.run()
            true
        }
    }
}
