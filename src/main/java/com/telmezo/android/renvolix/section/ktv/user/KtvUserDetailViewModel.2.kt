/*
 * Builds and publishes the user-detail panel state for a KTV room: a list of action buttons for
 * the tapped user, avatar UI state, and one-shot events for dismissing the panel, opening the
 * mic-invite dialog or showing a tip dialog. generateButtonList asks each generate*ButtonData
 * helper in a fixed order, keeps the non-null results and emits them into a StateFlow, so the list
 * order is the display order. The helpers share the permission checks (owner, presenter, match
 * mode, self) and the two public match flags. roomRepository is lateinit, so any check that reads
 * it throws until it has been assigned.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.Avatar3dSwitch
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.section.ktv.user.UserRoomDetailButtonAdapter.ButtonItem
import com.telmezo.android.renvolix.utils.launchCoroutineSafe
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class KtvUserDetailViewModel : ViewModelWithExceptionHandler() {
    /**
     * Set from outside and read by checkMatchGameStateMatching; it only counts while isMatch() is
     * true.
     */
    @JvmField
    var isMatchGameStateMatching = false
    /**
     * Read by checkMatchGameStart, which generateMatchButtonData uses to suppress the begin/cancel
     * buttons once a match game has started.
     */
    @JvmField
    var matchGameStarting = false
    /**
     * Read by the invite, in-room and match checks; generateMatchButtonData reads chatStatus from
     * this field, not from its parameter.
     */
    private var roomUser: RoomUser? = null
    private lateinit var roomRepository: LiveRoomRepository
    /**
     * StateFlow compares values with equals, and MutableList equality is by content, so emitting a
     * new list equal to the current one does not notify collectors again.
     */
    private val _buttonList = MutableStateFlow<MutableList<ButtonItem>>(mutableListOf())
    private val _dismissPanel = MutableSharedFlow<String>()
    private val _inviteMCDialog = MutableSharedFlow<Boolean>()
    /**
     * Pair of string resource ids for the tip dialog, title first and message second.
     */
    private val _tipStringResDialog = MutableSharedFlow<Pair<Int, Int>>()

    //邀请上麦卡片点击
    private fun checkInviteMc() {
        // Event parameters are stringified, so a null uid or lid is sent as the text "null" rather
        // than dropped.
        val params = hashMapOf(
            "owner_id" to getOwnerUid(),
            "to_uid" to roomUser?.uid.toString(),
            "room_id" to getRoomId(),
            "lid" to getRoomLevel()?.lid.toString(),
        )
        AnalyticsTracker.logEvent("ktv_room", "mc_invite_card_click", params)

        // && binds tighter than ||, so the dialog opens when the current user's chat mic is on, or
        // a seat is free, or the viewer is presenter and not owner. For example, with no free seat
        // and chat mic off, a presenter who is also owner gets the no-seat tip.
        if (
            checkCurrentUserChatMicOn()
            || checkMicSeatFree()
            || checkLoginUserIsPresenter() && !mineIsOwner()
        ) {
            UmengLogger.logUmengLabel("ktv_room", "click_mc_invite")
            // Both branches emit the dialog event before the dismiss event, so collectors see the
            // dialog request first.
            launchInCoroutine {
                _inviteMCDialog.emit(true)
                _dismissPanel.emit("invite_mc")
            }
        } else {
            launchInCoroutine {
                _tipStringResDialog.emit(
                    R.string.room_ktv_no_seat_title to R.string.room_ktv_no_seat_message
                )
                _dismissPanel.emit("invite_mc")
            }
        }
    }

    /**
     * 是否是管理员
     */
    private fun checkLoginUserIsAdmin(): Boolean {
        val roomLevel = getRoomLevel()
        // Returns false when there is no room level, since null never equals 2.
        return roomLevel?.role == 2
    }

    /**
     * 是否是主持
     */
    internal fun checkLoginUserIsPresenter(): Boolean {
        // With no presenter in the room this is false, even for a logged-out viewer whose uid is
        // null.
        val presenter = roomRepository.getPresenterUser() ?: return false
        return presenter.uid == AccountManager.currentUser?.uid
    }

    /**
     * 是否有闲置仓位
     */
    private fun checkMicSeatFree(): Boolean {
        return getChatMicRemainCount() > 0
    }

    /**
     * 当前点击的用户 是否在房间内
     */
    private fun checkUserInRoom(): Boolean {
        // If roomUser is null, this is true only when the current room id is also null.
        return roomUser?.roomId == roomRepository.getCurrentRoomId()
    }

    private fun checkMatchGameStart(): Boolean {
        return isMatch() && matchGameStarting
    }

    private fun checkMatchGameStateMatching(): Boolean {
        return isMatch() && isMatchGameStateMatching
    }

    internal fun generateAvatarUiState(roomUser: RoomUser?, avatarSwitch: Avatar3dSwitch?) {
        // Does nothing when there is no user, so no avatar state is produced for an empty panel.
        val user = roomUser?.user ?: return

        launchInCoroutine {
            generateAvatarUiState(avatarSwitch, user)
        }
    }

    internal fun generateButtonList(user: RoomUser?) {
        val list = mutableListOf<ButtonItem>()
        // A null user still emits an empty list, which clears any buttons shown before.
        if (user != null) {
            generateFollowButtonData(user)?.let {
                list.add(it)
            }
            generateGiftButtonData(user)?.let {
                list.add(it)
            }
            generateMicroButtonData(user)?.let {
                list.add(it)
            }
            generatePresenterButtonData(user)?.let {
                list.add(it)
            }

            generateMuteButtonData(user)?.let {
                list.add(it)
            }

            generateChatMicroButtonData(user)?.let {
                list.add(it)
            }
            generateMatchButtonData(user)?.let {
                list.add(it)
            }
        }
        launchCoroutineSafe {
            _buttonList.emit(list)
        }
    }

    private fun generateChatMicroButtonData(user: RoomUser): ButtonItem? {
        //拥有chat权限
        if (isSelf()) return null
        if (isMatch()) {
            return null
        }
        // The first two branches have empty bodies on purpose: both fall through to build the
        // button, and every other case returns null.
        if (
            (mineIsOwner() && user.levelDetail?.role != 999 && !checkCurrentUserIsPresenter())
            || (checkLoginUserIsPresenter() && !mineIsOwner() && (user.levelDetail?.role != 0 && user.levelDetail?.role != 999 || user.levelDetail?.isSinger == true))
        ) {
            // 显示按钮
        } else if (checkLoginUserIsPresenter() && !mineIsOwner() && user.levelDetail?.role == 0 && user.levelDetail?.isSinger != true) {
            // 显示按钮
        } else {
            return null
        }

        // The label, icon and action all follow the current chat-mic state: on gives action 13,
        // off gives action 14, always with type 2.
        val text =
            if (checkCurrentUserChatMicOn()) R.string.room_ktv_set_talking_disable else R.string.room_ktv_set_talking_enable
        val drawableRes =
            if (checkCurrentUserChatMicOn()) R.drawable.room_manage_icon_speaking else R.drawable.room_manage_icon_no_speaking
        val action =
            if (checkCurrentUserChatMicOn()) 13 else 14
        return ButtonItem(text, drawableRes, 2, action)
    }

    private fun generateFollowButtonData(user: RoomUser): ButtonItem? {
        if (isSelf()) return null
        if (user.user?.official == true) return null
        val res: Int
        val drawableRes: Int
        val type: Int
        var action = 2

        // A relation of 3 or 1 gives a type 3 button with action 2. Anything else, including null
        // extra, gives the add button with type 1 and action 1.
        val relation = user.extra?.relation
        if (relation == 3) {
            res = R.string.room_media_follower
            drawableRes = 2131233656
            type = 3
        } else if (relation == 1) {
            res = R.string.room_fans_article_result_add
            drawableRes = 2131233654
            type = 3
        } else {
            res = R.string.room_add_fans
            drawableRes = 2131233653
            type = 1
            action = 1
        }
        return ButtonItem(res, drawableRes, type, action)
    }

    private fun generateGiftButtonData(user: RoomUser): ButtonItem? {
        if (isSelf()) return null
        return ButtonItem(
            R.string.room_gift_send,
            R.drawable.room_user_panel_gift,
            1,
            3
        )
    }

    private fun generateMatchButtonData(user: RoomUser): ButtonItem? {
        if (!isMatch()) {
            return null
        }
        // chatStatus 0 or 2 maps to begin (action 15), 3 to cancel (action 16), and 1 to the
        // viewer's own seat-cancel (action 17).
        val chatStatus = roomUser?.chatStatus
        val hasMarch = chatStatus == 1
        val beginMarch = chatStatus == 2
        // True when the panel's user is the logged-in account, so the self branch and the
        // owner/presenter branch never both apply.
        val selfButton = !AccountManager.isDifferentUser(roomUser?.user)
        val drawableRes: Int
        val res: Int
        val type: Int
        val action: Int
        // Owner or presenter viewing someone else: a null chatStatus or one of 1 falls to the
        // inner else and yields no button.
        if ((mineIsOwner() || checkLoginUserIsPresenter()) && !selfButton) {
            if ((beginMarch || chatStatus == 0) && !checkMatchGameStart() && !checkCurrentUserIsOwner()) {
                res = R.string.room_ktv_match_begin_off
                type = 2
                action = 15
            } else if (chatStatus == 3 && !checkMatchGameStart() && !checkCurrentUserIsOwner()) {
                res = R.string.room_ktv_match_cancel
                type = 1
                action = 16
            } else {
                return null
            }
            drawableRes = R.drawable.room_manage_icon_muting
        } else if (selfButton && hasMarch) {
            res = R.string.room_ktv_match_seat_cancel
            type = 4
            action = 17
            // The seat-cancel button of type 4 has no icon.
            drawableRes = 0
        } else {
            return null
        }
        return ButtonItem(res, drawableRes, type, action)
    }

    /**
     * 上麦，下麦
     */
    private fun generateMicroButtonData(user: RoomUser): ButtonItem? {
        // Only the owner or the presenter gets mic buttons, and neither gets them in match mode.
        if (!mineIsOwner() && !checkLoginUserIsPresenter()) {
            return null
        }
        if (mineIsOwner() && checkCurrentUserIsPresenter()) {
            return null
        }
        if (isMatch()) {
            return null
        }
        if (checkLoginUserIsPresenter() && !mineIsOwner() && checkCurrentUserIsOwner()) {
            return null
        }
        val type: Int
        val drawableRes: Int
        val action: Int
        val res: Int
        when {
            // User status selects the action: 1 gives action 6, 2 gives action 5, 0 gives action 4
            // with type 2, and any other value gives no button.
            user.status == 1 -> {
                res = if (mineIsOwner() || (checkLoginUserIsPresenter() && !checkCurrentUserIsOwner())) {
                    R.string.room_ktv_mic_on_room
                } else {
                    R.string.room_ktv_mic_on_seat
                }
                drawableRes = R.drawable.room_manage_icon_muting
                type = 1
                action = 6
            }
            user.status == 2 -> {
                res = R.string.room_ktv_mic_on_seat
                drawableRes = R.drawable.room_manage_icon_muting
                type = 1
                action = 5
            }
            user.status == 0 -> {
                res = if (mineIsOwner() && checkCurrentUserIsPresenter()) {
                    drawableRes = 0
                    2131892078
                } else {
                    drawableRes = R.drawable.room_manage_icon_muting
                    R.string.room_ktv_mic_off
                }
                type = 2
                action = 4
            }
            else -> return null
        }
        return ButtonItem(res, drawableRes, type, action)
    }

    private fun generateMuteButtonData(user: RoomUser): ButtonItem? {
        if (isSelf()) return null
        if (isMatch()) {
            return null
        }
        val type: Int
        val drawableRes: Int
        val res: Int
        val action: Int
        // All three permitted cases share the same mapping: a muted mic offers unmute (action 11),
        // otherwise mute (action 12), always with type 2.
        if (mineIsOwner() && checkCurrentUserIsPresenter()) {
            if (checkCurrentUserMicIsMute()) {
                res = R.string.room_live_mic
                drawableRes = 2131233133
                action = 11
            } else {
                res = R.string.room_mic_ban
                drawableRes = 2131233132
                action = 12
            }
            type = 2
        } else if (mineIsOwner() && !checkCurrentUserIsPresenter() && checkCurrentUserChatMicOn()) {
            if (checkCurrentUserMicIsMute()) {
                res = R.string.room_live_mic
                drawableRes = 2131233133
                action = 11
            } else {
                res = R.string.room_mic_ban
                drawableRes = 2131233132
                action = 12
            }
            type = 2
        } else if (!mineIsOwner() && checkLoginUserIsPresenter() && !checkCurrentUserIsOwner() && checkCurrentUserChatMicOn()) {
            if (checkCurrentUserMicIsMute()) {
                res = R.string.room_live_mic
                drawableRes = 2131233133
                action = 11
            } else {
                res = R.string.room_mic_ban
                drawableRes = 2131233132
                action = 12
            }
            type = 2
        } else {
            return null
        }
        return ButtonItem(res, drawableRes, type, action)
    }
}
