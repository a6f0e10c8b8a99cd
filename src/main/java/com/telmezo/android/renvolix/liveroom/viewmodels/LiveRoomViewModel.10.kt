/*
 * Turns user actions in a live room into repository requests: joining a family from an invite,
 * taking the presenter role, getting on or off the chat mic, and muting. It also decides whether
 * tips, dialogs and guides should appear. Mic actions first pass guards on login state, current
 * mic state, and avatar readiness when the play-way type passes isValueThree. Only then do they
 * call roomRepository, and completion is reported through an optional callback fired from the
 * socket response. roomRepository and countDownTimerManager are lateinit, so both must be assigned
 * before any method that touches them runs. UI results leave through LiveData posts and state
 * flows rather than return values.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.Manifest
import android.app.Activity
import android.media.AudioManager
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.dialog.LimitSpecialGiftDialog
import com.telmezo.android.renvolix.live.dialog.RoomPopupManager
import com.telmezo.android.renvolix.liveroom.LiveRoomTimers
import com.telmezo.android.renvolix.liveroom.data.KtvPetEntranceBean
import com.telmezo.android.renvolix.liveroom.match.MatchRoomCallback
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.liveroom.social.structure.SocialSession
import com.telmezo.android.renvolix.media.PokePlayerJni
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.utils.isValueThree
import com.telmezo.android.renvolix.utils.toTriple
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.tbruyelle.rxpermissions2.RxPermissions
import app.family.FamilyRepository2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Calendar
import socket.SocketListener

class LiveRoomViewModel : ViewModelWithExceptionHandler(), PokePlayerJni.NativeRecorderListener,
    PokePlayerStatusListener, LifecycleObserver, AudioManager.OnAudioFocusChangeListener,
    SocketListener, MatchRoomCallback {

    /**
     * Read only by checkSendFriendPush, which returns false unless this is true.
     */
    private var autoCreate = false

    /**
     * Must be assigned before any method here runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var roomRepository: LiveRoomRepository

    private val familyRepository = FamilyRepository2()

    val avatarRepository = AvatarRepository2()
    /**
     * Both cancel methods dereference this directly, so calling them before assignment throws.
     */
    private lateinit var countDownTimerManager: LiveRoomTimers
    private val rewardTipsDialogTickFinish = UnPeekLiveData<Boolean>()
    /**
     * Only first is inspected here, through isValueThree. While no value is set, null is passed to
     * that check.
     */
    val playWayTypeLiveData = MutableLiveData<Pair<Int, Int>>()
    private val _currentLoungePetEntrance = MutableStateFlow<KtvPetEntranceBean?>(null)
    private val _newRoomTipShowFinish = MutableStateFlow(false)

    /**
     * Does nothing unless familyId is positive. The family detail is fetched first, so the accept
     * call carries the server's id (narrowed with toInt) and name rather than local values. On
     * failure only a short toast with the error is shown. fromUser is passed through unchanged,
     * even when null.
     */
    fun acceptFamilyJoinInvite(fromUser: User?) {
        launchInCoroutine {
            if (familyId > 0) {
                val repo = familyRepository
                val res = repo.fetchFamilyDetail(familyId)
                unwrapHttpResponse(res, {
                    roomRepository.acceptFamilyJoinInvite(fromUser, it.familyId.toInt(), it.familyName)
                }, {
                    ToastUtils.showShort(it)
                })
            }
        }
    }

    fun acceptPresenter() {
        // When the avatar is not ready, the avatar action is requested and the repository call is
        // skipped entirely. The caller gets no signal either way.
        if (playWayTypeLiveData.value?.first.isValueThree() && !avatarRepository.checkAvatarReady()) {
            avatarRepository.requestAvatarAction(106)
            return
        }
        roomRepository.acceptPresenter()
    }

    /**
     * Only a logged-in user who is not on the mic and whose status is 1 sends the cancel request.
     * In every other case b is never invoked.
     */
    fun cancelRequestChatMic(b: (() -> Unit)?) {
        if (!AccountManager.isLoggedIn()) {
            return
        }
        if (isMeOnChatMic()) {
            return
        }

        if (meChatMicStatus == 1) {
            val target = roomRepository
            target.cancelChatMicRequest(object : RequestListener {
                override fun onResponse(req: WebSocketRequest, msg: JSONObject, msgData: JSONObject?) {
                    super.onResponse(req, msg, msgData)
                    // Status is reset to 0 before the callback runs, so the callback already sees
                    // the cleared state.
                    updateMeChatMicStatus(0)
                    b?.invoke()
                }
            })
        }
    }

    fun cancelRewardCountDownTimer(canOpenKtvBox: Boolean) {
        countDownTimerManager.cancelCallbackTimer()
        if (canOpenKtvBox) {
            rewardTipsDialogTickFinish.postValue(true)
        }
    }

    fun cancelShowPushCountDownTimer() {
        countDownTimerManager.cancelInviteTimer()
    }

    fun chatMicEmpty(): Boolean {
        val micList = chatMicList
        // A null list counts as empty, the same as size 0.
        return (micList?.size ?: 0) == 0
    }

    fun chatMicFullForMatch(): Boolean {
        val micList = chatMicList
        // Exactly six entries counts as full. A null list counts as size 0, so it is never full.
        return (micList?.size ?: 0) == 6
    }


    fun chatMicMuteOff(callback: (() -> Unit)?) {
        if (!isMeOnChatMic()) {
            return
        }
        roomRepository.chatMicMuteOff(object : RequestListener {
            override fun onResponse(request: WebSocketRequest, msg: JSONObject, msgData: JSONObject?) {
                super.onResponse(request, msg, msgData)
                callback?.invoke()
            }
        })
    }

    fun chatMicMuteOn(callback: (() -> Unit)?) {
        if (!isMeOnChatMic()) {
            return
        }
        roomRepository.chatMicMuteOn(object : RequestListener {
            override fun onResponse(request: WebSocketRequest, msg: JSONObject, msgData: JSONObject?) {
                super.onResponse(request, msg, msgData)
                callback?.invoke()
            }
        })
    }

    fun chatMicOn(b: (() -> Unit)?) {
        // Here b is handed to the avatar action instead of being dropped, so the caller can still
        // be notified after the avatar path runs.
        if (playWayTypeLiveData.value?.first.isValueThree() && !avatarRepository.checkAvatarReady()) {
            avatarRepository.requestAvatarAction(103, callback = b)
            return
        }
        if (isMeOnChatMic()) {
            return
        }
        roomRepository.chatMicOn(object : RequestListener {
            override fun onResponse(request: WebSocketRequest, msg: JSONObject, msgData: JSONObject?) {
                logChatMicOnEvent("active")
                b?.invoke()
            }
        })
    }

    /**
     * Guards run in a fixed order: login, already on mic, pending status 1, avatar access, then
     * the matching check outside an active social session. Any failed guard returns silently. A
     * null activity also skips the permission request, so nothing happens at all.
     */
    fun checkAndRequestChatMic(
        index: Int?,
        requestMicOnType: String?,
        activity: Activity?,
        gameId: String?,
        roundId: String?,
        socialGameId: String?,
        callback: (() -> Unit)?
    ) {
        if (!AccountManager.isLoggedIn()) {
            return
        }
        if (isMeOnChatMic()) {
            return
        }
        if (meChatMicStatus == 1) {
            return
        }

        // the avatar session must allow access before requesting the mic
        if (!avatarSession.checkAvatarAccess()) {
            return
        }

        if (!SocialSession.mSessionActive && roomRepository.isMatching()) {
            roomRepository.showToast(null, R.string.live_match_toast_pls_wait)
            return
        }

        activity?.let {
            val rxPermissions = RxPermissions(it)
            rxPermissions.l(Manifest.permission.RECORD_AUDIO)
                .subscribe { hasPermission: Boolean ->
                    if (hasPermission) {
                        // Checked only after RECORD_AUDIO is granted. The index, request type and
                        // callback are packed with toTriple so the avatar action can resume the
                        // mic request later.
                        if (playWayTypeLiveData.value?.first.isValueThree() && !avatarRepository.checkAvatarReady()) {
                            avatarRepository.requestAvatarAction(
                                102,
                                callback = index.toTriple(requestMicOnType, callback)
                            )
                            return@subscribe
                        }
                        requestChatMicOnly(
                            index,
                            requestMicOnType,
                            callback,
                            gameId,
                            roundId,
                            socialGameId
                        )
                    } else {
                        activity.toastResourceDefault(R.string.live_toast_who_need_perm)
                    }
                }
        }
    }

    /**
     * Runs on Dispatchers.Default, so the flag is set with postValue. It only ever posts true; it
     * never posts false.
     */
    fun checkAndShowSendDiamondTip() {
        viewModelScope.launch(Dispatchers.Default) {
            val tipRecord = StoragePrefs.getPrefs("tip_record")
            val showSendDiamondTip =
                tipRecord.getString("live_room_show_send_diamond", "") as String
            Calendar.getInstance().run {
                // The key is year and day of year joined by a dash. On the 32nd day of a year the
                // key ends in "-32". Any stored value other than today's key, including the empty
                // default, shows the tip.
                if ("${get(Calendar.YEAR)}-${get(Calendar.DAY_OF_YEAR)}" != showSendDiamondTip) {
                    shouldShowSendDiamondTip.postValue(true)
                }
            }
        }
    }

    /**
     * Returns false after requesting the avatar action when resources are missing. The optional
     * data pair is forwarded so the action can continue with it.
     */
    fun checkAvatarResourceReady(data: Pair<List<User>?, String>? = null): Boolean {
        if (!avatarRepository.isAvatarReady(false)) {
            avatarRepository.requestAvatarAction(104, false, data)
            return false
        }
        return true
    }

    /**
     * Request type only matters when liveMode is 1. Example: liveMode 1 and userMicReqType 0 for a
     * user who is neither owner nor presenter gives false.
     */
    fun checkCanMicOn(): Boolean {
        // owner and presenter can always mic on
        return isOwner() || isPresenter() || userMicReqType == 1 || liveMode != 1
    }

    /**
     * Returns false only when no sale gift popup exists for "ktv_room" and the dialog reference is
     * null or already cleared.
     */
    fun checkLimitSpecialGiftDialogNeedShow(): Boolean {
        if (RoomPopupManager.findSaleGiftPopup("ktv_room") == null) {
            if (LimitSpecialGiftDialog.currentDialogRef()?.get() == null) {
                return false
            }
        }
        return true
    }

    fun checkListRelation(uids: String?) {
        // Errors are swallowed by the empty handlers. On success the result is posted to relation.
        launchInCoroutine(null, { }) {
            roomRepository.checkListRelation(uids, { relation.postValue(it) }, { })
        }
    }

    /**
     * True only if all of these hold: roomStatus is set, a user is logged in, the room is normal,
     * authPolicy equals 0, autoCreate is true, and the user is the owner. A null authPolicy gives
     * false.
     */
    fun checkSendFriendPush(): Boolean {
        val status = roomStatus ?: return false
        AccountManager.currentUser ?: return false
        if (!isNormalRoom()) {
            return false
        }
        return status.authPolicy?.let {
            it == 0 && autoCreate && isOwner()
        } ?: false
    }

    /**
     * The guide is shown only after the new-room tip has finished and a lounge pet entrance is
     * present. With either missing, the call does nothing.
     */
    fun checkShowLoungePetAdoptGuide() {
        val loungePet = _currentLoungePetEntrance.value
        if (_newRoomTipShowFinish.value && loungePet != null) {
            checkLoungePetFirstGuide(loungePet)
        }
    }

    companion object
}
