/*
 * Holds the state behind a KTV room user-detail card: the selected room user, the owner's current
 * song, and flows for the center button, the two song lines and toasts. updateCenterInfo combines
 * the user's status, role checks and the owner's current song into texts, colors and a button
 * action code, then emits them in one coroutine. The public methods are the card's actions (lounge
 * invite, blocking, background music stop, mic and reservation cancels, lifting a chat mute),
 * which delegate to the repository or helpers and report back through analytics or the toast flow.
 */
package com.telmezo.android.renvolix.section.ktv.user

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.section.ktv.user.BaseUserRoomDetailFragment.UserRoomDetailButtonUiState
import com.telmezo.android.renvolix.section.ktv.user.BaseUserRoomDetailFragment.UserRoomDetailSongUiState
import com.telmezo.android.renvolix.utils.getAppString
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject
import songs.SongNoneFactory

class KtvUserDetailViewModel : ViewModelWithExceptionHandler() {
    /**
     * Nullable: actions that need the user's uid stop without a request when this or its user is
     * null.
     */
    private var roomUser: RoomUser? = null
    /**
     * lateinit, so bgmStop and cancelRequestChatMic throw UninitializedPropertyAccessException if
     * called before it is assigned.
     */
    private lateinit var roomRepository: LiveRoomRepository

    /**
     * updateCenterInfo reads only its current value, which is null until something has been set.
     */
    private val ownerCurrentSongLiveData = MutableLiveData<Song>()
    /**
     * Starts as a hidden button with empty text and zero ids; later it can hold null, because
     * updateCenterInfo emits null when no branch picks a button.
     */
    private val _centerButton =
        MutableStateFlow<UserRoomDetailButtonUiState?>(UserRoomDetailButtonUiState(false, "", 0, 0, 0))
    /**
     * Starts with empty texts and zero colors; updateCenterInfo replaces the whole object each
     * time, and its fields may then be null.
     */
    private val _centerSongInfo = MutableStateFlow(
        UserRoomDetailSongUiState(
            songInfoFirst = Triple("", "", 0),
            songInfoSecond = Pair("", 0)
        )
    )
    /**
     * Created with no replay and no buffer, so emit suspends until current collectors take the
     * value, and a toast sent with no collector is lost. The first element is literal text, the
     * second a string resource id; chatMicroMuteOff sends null text with an id.
     */
    private val _toast = MutableSharedFlow<Pair<String?, Int>>()

    // Builds the song lines and the action button shown in the middle of the user card, then publishes them.
    private fun updateCenterInfo(room: RoomUser) {
        // Every local starts as null or 0, so a path that assigns nothing emits a null button and
        // blank lines with color 0.
        var centerButton: UserRoomDetailButtonUiState? = null
        var topSongName: String? = null
        var topSongState: String? = null
        var topSongTextColor = 0
        var bottomSongState: String? = null
        var bottomSongTextColor = 0
        val ownerSong = ownerCurrentSongLiveData.value
        // isSelf() picks which of two role-based tables applies; the button's last argument is the
        // action code, 1 to 6 across these branches.
        if (isSelf()) {
            when {
                (!mineIsOwner() && !checkLoginUserIsPresenter()) -> {
                    when (room.status) {
                        1 -> {
                            topSongName = room.song?.songName ?: ""
                            topSongState = null
                            topSongTextColor = R.color.white
                            bottomSongState = getAppString(2131888997)
                            bottomSongTextColor = R.color.white
                            centerButton = UserRoomDetailButtonUiState(
                                true,
                                getAppString(R.string.ktv_room_cancel_request_chat),
                                R.color.white,
                                R.drawable.bg_ktv_detail_request_chat_button,
                                2
                            )
                        }

                        2 -> {
                            // TextUtils.isEmpty treats null as empty, so a missing song or name
                            // gives "" here.
                            val firstSongName = if (!TextUtils.isEmpty(room.song?.songName)) {
                                room.song?.songName
                            } else {
                                ""
                            }
                            topSongName = "$firstSongName"
                            topSongState = null
                            topSongTextColor = R.color.white
                            // With no song name the bottom line stays null and its color stays 0.
                            if (TextUtils.isEmpty(room.song?.songName)) {
                                bottomSongState = null
                            } else {
                                // playType 1 gives the normal label, 2 the switch label, and any
                                // other value no label.
                                bottomSongState = when (room.song?.playType) {
                                    1 -> getAppString(R.string.common_normal)
                                    2 -> getAppString(R.string.common_switch)
                                    else -> null
                                }
                                bottomSongTextColor = R.color.white
                            }
                            centerButton = UserRoomDetailButtonUiState(
                                true,
                                getAppString(2131889548),
                                R.color.white,
                                R.drawable.bg_ktv_detail_request_chat_button,
                                5
                            )
                        }
                    }
                }

                else -> {
                    // Owner or presenter viewing their own card.
                    when (room.status) {
                        0 -> {
                            // Status 0 shows the owner's current song only when it exists and has
                            // a name; otherwise nothing is set and the button becomes null.
                            if (ownerSong != null && !TextUtils.isEmpty(ownerSong.name)) {
                                topSongName = "${ownerSong.name}"
                                topSongState = null
                                topSongTextColor = R.color.white
                                bottomSongState = getAppString(2131888997)
                                bottomSongTextColor = R.color.white
                                centerButton = UserRoomDetailButtonUiState(
                                    true,
                                    getAppString(R.string.ktv_room_cancel_request_chat),
                                    R.color.white,
                                    R.drawable.bg_ktv_detail_request_chat_button,
                                    1
                                )
                            }
                        }

                        1 -> {
                            topSongName = room.song?.songName ?: ""
                            topSongState = null
                            topSongTextColor = R.color.white
                            bottomSongState = getAppString(2131888997)
                            bottomSongTextColor = R.color.white
                            centerButton = UserRoomDetailButtonUiState(
                                true,
                                getAppString(R.string.ktv_room_cancel_request_chat),
                                R.color.white,
                                R.drawable.bg_ktv_detail_request_chat_button,
                                2
                            )
                        }

                        2 -> {
                            // Status 2 splits on isNoSing: with an owner song set the result is
                            // action 3, without isNoSing it is the room song with action 4, and
                            // isNoSing without an owner song sets nothing.
                            when {
                                (isNoSing(room) && ownerSong != null && !TextUtils.isEmpty(
                                    ownerSong.name
                                )) -> {
                                    topSongName = "${ownerSong.name}"
                                    topSongState = null
                                    topSongTextColor = R.color.white
                                    bottomSongState = getAppString(2131888997)
                                    bottomSongTextColor = R.color.white
                                    centerButton = UserRoomDetailButtonUiState(
                                        true,
                                        getAppString(R.string.ktv_room_cancel_request_chat),
                                        R.color.white,
                                        R.drawable.bg_ktv_detail_request_chat_button,
                                        3
                                    )
                                }

                                (!isNoSing(room)) -> {
                                    // The string template turns a null song or name into the text
                                    // "null", unlike the ?: "" used in the other branches.
                                    topSongName = "${room.song?.songName}"
                                    topSongState = null
                                    topSongTextColor = R.color.white
                                    bottomSongState = when (room.song?.playType) {
                                        1 -> getAppString(R.string.common_normal)
                                        2 -> getAppString(R.string.common_switch)
                                        else -> null
                                    }
                                    bottomSongTextColor = R.color.white
                                    centerButton = UserRoomDetailButtonUiState(
                                        true,
                                        getAppString(2131889170),
                                        R.color.white,
                                        R.drawable.bg_ktv_detail_request_chat_button,
                                        4
                                    )
                                }
                            }
                        }
                    }
                }
            }
        } else {
            when {
                (!mineIsOwner() && (!checkLoginUserIsPresenter() || checkCurrentUserIsOwner())) -> {
                    if (room.status == 2) {
                        when {
                            (isNoSing(room) && room.user?.uid == ownerUid) -> {
                            }

                            else -> {
                                topSongName = room.song?.songName ?: ""
                                // These state strings start with a space, unlike the self-view
                                // ones, and the top line uses the ktv_color_F8A701 color.
                                topSongState = when (room.song?.playType) {
                                    1 -> " ${getAppString(R.string.common_normal)}"
                                    2 -> " ${getAppString(R.string.common_switch)}"
                                    else -> null
                                }
                                topSongTextColor = R.color.ktv_color_F8A701
                                bottomSongState = null
                                bottomSongTextColor = R.color.white
                            }
                        }
                    }
                }

                else -> {
                    // Owner, or presenter viewing a non-owner: status 1 marks the user as no-sing
                    // and can offer the agree-chat button with action 6.
                    when (room.status) {
                        1 -> {
                            topSongName = room.song?.songName ?: ""
                            topSongState = " ${getAppString(R.string.ktv_room_no_sing)}"
                            topSongTextColor = R.color.ktv_color_F8A701
                            bottomSongState = null
                            bottomSongTextColor = R.color.white
                            if (mineIsOwner() || (checkLoginUserIsPresenter() && !checkCurrentUserIsOwner())) {
                                centerButton = UserRoomDetailButtonUiState(
                                    true,
                                    getAppString(R.string.ktv_room_agree_chat),
                                    R.color.ktv_detail_agree_chat_button_text_normal,
                                    R.drawable.bg_ktv_detail_agree_chat_button_normal,
                                    6
                                )
                            }
                        }

                        2 -> {
                            // No bottom color is assigned here, so it stays 0, and no button is
                            // set.
                            topSongName = room.song?.songName ?: ""
                            topSongState = when (room.song?.playType) {
                                1 -> " ${getAppString(R.string.common_normal)}"
                                2 -> " ${getAppString(R.string.common_switch)}"
                                else -> null
                            }
                            topSongTextColor = R.color.ktv_color_F8A701
                            bottomSongState = null
                        }
                    }
                }
            }
        }
        // Button and song info are emitted one after the other in one coroutine; they are separate
        // flows, so a collector may see one update before the other.
        launchInCoroutine {
            _centerButton.emit(centerButton)
            _centerSongInfo.emit(
                UserRoomDetailSongUiState(
                    songInfoFirst = Triple(topSongName, topSongState, topSongTextColor),
                    songInfoSecond = Pair(bottomSongState, bottomSongTextColor)
                )
            )
        }

    }



    fun adminInviteOfficialLounge() {
        // The event is logged before the uid check, with a missing uid rendered as the text "null"
        // and a missing level lid likewise.
        AnalyticsTracker.logEvent(
            "ktv_room",
            "member_invite_card_click",
            hashMapOf(
                "owner_id" to ownerUid,
                "to_uid" to "${this@KtvUserDetailViewModel.roomUser?.user?.uid}",
                "room_id" to roomId,
                "lid" to "${roomLevel?.lid}"
            )
        )

        // The ?: return exits after logging when roomUser or its uid is null, so no invite is
        // sent; a missing level sends lid 0.
        inviteToLounge(
            roomId,
            roomLevel?.lid ?: 0L,
            this@KtvUserDetailViewModel.roomUser?.user?.uid ?: return
        ) {
            launchInCoroutine(block = AdminInviteLoungeToast(this))

        }
    }



    fun bgmStop() {
        roomRepository.bgmStop()
    }



    /**
     * Sets the flag on the held RoomUser only; the analytics event is chosen by role and is logged
     * even when roomUser is null.
     */
    fun blackCurrentRoomUser() {
        roomUser?.blackByMe = true
        when {
            // The owner/presenter event uses the same role test as the center-info branches.
            mineIsOwner() || (checkLoginUserIsPresenter() && !checkCurrentUserIsOwner()) -> {
                UmengLogger.logEvent("ktv_room", "click_block_success")
            }

            else -> {
                UmengLogger.logEvent("ktv_room", "click_user_block_success")
            }
        }


    }



    fun cancelRequestChatMic(listener: RequestListener) {
        // The result reaches the caller only through the listener it passes in.
        roomRepository.cancelRequestChatMic(listener)
    }

    /**
     * Both this and the singing-no-room-song variant replace the owner's current song with the
     * empty song from SongNoneFactory.
     */
    fun cancelSongReserveBySelfOnNormal() {
        updateOwnerCurrentSong(SongNoneFactory.create())
    }

    fun cancelSongReserveBySelfOnSingingNoRoomSong() {
        updateOwnerCurrentSong(SongNoneFactory.create())
    }

    fun cancelSongReserveBySelfOnWaiting() {
        // The waiting case goes through the websocket mic cancel instead of clearing the owner's
        // song.
        wsMicCancelReq()
    }


    fun chatMicroMuteOff() {
        // While currentMicUser is non-null, the mute is not lifted and an error toast is sent
        // instead.
        when {
            currentMicUser != null -> {
                launchInCoroutine {
                    _toast.emit(Pair(null, R.string.ktv_room_mute_error_tip))
                }
            }

            else -> {
                // No request is made when the user or uid is missing; only onResponse is
                // overridden, so the success toast appears only when a response arrives.
                roomUser?.user?.uid?.let {
                    forceChatMuteOff(it, object : RequestListener {

                        override fun onResponse(
                            r: WebSocketRequest,
                            data: JSONObject,
                            extraData: JSONObject?
                        ) {
                            launchInCoroutine(block = ChatMicroMuteOffToast(this@KtvUserDetailViewModel))
                        }
                    })
                }
            }
        }

    }

}
