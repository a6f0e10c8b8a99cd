/*
 * Runs the state behind a live singing room screen. It turns received gifts into queued effect
 * animations, picks which exit dialog to raise from the user's role and room type, steps through
 * the relay-gift queue, and opens the live stream on an IO coroutine. Requests to the UI go out
 * through LiveData fields and a SharedFlow. The onLive, isExit and isPause flags together gate
 * startLive. Room data, follow checks and song reporting go through roomRepository, and silencing
 * goes through liveController.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.app.Activity
import android.media.AudioManager
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.gift.QueuedMutableLiveData
import com.telmezo.android.renvolix.common.log.printLog
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.core.LiveController
import com.telmezo.android.renvolix.live.core.LiveRoomService
import com.telmezo.android.renvolix.liveroom.RoomFinish
import com.telmezo.android.renvolix.liveroom.data.LiveGiftReceive
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.match.MatchRoomActions
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.liveroom.view.RoomNoticeData
import com.telmezo.android.renvolix.media.PokePlayerJni
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.android.renvolix.utils.postMainUnPeekValue
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import socket.SocketListener
import effect.EffectGift
import timber.log.Timber

/**
 * Registered as the native recorder, player status, audio focus and socket listener, and serves as
 * the match-room action target.
 */
class LiveRoomViewModel : ViewModelWithExceptionHandler(),
    PokePlayerJni.NativeRecorderListener,
    PokePlayerStatusListener, LifecycleObserver,
    AudioManager.OnAudioFocusChangeListener,
    SocketListener,
    MatchRoomActions {

    companion object {
          private const val TAG = "live_room_viewmodel"
    }

    /**
     * Read by showExitDialog: while false and still inside the follow-alert window, the
     * follow-status check is skipped.
     */
    private var hasMeMicOn = false

    private var isPause = false

    /**
     * Set to true only after a stream was created, which makes later startLive calls fall through
     * to the log branch.
     */
    private var onLive = false

    var roomRepository = LiveRoomRepository()
        private set

    /**
     * When true, the presenter's exit dialog is posted with no owner.
     */
    val isOwnerOffline = MutableLiveData<Boolean>()

    /**
     * Gift id of the relay gift on display; showNextRelayGiftOrHide looks up its map key through
     * this value.
     */
    val relayGiftId = MutableLiveData<Long>()

    private val showPushGuideLiveData: UnPeekLiveData<Boolean> = wrapUnPeekLiveData()

    private val showMatchAudienceExitDialog: UnPeekLiveData<Boolean> = wrapUnPeekLiveData()

    val showMCInviteDialog = wrapUnPeekLiveData<User>()

    private val showRoomNoticeDialog = wrapUnPeekLiveData<RoomNoticeData>()

    private val showFamilyRoomOwnerExitConfirmDialog = wrapUnPeekLiveData<User>()

    private val showFamilyRoomPresenterExitConfirmDialog = MutableLiveData<User>()

    private val consumeDiamondUsers = MutableLiveData<List<User>>()
    /**
     * Receives one post per animation; a matched configured gift posts two in a row, so both must
     * be kept in order.
     */
    private val showEffectGift = QueuedMutableLiveData<EffectGift>()
    /**
     * Has no replay or buffer, so emit waits for active collectors, and an emission made while
     * nobody collects is dropped.
     */
    private val _showAvatarMallPanel = MutableSharedFlow<Pair<List<User>?, String?>>()
    val showAvatarMallPanel: SharedFlow<Pair<List<User>?, String?>> = _showAvatarMallPanel

    private var isExit = false

    private val liveController = LiveController()


    /**
     * Wrapped in a coroutine because emit is a suspending call.
     */
    fun showAvatarMallPanel(users: List<User>?, uid: String?) {
        launchInCoroutine { _showAvatarMallPanel.emit(Pair(users, uid)) }
    }

    /**
     * Effect type 4 only forwards the gift's user list to consumeDiamondUsers and plays no
     * animation; other types go through the gift config.
     */
    fun showEffectAnimation(giftData: LiveGiftReceive) {
        val gid = giftData.giftId
        if (giftData.effectType == 4) {
            giftData.userList?.also { consumeDiamondUsers.postValue(it) }
        } else {
            val giftConfig = ClientConfigManager.giftConfig
            // An entry matches only when both its giftId and refId equal the gift id; for gid 7,
            // an entry with giftId 7 but refId 9 is skipped.
            val gifts = giftConfig?.giftsData?.filter {
                gid == it.giftId && gid == it.refId
            }
            if (!gifts.isNullOrEmpty()) {
                // Each match queues its refId animation first and its own id animation second.
                gifts.forEach {
                    showEffectGift.postValue(
                        EffectGift(
                            animId = it.refId,
                            gid = gid,
                            fromUser = giftData.fromUser,
                            toUser = giftData.toUser
                        )
                    )

                    showEffectGift.postValue(
                        EffectGift(
                            animId = it.id,
                            gid = gid,
                            fromUser = giftData.fromUser,
                            toUser = giftData.toUser
                        )
                    )
                }
            } else {
                // Without a config match, the animation id is derived by adding the gift id to
                // NetworkConstants.giftAnimIdBase.
                showEffectGift.postValue(
                    EffectGift(
                        animId = (NetworkConstants.giftAnimIdBase + gid).toString().toLong(),
                        gid = gid,
                        fromUser = giftData.fromUser,
                        toUser = giftData.toUser
                    )
                )

            }
        }
    }
    /**
     * Checked in order: owner or presenter outside room type 1, then an audience member in play
     * way 1, then a non-owner in a room with an owner, then any other case.
     */
    fun showExitDialog() {
        if (getRoomType() != 1 && (isOwner() || isPresenter())) {
            if (isOwner()) {
                // The owner's dialog gets the presenter, or null when the presenter's uid is null
                // or blank.
                showFamilyRoomOwnerExitConfirmDialog.postValue(if (getPresenter()?.uid.isNullOrBlank()) null else getPresenter())
            } else {
                showFamilyRoomPresenterExitConfirmDialog.postValue(
                    takeIf { isOwnerOffline.value != true }?.let { getOwner() }
                )
            }
        } else if (!(isOwner() || isPresenter()) && getPlayWayType() == 1) {
            showMatchAudienceExitDialog.postValue(true)
        } else if (!isOwner() && getOwner() != null) {
            // The window comes from follow_alert_duration, defaulting to 5*60*1000 = 300000 ms, so
            // with the mic never on, leaving within five minutes skips the follow check.
            if (!hasMeMicOn && (System.currentTimeMillis() - roomRepository.getEnterRoomTime() <=
                            (ClientConfigManager.house?.follow_alert_duration
                                    ?: (5 * 60 * 1000L)))) {
                showRewardTipsOrNoFollowExitDialog()
            } else {
                //获取是否关注了房主
                val timer = Timer()
                // Both callbacks receive the timer that is scheduled just below.
                roomRepository.checkFollowStatus(
                    getOwner()!!.uid,
                    TimerSuccessCallback(timer, this),
                    TimerErrorCallback(timer, this)
                )
                // 超时未返回时直接弹出退出提示
                timer.schedule(object : TimerTask() {
                    // Runs on the Timer's own thread 1000 ms after scheduling, not on the main
                    // thread.
                    override fun run() {
                        showRewardTipsOrNoFollowExitDialog()
                    }

                }, 1000)
            }
        } else {
            showRewardTipsOrNoFollowExitDialog()
        }
    }



    fun showGiftPush(activity: Activity) {
        if (roomRepository.shouldShowGiftPush()) {
            roomRepository.showGiftPush(activity)
        }
    }

    fun showMCInviteDialog(fromUser: User? ) {
        showMCInviteDialog.postValue(fromUser)
    }

    /**
     * Returns early when no relay gift is shown or no key matches; a relay entry without gift_id
     * is compared as 0.
     */
    fun showNextRelayGiftOrHide() {
        val relayId = relayGiftId.value ?: return
        val key = roomRepository.getLiveRoom()?.relayGifts?.keys?.firstOrNull {
            (roomRepository.getLiveRoom()?.relayGifts?.get(it)?.gift_id ?: 0) == relayId
        } ?: return
        //        当前展示的做移除
        roomRepository.getLiveRoom()?.relayKeys?.remove(key)
        // The key is removed from both relayKeys and relayGifts so the two stay in step before the
        // next one is picked.
        roomRepository.getLiveRoom()?.relayGifts?.remove(key)
        //设置下一个
        if (roomRepository.getLiveRoom()?.relayKeys?.isNotEmpty() == true) {
            checkRelayGifts(roomRepository.getLiveRoom()!!)
        } else {
            // With the queue empty, the relay display is cleared with a zero id and null data.
            updateRelayGifts(0,null, null)
        }
    }

    fun showPushGuideNotice() {
        // Applies to non-owners once the guide was triggered or the stay exceeds
        // ktvRoomStayDuration seconds; a value of 60 means more than 60000 ms.
        if (!isOwner() &&
            (roomRepository.isPushGuideTriggered() ||
                    (System.currentTimeMillis() - roomRepository.getEnterRoomTime()) > ClientConfigManager.pushPermissionGuide.ktvRoomStayDuration * 1000)
        ) {
            showPushGuideLiveData postMainUnPeekValue true
        }
    }

    fun showWebSocketNoticeDialog(data: RoomNoticeData) {
        showRoomNoticeDialog.postValue(data)
    }

    fun silence(isSilence: Boolean) {
        liveController.onSilenceChanged(isSilence)
    }

    /**
     * Owners and presenters set mic state 3, charge for the song, switch to it and reset mute; the
     * song start is then reported for any role that has a current song.
     */
    fun startBgm() {
        // 房主状态，立即播放
        if (isOwner() || isPresenter()) {
            updateRoleMicState(3)
            if (getCurrentSong() == null) {
                LiveRoomLog.logSingError("current song is null")
                if (App.isDebug()) {
                    // Only debug builds throw; release builds log the error and go on without
                    // charging or switching.
                    throw IllegalArgumentException("current song must be not null")
                }
            }
            val song = getCurrentSong()
            if (song != null) {
                costAccountReward(song)
            }

            if (song != null) {
                switchSong(song)
            }

            resetMuteStatus(startSing = true)
        }
        getCurrentSong()?.also {
            roomRepository.reportSongStart(
                songId = it.id,
                getSongPlayType(),
                getCurrentSong()?.downloadHq
            )
        }
        LiveRoomLog.logStartBgm(getCurrentSong(), getSongPlayType())
    }

    fun startLive(liveRoomService: LiveRoomService?) {
        // Each of the three flags blocks a start; a failed attempt leaves onLive false, so
        // startLive can be called again.
        if (!onLive && !isExit && !isPause) {
            launchCoroutineByIO {
                LiveRoomLog.logStartLive()
                // The room's sdkConfig is turned into JSON only to be logged.
                val fallbackSdkConfig = GsonUtils.getInstance()
                    .toJson(roomRepository.getLiveRoom()?.sdkConfig)
                // Both strings come from client config when present, with a built-in string used
                // otherwise, and both are handed to createLiveStream.
                val houseTStr = ClientConfigManager.house?.tStr ?: "D1AdB1xXF1FEQkFRRlkQXVhQBwYdH0MRVkhWW08JRwdAFEFVTl5FUkFKEFdKXxNVFUFBVkZYHgFDERdXTVURUkcTRwFGW0NXF0FHUUhbFAdCRUUCTlgSA0wRR0FST0MdBBsGBlxXEFVASkRTAw=="
                val liveTStr =  ClientConfigManager.live?.tStr?:"D1AdB1xXF1FEQkJRTl0QUlhQBwYdH0MRVkhWUUxbEVZHRRZSSlQTVEFCRQVMWUBdEhBGBxpaFVdNQUdQG1RCV0VHQlROWhZdREtNVB8JRVBFR00ATgxEBxJGTEFST0MdBBsGBlxXEFVASkRTAw=="
                LiveRoomLog.logLiveConfig(
                        fallbackSdkConfig,
                        houseTStr
                )


                val liveStream = liveRoomService?.createLiveStream(
                    AccountManager.currentUidOrFallback,
                    houseTStr,
                    liveTStr,
                    App.isDebug()
                )

                // [主动连接]
                if (liveStream != null) {
                    createLiveRole(liveStream)
                    // Role 0 creates the stream room and role 1 joins it; any other role does
                    // neither but still marks the room live.
                    when (getLiveStreamRole()) {
                        0 -> streamCreateRoom()
                        1 -> streamJoinRoom()
                    }
                    onLive = true
                    setStreamFailed(false)
                } else {
                    // A null service or stream marks the stream as failed and ends the room with
                    // code 11 and the current room data.
                    setStreamFailed(true)
                    postRoomFinish(
                        RoomFinish(
                            11,
                            "",
                            roomRepository.getLiveRoom()
                        )
                    )
                }
            }
        } else {
            Timber.tag(TAG).printLog(
                "live already start or has exited or paused, onLive:$onLive, isExit:$isExit, isPause:$isPause"
            )
        }
    }


    /**
     * Match Room Api
     */
    override fun startMatchSing() {
        // The match-sing request goes straight to the repository.
        roomRepository.startMatchSing()
    }
}
