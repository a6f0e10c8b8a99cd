/*
 * Turns taps on a KTV room member panel into one-shot events on shared flows (login prompt,
 * unfollow dialog, followed dialog, panel dismiss, resume-mic dialog) and into repository calls.
 * Follow changes update the shown user's relation, post event-bus updates, log visits and then
 * rebuild the buttons through generateButtonList. The room and mic methods forward to
 * roomRepository, a lateinit that must be assigned before they run; roomId must likewise be set
 * before updateFollow or inviteMC.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.advancelounge.data.LoungeRepository
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import kotlinx.coroutines.flow.MutableSharedFlow
import app.stats.VisitTracker

// View model behind the KTV user detail panel.
class KtvUserDetailViewModel : ViewModelWithExceptionHandler() {

    lateinit var roomId: String
    var roomUser: RoomUser? = null

    val repository: LoungeRepository = LoungeRepository()
    private lateinit var roomRepository: LiveRoomRepository
    var extra: HashMap<String, String> = HashMap()
    private var refer: String? = null
    /**
     * These flows have no replay or buffer, so emit suspends until collectors take the value, and
     * an event sent while nobody collects is lost.
     */
    private val _gotoLogin = MutableSharedFlow<Boolean>()
    private val _unfollowDialog = MutableSharedFlow<User?>()
    private val _followedDialog = MutableSharedFlow<String?>()
    private val _dismissPanel = MutableSharedFlow<String>()
    private val _resumeMicroBySelfOnSingingDialog = MutableSharedFlow<Boolean>()

    /**
     * unfollowUser returns at once while this is false.
     */
    private var followEnable = false

    /**
     * The emit runs in a launched coroutine, so the click is logged without waiting for the
     * dialog's collector.
     */
    fun showResumeMicroBySelfOnSinging() {
        launchInCoroutine {
            _resumeMicroBySelfOnSingingDialog.emit(true)
        }
        UmengLogger.logEvent("ktv_room", "click_user_return_mic")
    }

    fun unSetAdmin(
        loungeId: Long,
        uids: List<String>,
        operate: Int,
        success: (() -> Unit)?
    ) {
        launchInCoroutine {
            // success runs only on the success branch of unwrapHttpResponse; the failure handler
            // is empty, so a failed request gives the caller no callback.
            repository.updateAdmin(
                loungeId,
                uids,
                2,
                operate
            ).unwrapHttpResponse({ success?.invoke() }, { })
        }
    }

    fun unfollowUser() {
        if (!followEnable) return
        // The login prompt is chosen only when the user is logged out and the config does not
        // allow anonymous follow; otherwise the dialog gets the room user, which may be null.
        if (!AccountManager.isLoggedIn() && !ClientConfigManager.isAnonymousFollow()) {
            launchInCoroutine {
                _gotoLogin.emit(true)
            }
        } else {
            launchInCoroutine {
                _unfollowDialog.emit(roomUser?.user)
            }
        }
    }


    /**
     * Any relation other than 3 or 1, including null, takes the unfollow branch; for example,
     * relation 2 logs an unfollow and posts FollowChangedEvent with false.
     */
    fun updateFollow(relation: Int?) {
        // Relations 3 and 1 count as following the user
        if (relation == 3 || relation == 1) {
            refer?.let { VisitTracker.logFollow(it, roomUser?.userId) }
            roomUser?.userId?.let {
                EventBusHelper.post(ProfileUpdateEvent(it))
                // Reading roomId here throws if it was never assigned; sendFollowEvent runs only
                // when both roomId and the user id are non-empty.
                if (!roomId.isNullOrEmpty() && it.isNotEmpty()) {
                    sendFollowEvent(it)
                }
            }
            roomUser?.user?.also {
                it.relation = relation
                EventBusHelper.post(FollowChangedEvent(it, true))
            }
            launchInCoroutine {
                _followedDialog.emit(roomUser?.userId)
            }
        } else {
            refer?.let { VisitTracker.logUnfollow(it, roomUser?.userId) }
            roomUser?.userId?.let {
                EventBusHelper.post(ProfileUpdateEvent(it))

            }
            roomUser?.user?.also {
                it.relation = relation
                EventBusHelper.post(FollowChangedEvent(it, false))

            }
        }
        // Both branches store the relation in extra as well, so the rebuilt button list sees the
        // new state.
        roomUser?.extra?.relation = relation
        generateButtonList(roomUser)
    }


    fun updateInfo(roomId: String?, presenterUid: String?) {
        roomRepository.updateRoomInfo(roomId, presenterUid = presenterUid)
    }

    fun updateMeMicStatus(status: Int) {
        roomRepository.updateMicStatus(status)
    }

    fun updateOwnerCurrentSong(songNone: Song) {
        roomRepository.setOwnerCurrentSong(songNone)
    }

    fun wsMicCancelReq() {
        roomRepository.sendMicCancelReq()
    }

    fun wsMicOff() {
        roomRepository.sendMicOff()
    }

    fun forceMicOff() {
        roomUser?.user?.uid?.let {
            forceMicOff(it)
        }
        UmengLogger.logEvent("ktv_room", "click_reject")
        // The dismiss event and the log fire even when the user has no uid to force off the mic.
        launchInCoroutine {
            _dismissPanel.emit("force_micro_off")
        }
    }

    fun inviteMC() {
        // Owner takes precedence over presenter; a user who is neither is logged with an empty
        // identity.
        val descIdentity = if (mineIsOwner()) {
            "owner"
        } else if (checkLoginUserIsPresenter()) {
            "MC"
        } else {
            ""
        }
        UmengLogger.logEventWithParams(
            "ktv_room", "mc_invite_confirm", mapOf(
                "family_id" to roomRepository.familyId.toString(),
                "room_id" to (roomId ?: ""),
                "invite_uid" to (roomUser?.user?.uid ?: ""),
                "identity" to descIdentity
            )
        )
        // The confirm event is logged before this, whether or not a uid exists to invite.
        roomUser?.user?.uid?.let { inviteMC(it) }
    }

}
