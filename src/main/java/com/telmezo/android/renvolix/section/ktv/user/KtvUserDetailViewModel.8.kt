/*
 * Backs the KTV user detail panel: each action checks the viewer's and the shown user's roles,
 * then calls the room repository or the network API, or emits one-shot events for the UI to
 * collect (login prompt, toast, gift panel, remove-MC dialog, panel dismissal). The flows are
 * created with no replay, so an event reaches only collectors that are active when it is emitted.
 * Toast pairs carry optional text plus a string resource id. roomRepository is lateinit and must
 * be assigned before revokeMC or sendFollowEvent runs, or they throw.
 */
package com.telmezo.android.renvolix.section.ktv.user

import android.annotation.SuppressLint
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.RemoveBlackRequest
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Ktv用户资料页ViewModel.
 */
class KtvUserDetailViewModel : ViewModelWithExceptionHandler() {

    var roomId = ""
    private var roomUser: RoomUser? = null

    private lateinit var roomRepository: LiveRoomRepository

    private val _gotoLogin = MutableSharedFlow<Boolean>()
    val gotoLogin: SharedFlow<Boolean> = _gotoLogin

    private val _toast = MutableSharedFlow<Pair<String?, Int>>()
    val toast: SharedFlow<Pair<String?, Int>> = _toast

    /**
     * The triple holds the target user, the room type and the authPolicy of the current live room
     * status, which is null when there is no status.
     */
    private val _giftPanel = MutableSharedFlow<Triple<User?, Int, Int?>>()
    val giftPanel: SharedFlow<Triple<User?, Int, Int?>> = _giftPanel
    private val _dismissPanel = MutableSharedFlow<String>()


    private val _removeMCDialog = MutableSharedFlow<Boolean>()
    val removeMCDialog: SharedFlow<Boolean> = _removeMCDialog


    private var followEnable = false

    fun modifyFollowEnable(enable: Boolean) {
        followEnable = enable
    }

    /**
     * Acts only when mineIsOwner() is true. If the shown user is already presenter, updateInfo
     * gets an empty uid. Otherwise the shown user is assigned only while no presenter exists, and
     * an existing presenter produces a toast instead.
     */
    fun modifyOfficialPresenterByOwner() {
        if (mineIsOwner()) {
            if (checkCurrentUserIsPresenter()){
                updateInfo(roomId, "")
                launchInCoroutine {
                    _dismissPanel.emit("modify_official_presenter_by_owner")
                }
            }else{
                val presenter = getPresenter()
                // isNullOrBlank treats both a missing presenter and a presenter with a blank uid
                // as vacant.
                if (presenter?.uid.isNullOrBlank()){
                    val roomId = roomId
                    val uid = roomUser?.user?.uid
                    updateInfo(roomId, uid)
                    launchInCoroutine {
                        _dismissPanel.emit("modify_official_presenter_by_owner")
                    }
                }else{
                    launchInCoroutine {
                        _toast.emit(Pair(null, R.string.ktv_live_current_presenter_already_exists))
                    }
                }

            }
        }
    }


    /**
     * Branches are checked in order: the shown user being presenter wins over the viewer being
     * owner. A non-owner falls through to checkInviteMc.
     */
    fun modifyPresenterByOwner() {
        if (checkCurrentUserIsPresenter()) {
            val hashMap = HashMap<String, String>()
            hashMap["owner_id"] = getOwnerUid()
            // String templates turn a null uid into the literal text "null"; the same happens to
            // lid on the next entry.
            hashMap["to_uid"] = "${roomUser?.user?.uid}"
            hashMap["room_id"] = getRoomId()
            hashMap["lid"] = "${getRoomLevel()?.lid}"
            AnalyticsTracker.logEvent(
                "ktv_room",
                "mc_back_pop_show", hashMap
            )
            launchInCoroutine {
                // emit suspends, so the dismissal event goes out only after the dialog event has
                // been delivered.
                _removeMCDialog.emit(true)
                _dismissPanel.emit("modify_presenter_by_owner")
            }
        } else if (mineIsOwner()) {
            if (checkLoginUserIsPresenter()) {
                checkInviteMc()
            } else {
                launchInCoroutine {
                    _toast.emit(Pair(null, R.string.ktv_live_failed_invite_mc))
                }

            }
        } else {
            checkInviteMc()
        }
    }


    /**
     * subscribe's Disposable is discarded, which the annotation silences; success goes to
     * removeBlackSomeoneSuccess and errors to FollowErrorHandler2 for the same user.
     */
    @SuppressLint("CheckResult")
    fun removeBlackSomeone(user: User, success: () -> Unit) {
        HttpManager.getApi().removeBlackList(RemoveBlackRequest(user.uid))
            .unwrapOnMainThread()
            .subscribe(
                { removeBlackSomeoneSuccess(user, success, it) },
                FollowErrorHandler2(user)::removeBlackSomeoneError
            )
    }

    fun resumeMicroBySelfOnSinging(resume: Boolean) {
        if (resume) {
            roomUser?.user?.uid?.let {
                // && binds tighter than ||: the mic is forced off when the viewer is owner, or
                // when checkLoginUserIsPresenter() is true and checkCurrentUserIsOwner() is false;
                // every other case uses wsMicOff.
                if (mineIsOwner() || checkLoginUserIsPresenter() && !checkCurrentUserIsOwner()) {
                    forceMicOff(it)
                } else {
                    wsMicOff()
                }
            }
            // The finish label is logged even when no uid is available.
            AnalyticsTracker.logLabelEvent("room_sing_finish", "click_finish")
        } else {
            AnalyticsTracker.logLabelEvent("room_sing_finish", "click_cancel")
        }
    }

    /**
     * Both answers log the same event with only btn_name differing; only agreeing revokes the
     * request.
     */
    fun revokeMC(isRevoke: Boolean) {
        if (isRevoke) {
            roomRepository.revokeMcRequest()
            val hashMap = HashMap<String, String>()
            hashMap["owner_id"] = getOwnerUid()
            hashMap["room_id"] = getRoomId()
            hashMap["lid"] = "${getRoomLevel()?.lid}"
            hashMap["btn_name"] = "agree"
            AnalyticsTracker.logEvent(
                "ktv_room",
                "mc_back_pop_click", hashMap
            )
        } else {
            val hashMap = HashMap<String, String>()
            hashMap["owner_id"] = getOwnerUid()
            hashMap["room_id"] = getRoomId()
            hashMap["lid"] = "${getRoomLevel()?.lid}"
            hashMap["btn_name"] = "reject"
            AnalyticsTracker.logEvent(
                "ktv_room",
                "mc_back_pop_click", hashMap
            )
        }
    }

    fun sendFollowEvent(uid: String) {
        roomRepository.followUser(uid)
    }

    fun sendGift() {
        // Login is checked before room presence, so a logged-out viewer is sent to login even for
        // a user outside the room.
        if (!AccountManager.isLoggedIn()) {
            launchInCoroutine {
                _gotoLogin.emit(true)
            }
            return
        }
        // Comparing with false means a null roomUser or null inRoom still opens the gift panel.
        if (roomUser?.inRoom == false) {
            launchInCoroutine {
                _toast.emit(Pair(null, R.string.ktv_live_out_of_room))
            }
            return
        }
        //显示gift
        launchInCoroutine {
            val user = getRoomUser()?.user
            val type = getRoomType()
            val status = getRoomRepository().currentLiveRoomStatus()
            _giftPanel.emit(Triple(user, type, status?.authPolicy))
        }
        // The Umeng event is logged right after the coroutine is launched and does not wait for
        // the panel event.
        val hashMap = HashMap<String, String>()
        hashMap["room_id"] = getRoomId()
        hashMap["position"] = LiveRoomRepository.roomPosition()
        UmengLogger.logUmengExtra(
            "ktv_room", "click_user_gift", hashMap
        )
    }
}
