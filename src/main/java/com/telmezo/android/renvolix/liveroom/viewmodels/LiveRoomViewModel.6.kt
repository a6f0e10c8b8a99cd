/*
 * Keeps the live room screen's LiveData in step with the room repository's flows, plus one
 * websocket push flow. Its one method, handleFlow, registers one collector per flow in
 * viewModelScope, so they all stop when the view model is cleared. Most handlers simply forward
 * the emitted value. Others drop repeats by comparing against cached owner and presenter uids or
 * current LiveData values, or they run follow-up work such as avatar refreshes, mic state changes
 * and player control. roomRepository must be assigned before handleFlow runs, and the handlers
 * read onLive and the mic and role helpers at the moment each value arrives.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.media.AudioManager
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.telmezo.android.renvolix.avatar.control.AutoAnimationHelper
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.websocket.pushStateFlow
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.avatar.AvatarSession
import com.telmezo.android.renvolix.liveroom.jank.JankLiveData
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.media.PokePlayerJni
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.utils.collectInScope
import com.telmezo.android.renvolix.utils.isStateTwo
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.postMainLiveValue
import com.telmezo.android.renvolix.utils.postMainUnPeekValue
import com.telmezo.android.renvolix.utils.postValueIfChanged
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.match.MatchRoomCallback
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import socket.SocketListener

/*
 * The live room view model wires the repository and websocket flows
 * to the live data that the room screen observes. It also holds the room state
 * fields that those flows update.
 */
class LiveRoomViewModel : ViewModelWithExceptionHandler(),
    PokePlayerJni.NativeRecorderListener, PokePlayerStatusListener,
    LifecycleObserver, AudioManager.OnAudioFocusChangeListener, SocketListener, MatchRoomCallback {

    /**
     * Read by the httpLiveRoomFlow handler: when true, the room is started through
     * roomRepository.startLiveWithRoom; when false, startLiveLiveData is posted true so the screen
     * starts it instead.
     */
    var onLive = false
    /**
     * Uid of the owner last posted to ownerLiveData. The ownerFlow handler posts only when the
     * incoming uid differs, so repeated emissions of the same owner are dropped. Null owners are
     * skipped entirely and leave this unchanged.
     */
    private var ownerUserUid: String? = null
    /**
     * Uid of the presenter last posted. The presenterFlow handler skips null presenters and
     * unchanged uids, so the avatar sing icon is refreshed only when the presenter actually
     * changes.
     */
    private var presenterUserUid: String? = null
    /**
     * Must be assigned before handleFlow is called, because every collector there calls into it.
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var roomRepository: LiveRoomRepository
    /**
     * Fed on each roomFreeFlow emission without any comparison to the previous value.
     */
    val isRoomFreeLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Filled from echoOnFlow, while the next field is filled from echoEnableFlow. Both forward
     * every emission unchanged.
     */
    val isEchoOnLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val isEchoEnableLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Filled from ownerOfflineFlow, with a null emission treated as false.
     */
    val isOwnerOffline: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Filled from muteFlow through postValueIfChanged.
     */
    var isMuteLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val showMCInviteDialog: UnPeekLiveData<User> = UnPeekLiveData()
    /**
     * Set when the room enter flow emits. It is true only if AccountManager.profileExtra exists
     * and its consumeCnt is above 0. A null profile or a null count falls back to 0 and gives
     * false.
     */
    val isMeCharged: MutableLiveData<Boolean> = MutableLiveData()

    companion object

    /**
     * Each call starts a fresh set of collectors, so every emission is handled once per call.
     * roomRepository must already be set.
     */
    private fun handleFlow() {
        // Unlike the flows below, diamondViewFlow is collected through launchInCoroutine into a
        // DiamondViewCollector that is handed this view model, so that collector's own logic
        // handles each value.
        launchInCoroutine {
            roomRepository.diamondViewFlow().collect(DiamondViewCollector(this@LiveRoomViewModel))
        }
        // player flow
        roomRepository.streamIsSingFlow().collectInScope(viewModelScope) { isStreamSing ->
            streamIsSingLiveData.postMainLiveValue(isStreamSing)
        }
        
        roomRepository.streamSongIdFlow().collectInScope(viewModelScope) { streamSongId ->
            streamSongIdLiveData.postMainLiveValue(streamSongId)
        }
        
        roomRepository.streamSongProgressMsFlow().collectInScope(viewModelScope) { songProgressMs ->
            streamSongProgressMsLiveData.postMainLiveValue(songProgressMs)
        }
        
        roomRepository.chatMicRemainCountFlow().collectInScope(viewModelScope) { remainCount ->
            chatMicRemainCountLiveData.postMainLiveValue(remainCount)
        }
        
        roomRepository.roomUsersFlow().collectInScope(viewModelScope) { roomUsers ->
            roomUsersLiveData.postMainLiveValue(roomUsers)
        }
        
        roomRepository.roomLevelFlow().collectInScope(viewModelScope) {
            roomLevelLiveData.postMainLiveValue(it)
        }
        
        roomRepository.familyFlow().collectInScope(viewModelScope) {
            familyLiveData.postMainLiveValue(it)
        }
        
        // The current mic user is posted first, then showTopMenuForSinger runs. All avatar work
        // below is gated on avatarSession.updateCurrentId returning true for the new uid.
        roomRepository.currentMicUserFlow().collectInScope(viewModelScope) { current ->
            currentMicUserLiveData.postValueIfChanged(current)
            showTopMenuForSinger(current)
            if (avatarSession.updateCurrentId(current?.user?.uid)) {
                // When the local account holds the mic, the default avatar action starts in this
                // room with needRecord false. When someone else holds it, the top menu is cleared.
                // If current or its user is null, neither branch acts, so the menu is left as it
                // was.
                if (AccountManager.isSameUid(current?.user?.uid)) {
                    AutoAnimationHelper.startAnimation(
                        avatarSession.avatarControl,
                        roomRepository.roomSnapshot.roomId,
                        AvatarSession.defaultActionId(),
                        needRecord = false
                    )
                } else {
                    // Another user is on the mic: hide the top menu
                    if (current?.user?.uid != null) {
                        val show = Triple(false, false, false)
                        updateShowTopMenu(show)
                    }
                }
                // These avatar refreshes run in this order on every accepted mic-user change,
                // whichever branch ran above. The sing icon is then updated from the role mic
                // state currently held.
                avatarSession.showAvatarSettingDialog()
                
                avatarSession.changeControlActionsBlack()
                avatarSession.needShowAvatarClickTip()
                avatarSession.changeAvatarControlPartUiState()

                // 当有变化之后,更新头像mark显示状态
                avatarSession.updateAvatarSingIcon(roleMicStateLiveData.value)
            }
        }
        
        roomRepository.presenterFlow().collectInScope(viewModelScope) { presenter ->
            presenter?.let {
                // A repeated presenter uid is ignored. This prevents duplicate posts and redundant
                // avatar icon refreshes.
                if(presenterUserUid != it.uid) {
                    presenterUserUid = it.uid
                    presenterLiveData.postMainLiveValue(presenter)
                    avatarSession.updateAvatarSingIcon(roleMicStateLiveData.value)
                }
            }
        }
        
        roomRepository.roomStatusFlow().collectInScope(viewModelScope) {
            roomStatusLiveData.postMainLiveValue(it)
        }
        
        // On every mic list change, the chat mic cache is refreshed before the list is posted. The
        // avatar tip, sing icon, top menu and setting dialog are then reset in sequence.
        roomRepository.chatMicListFlow().collectInScope(viewModelScope) {
            roomRepository.refreshChatMicCache()
            chatMicListLiveData.postMainLiveValue(it)
            avatarSession.needShowAvatarClickTip()
            avatarSession.updateAvatarSingIcon(roleMicStateLiveData.value)
            avatarSession.resetTopMenu()
            avatarSession.showAvatarSettingDialog()
            // If the local user is on no mic after the change, all three top-menu flags are
            // cleared.
            if (!isMeOnAnyMic()) {
                val show = Triple(false, false, false)
                updateShowTopMenu(show)
            }
        }

        // match mode
        roomRepository.matchPlayersFlow().collectInScope(viewModelScope) {
            matchSession.playersLiveData().postMainLiveValue(it)
        }

        roomRepository.roomNoticeFlow().collectInScope(viewModelScope) {
            roomNoticeLiveData.postMainLiveValue(it)
        }
        
        roomRepository.micUserMultiFlow().collectInScope(viewModelScope) {
            micUserMultiLiveData.postMainLiveValue(it)
        }
        
        roomRepository.backgroundUrlFlow().collectInScope(viewModelScope) {
            backGroundUrlLiveData.postValueIfChanged(it)
        }
        
        roomRepository.remainTimeFlow().collectInScope(viewModelScope) {
            remainTimeLiveData.postMainLiveValue(it)
        }
        
        roomRepository.upTimeFlow().collectInScope(viewModelScope) {
            upTimeLiveData.postMainLiveValue(it)
        }

        roomRepository.matchEventFlow().collectInScope(viewModelScope) {
            matchSession.handleMatchEvent(it.first, it.second)
        }
        
        // distinctUntilChanged lets equal consecutive types through only once. For emissions 1, 1,
        // 2 the body runs for 1 and 2 only, so the height update and cache refresh are not
        // repeated.
        roomRepository.playWayTypeFlow().distinctUntilChanged().collectInScope(viewModelScope) { type ->
            JankLiveData.jankItemStateLiveData().postValueIfChanged(type)
            // The pair holds the emitted type and whatever roomRepository.currentPlayWayType
            // returns at that moment.
            playWayTypeLiveData.postValueIfChanged(Pair(type, roomRepository.currentPlayWayType()))
            updateHeight()
            roomRepository.refreshChatMicCache()
        }
        
        roomRepository.ownerCurrentSongFlow().collectInScope(viewModelScope) {
            ownerCurrentSongLiveData.postMainLiveValue(it)
        }
        
        roomRepository.showTimeUserFlow().collectInScope(viewModelScope) {
            // The user is posted only when its uid differs from the one currently held. Two null
            // uids compare equal, so a null after null is skipped.
            if (showTimeManagerEffect.value?.user?.uid != it?.user?.uid) {
                showTimeManagerEffect.postMainLiveValue(it)
            }
        }
        
        roomRepository.liveModeFlow().collectInScope(viewModelScope) {
            liveModeLiveData.postValueIfChanged(it)
        }
        
        roomRepository.muteFlow().collectInScope(viewModelScope) {
            isMuteLiveData.postValueIfChanged(it)
        }
        roomRepository.liveMoodEffectFlow().collectInScope(viewModelScope) {
            liveMoodEffectLiveData.postValueIfChanged(it)
        }
        roomRepository.userMicReqTypeFlow().collectInScope(viewModelScope) {
            userMicReqTypeLiveData.postMainLiveValue(it)
        }
        roomRepository.moodTimeFlow().collectInScope(viewModelScope) {
            // checkMoodTime runs on every mood time emission; the value itself is not used.
            checkMoodTime()
        }
        roomRepository.liveEffectExtrasFlow().collectInScope(viewModelScope) {
            // New extras are posted only when they differ from the current value, and
            // checkMoodTime is re-run only in that case.
            if (liveEffectTypeExtras.value != it) {
                liveEffectTypeExtras.postValue(it)
                checkMoodTime()
            }
        }
        roomRepository.roomTypeFlow().collectInScope(viewModelScope) {
            roomTypeLiveData.postValueIfChanged(it)
        }
        roomRepository.liveRoomFlow().collectInScope(viewModelScope) { room ->
            checkRelayGifts(room)
        }
        roomRepository.httpLiveRoomFlow().collectInScope(viewModelScope) {
            // On each HTTP room load, the owner is put in role mic state 2 and unmuted, and
            // everyone else gets state 0. enterCheck then runs in both cases.
            if (isOwner()) {
                updateRoleMicState(2)
                updateIsMute(false)
            } else {
                updateRoleMicState(0)
            }
            enterCheck()
            // When the room type passes isStateTwo and the chat mic is empty, the handler stops
            // after enterCheck, and neither live start path below runs.
            if (isStateTwo(roomType) && chatMicEmpty()) return@collectInScope
            if (onLive) {
                roomRepository.startLiveWithRoom(it)
            } else {
                startLiveLiveData.postMainUnPeekValue(true)
            }
        }
        roomRepository.httpLiveRoomEnterFlow().collectInScope(viewModelScope) {
            val card = AccountManager.profileExtra
            val isCharged = (card?.consumeCnt ?: 0) > 0
            if (isCharged) {
                LiveRoomLog.logLoveGiftBanner()
            }
            isMeCharged.postMainLiveValue(isCharged)
            showHeartGiftQuickSend.postMainLiveValue(isCharged)
            requestCommonDialog()
            // Only for visit_source 32, is_level_event is collected with an empty body. Its values
            // are discarded, so only the flow's own work takes effect.
            if (visit_source == 32) {
                launchCoroutine {
                    is_level_event().collect { }
                }
            }
        }
        roomRepository.roomTagsFlow().collectInScope(viewModelScope) {
            roomTagsLiveData.postMainLiveValue(it)
        }
        roomRepository.ownerOfflineFlow().collectInScope(viewModelScope) {
            // A null emission is stored as false.
            isOwnerOffline.postValueIfChanged(it ?: false)
        }
        roomRepository.topUsersFlow().collectInScope(viewModelScope) {
            topUserLiveData.postMainLiveValue(it)
        }
        roomRepository.ownerFlow().collectInScope(viewModelScope) {
            it?.let { user ->
                if (user.uid != ownerUserUid) {
                    ownerUserUid = user.uid
                    ownerLiveData.postMainLiveValue(user)
                }
            }
        }
        roomRepository.roomIdFlow().collectInScope(viewModelScope) {
            roomIdLiveData.postValueIfChanged(it)
        }
        roomRepository.meChatMicStatusFlow().collectInScope(viewModelScope) {
            meChatMicStatusLiveData.postMainLiveValue(it)
        }
        // Any room chat mic off clears the current song. A user no longer on the chat mic goes
        // through micOffOpt. A user still on it is set to role mic state 2, the music track is
        // switched off and the player is paused.
        roomRepository.roomChatMicOffFlow().collectInScope(viewModelScope) {
            updateCurrentSong(null)
            if (!isMeOnChatMic()) {
                micOffOpt()
            } else {
                updateRoleMicState(2)
                switchMusicTrack(false)
                pausePlayer()
            }
        }
        roomRepository.chatMicOffFlow().collectInScope(viewModelScope) {
            onChatMicOff(it)
        }
        roomRepository.normalChatMicOffFlow().collectInScope(viewModelScope) {
            logNormalChatMicOffEvent(it.first, it.second)
        }
        roomRepository.matchChatMicOffFlow().collectInScope(viewModelScope) {
            logMatchChatMicOffEvent(it.second)
        }
        roomRepository.chatMicOffEventFlow().collectInScope(viewModelScope) {
            logChatMicOffEvent(it.first, it.second)
        }
        roomRepository.countDownFlow().collectInScope(viewModelScope) {
            // The countdown is started only for the owner or the presenter; other users ignore
            // this event.
            if (isOwner() || isPresenter()) {
                countDownTimerManager.startCountDown()
            }
        }
        roomRepository.micOnFlow().collectInScope(viewModelScope) {
            micOnOpt(it)
        }
        roomRepository.multiMicInviteFlow().collectInScope(viewModelScope) {
            // Invites are forwarded only when the sender uid matches the owner or the presenter.
            // For example, with the owner uid "a" and the presenter uid "b", an invite from "c" is
            // dropped.
            if (owner?.uid != it.uid && presenter?.uid != it.uid) return@collectInScope
            multiMicInviteLiveData.postMainLiveValue(it)
        }
        roomRepository.otherMsgFlow().collectInScope(viewModelScope) {
            handleOtherMsg(it.first, it.second)
        }
        roomRepository.newChatMicRequestCountFlow().collectInScope(viewModelScope) {
            updateNewChatMicRequestCount(it)
        }
        roomRepository.micInviteFlow().collectInScope(viewModelScope) {
            dealWithMicInvite(it.first, it.second)
        }
        roomRepository.giftAnimationFlow().collectInScope(viewModelScope) {
            onShowGiftAnimation(it.first, it.second)
        }

        roomRepository.luckyBagFlow().collectInScope(viewModelScope) {
            canShowLuckyBagLiveData.postMainLiveValue(it)
        }
        roomRepository.ownerGuideFlow().collectInScope(viewModelScope) {
            // Owner guide messages are posted only when the local user is the owner; others
            // discard them.
            if (isOwner()) {
                ownerGuideMsgLiveData.postMainLiveValue(it)
            }
        }
        roomRepository.roomEnterEffectFlow().collectInScope(viewModelScope) {
            newJoin.value = it
        }
        roomRepository.roleMicStateFlow().collectInScope(viewModelScope) {
            // The sing icon is updated with the emitted state itself, not with
            // roleMicStateLiveData.value, which a post may not have updated yet.
            roleMicStateLiveData.postMainLiveValue(it)
            avatarSession.updateAvatarSingIcon(it)
        }
        roomRepository.micUserMicOffFlow().collectInScope(viewModelScope) {
            updateMicUserMicOffState(it)
        }
        roomRepository.otherUserMicOffFlow().collectInScope(viewModelScope) {
            updateOtherUserMicOffState(it.first, it.second, it.third)
        }
        roomRepository.wsDismissFlow().collectInScope(viewModelScope) {
            onReceiveWSDismiss(it.first, it.second)
        }
        roomRepository.userStatusCommandFlow().collectInScope(viewModelScope) {
            commandForUserStatusLiveData.postMainLiveValue(it)
        }
        roomRepository.roomInfoUpdateFlow().collectInScope(viewModelScope) {
            onUpdateInfo(it)
        }
        roomRepository.roomFreeFlow().collectInScope(viewModelScope) {
            isRoomFreeLiveData.postMainLiveValue(it)
        }
        roomRepository.receiveThanksFlow().collectInScope(viewModelScope) {
            showReceiveThanks.postMainLiveValue(true)
        }
        roomRepository.showEffectFlow().collectInScope(viewModelScope) {
            showEffectAnimation(it)
        }
        roomRepository.roomRankFlow().collectInScope(viewModelScope) {
            onRankChanged(it.first, it.second)
        }
        roomRepository.roomLevelUpFlow().collectInScope(viewModelScope) {
            // A new Pair is built from the emitted pair's two elements before being posted.
            roomLevelUp.postValue(Pair(it.first, it.second))
        }
        roomRepository.roomConfirmFlow().collectInScope(viewModelScope) {
            showRoomConfirmDialog.postMainUnPeekValue(true)
        }
        roomRepository.mcInviteFlow().collectInScope(viewModelScope) {
            showMCInviteDialog(it)
        }
        // 显示通知
        roomRepository.webSocketNoticeFlow().collectInScope(viewModelScope) {
            showWebSocketNoticeDialog(it)
        }
        roomRepository.familyUnreadFlow().collectInScope(viewModelScope) {
            familyUnreadApplyCountLiveData.postMainLiveValue(it)
        }
        roomRepository.echoOnFlow().collectInScope(viewModelScope) {
            isEchoOnLiveData.postMainLiveValue(it)
        }
        roomRepository.echoEnableFlow().collectInScope(viewModelScope) {
            isEchoEnableLiveData.postMainLiveValue(it)
        }
        roomRepository.singPitchFlow().collectInScope(viewModelScope) {
            singPitchLiveData.postMainLiveValue(it)
        }
        // The triple posted here comes from the repository. Elsewhere in this method,
        // updateShowTopMenu is called directly with all flags false.
        roomRepository.showTopMenuFlow().collectInScope(viewModelScope) {
            showTopMenuLiveData.postMainLiveValue(it)
        }
        roomRepository.christmasCarriageFlow().collectInScope(viewModelScope) {
            eventSession.carriageLiveData().postValueIfChanged(it)
        }
        roomRepository.pkInfoFlow().collectInScope(viewModelScope) {
            pkInfoLiveData.postMainLiveValue(it)
        }
        roomRepository.trafficIsShowFlow().collectInScope(viewModelScope) {
            trafficIsShowLiveData.postMainLiveValue(it)
        }
        roomRepository.fujiMountainFlow().collectInScope(viewModelScope) {
            updateFujiMountainView.postMainLiveValue(it)
        }
        roomRepository.hamburgerFlow().collectInScope(viewModelScope) {
            hamburgerLiveData.postValue(it)
        }
        roomRepository.wsCommonDialogFlow().collectInScope(viewModelScope) {
            showLiveWsCommonDialog.postValue(it)
        }
        roomRepository.chatMicOnFlow().collectInScope(viewModelScope) {
            // Each emission triggers chatMicOn with an empty completion callback, so nothing
            // follows once it finishes.
            chatMicOn { }
        }
        roomRepository.revokeMcFlow().collectInScope(viewModelScope) {
            onRevokeMC()
        }
        roomRepository.chatMicOnEventFlow().collectInScope(viewModelScope) {
            logChatMicOnEvent(it)
        }
        roomRepository.loungeInviteFlow().collectInScope(viewModelScope) {
            loungeInvite.postMainLiveValue(it)
        }
        roomRepository.roomFinishFlow().collectInScope(viewModelScope) {
            postRoomFinish(it)
        }
        roomRepository.roomInfoFlow().collectInScope(viewModelScope) {
            onGetRoomInfoSuccess(it)
        }
        roomRepository.ktvTopStyleFlow().collectInScope(viewModelScope) {
            ktvTopStyleNum.postValueIfChanged(it)
        }

        viewModelScope.launch {
            // pushStateFlow comes from the websocket layer, not from roomRepository. It is
            // collected with a plain launch into an AiGiftMessageCollector that is given this view
            // model.
            pushStateFlow.collect(AiGiftMessageCollector(this@LiveRoomViewModel))
        }
    }

}
