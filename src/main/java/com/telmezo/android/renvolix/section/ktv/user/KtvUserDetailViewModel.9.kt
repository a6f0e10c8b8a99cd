/*
 * Backs a KTV room user-detail screen. Each show method launches a coroutine that emits into one
 * of several private MutableSharedFlow streams, and the UI collects their read-only views to open
 * the matching dialog. The flows are built with default arguments, so they keep no replay and an
 * emission made while nothing collects is dropped. setAdmin sends a lounge request through
 * LoungeRepository and calls back only on success. roomUser should be set before showAvatar or
 * showInviteChatMicroOffDialog so that they carry user data.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.advancelounge.data.LoungeRepository
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class KtvUserDetailViewModel : ViewModelWithExceptionHandler() {

    // region Event
    private val _inviteChatMicOffDialog = MutableSharedFlow<Boolean>()
    /**
     * With no buffer, emit suspends until current collectors take the value, which is why every
     * emission runs inside launchInCoroutine.
     */
    val inviteChatMicOffDialog: SharedFlow<Boolean> = _inviteChatMicOffDialog.asSharedFlow()

    private val _avatarInfoDialog = MutableSharedFlow<ImageInfo>()
    val avatarInfoDialog: SharedFlow<ImageInfo> = _avatarInfoDialog.asSharedFlow()

    private val _micMuteDialog = MutableSharedFlow<Boolean>()
    val micMuteDialog: SharedFlow<Boolean> = _micMuteDialog.asSharedFlow()

    private val _cancelSongReserveBySelfOnNormalDialog = MutableSharedFlow<Boolean>()
    val cancelSongReserveBySelfOnNormalDialog: SharedFlow<Boolean> =
        _cancelSongReserveBySelfOnNormalDialog.asSharedFlow()

    private val _cancelSongReserveBySelfOnSingingNoRoomSongDialog = MutableSharedFlow<Boolean>()
    val cancelSongReserveBySelfOnSingingNoRoomSongDialog: SharedFlow<Boolean> =
        _cancelSongReserveBySelfOnSingingNoRoomSongDialog.asSharedFlow()

    private val _cancelSongReserveBySelfOnWaitingDialog = MutableSharedFlow<Boolean>()
    val cancelSongReserveBySelfOnWaitingDialog: SharedFlow<Boolean> =
        _cancelSongReserveBySelfOnWaitingDialog.asSharedFlow()

    private val _endSingBySelfOnSingingDialog = MutableSharedFlow<Boolean>()
    val endSingBySelfOnSingingDialog: SharedFlow<Boolean> = _endSingBySelfOnSingingDialog.asSharedFlow()
    // endregion Event

    val repository = LoungeRepository()

    /**
     * This is lateinit, so the owner must assign it before any read, or a read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var avatarRepository: AvatarRepository2

    lateinit var roomRepository: LiveRoomRepository

    fun setAdmin(loungeId: Long, uids: List<String>, operate: Int, success: () -> Unit) {
        launchInCoroutine {
            // The caller's operate value is forwarded unchanged, while the third argument is fixed
            // at 2.
            val resp = repository.setAdmin(loungeId, uids, 2, operate)
            // The error callback does nothing, so a failed request gives the caller no signal and
            // success never fires.
            ResponseUnwrapper.unwrapHttpResponse(
                response = resp,
                successCallback = { success() },
                errorCallback = { }
            )
        }
    }

    /**
     * This is lateinit like the repositories above and must be assigned before it is read.
     */
    lateinit var extra: HashMap<String, String>
    var refer: String? = null
    var roomUser: RoomUser? = null

    fun showAvatar() {
        launchInCoroutine {
            // If roomUser, its user or avatarUrl is null, nothing is emitted and no dialog opens.
            roomUser?.user?.avatarUrl?.let { avatarUrl ->
                _avatarInfoDialog.emit(avatarUrl)
            }
        }
    }

    fun showCancelSongReserveBySelfOnNormal() {
        launchInCoroutine {
            _cancelSongReserveBySelfOnNormalDialog.emit(true)
        }
        // This is logged outside the coroutine, so it records at call time even if the emission is
        // dropped. All three cancel variants log this same event name.
        UmengLogger.logEvent("ktv_room", "click_user_cancel_order")
    }

    fun showCancelSongReserveBySelfOnSingingNoRoomSong() {
        launchInCoroutine {
            _cancelSongReserveBySelfOnSingingNoRoomSongDialog.emit(true)
        }
        UmengLogger.logEvent("ktv_room", "click_user_cancel_order")
    }

    fun showCancelSongReserveBySelfOnWaiting() {
        launchInCoroutine {
            _cancelSongReserveBySelfOnWaitingDialog.emit(true)
        }
        UmengLogger.logEvent("ktv_room", "click_user_cancel_order")
    }

    fun showChatMicroMuteOn() {
        launchInCoroutine {
            _micMuteDialog.emit(true)
        }
    }

    fun showEndSingBySelfOnSinging() {
        launchInCoroutine {
            _endSingBySelfOnSingingDialog.emit(true)
        }
    }

    fun showInviteChatMicroOffDialog() {
        launchInCoroutine {
            AnalyticsTracker.logEvent(
                event = "popup",
                action = "pop",
                map = hashMapOf<String, String>().also {
                    it["owner_id"] = ownerUid
                    it["t_uid"] = roomUser?.user?.uid ?: ""
                    it["room_id"] = roomId
                    // When roomLevel is null, the safe call yields null and toString() turns it
                    // into the text "null".
                    it["lid"] = roomLevel?.lid.toString()
                    it["popup_name"] = "ktv_chat_quitted_confirm"
                }
            )
            // This is emitted after the analytics call in the same coroutine, so tracking runs
            // before the dialog event.
            _inviteChatMicOffDialog.emit(true)
        }
    }
}
