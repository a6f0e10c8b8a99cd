package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.RoomFinish
import com.telmezo.android.renvolix.liveroom.data.HttpLiveRoom
import com.telmezo.android.renvolix.liveroom.data.OriginalUsers
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.social.structure.SocialSession
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.isValueThree
import com.telmezo.android.renvolix.utils.launchCoroutine
import org.json.JSONObject

class LiveRoomRepository {

    private inner class OnJoinError() {
        suspend operator fun invoke() {
            roomFinishInner.emit(
                RoomFinish(
                    4,
                    getAppString(R.string.code_unknown_error),
                    getCurrentRoom()
                )
            )
        }
    }

    private inner class UpdateOwner(val ownerUser: User?) {
        suspend operator fun invoke() {
            ownerInner.emit(ownerUser)
            // The owner is always emitted; the formatted name only when it is not hidden.
            if (!SocialSession.isOwnerNameHidden()) {
                ownerNameInner.emit(
                    String.format(
                        App.context.getString(R.string.KTV_Owner_Name),
                        ownerUser?.screenName
                    )
                )
            }
        }
    }

    private inner class StartHandleWsMessage {
        suspend operator fun invoke() {
            LiveRoomLog.logKtvRoomLabel("normal_ws")

            // Suspends for as long as the message flow stays open.
            wsClient.getMessageFlow()
                .collect {
                    handleWsMessage(it)
                }
        }
    }

    private inner class WsGetRoomInfo {
        suspend operator fun invoke(wsRes: WebSocketMessage.Response2) {
            val roomData = wsRes.msg.optJSONObject("data") ?: return
            var room: HttpLiveRoom? = null

            // Any parse or room-update failure returns here, so gift and traffic-box handling
            // below never run on a partly read message.
            try {
                room = GsonUtils.getInstance().fromJson<HttpLiveRoom>(
                    roomData.toString(),
                    HttpLiveRoom::class.java
                )
                if (roomData.has("room"))
                    updateRoomInfo(room!!.room, roomData.optJSONObject("room"))
                if (roomData.has("messages"))
                    room?.messages?.let {
                        getChatHelper()?.dispatchMsgList(it.toList())
                    }
            } catch (e: Exception) {
                return
            }

            // Failures from here on are swallowed; the room info above has already been applied.
            try {
                room?.apply {
                    seriesGiftInfo?.let {
                        val giftManager = GiftManager.getInstance()
                        // The series gift info is tagged with this room's id before GiftManager
                        // receives it.
                        it.targetId = this.room.roomId
                        giftManager.setSeriesGiftInfo(it)
                    }
                }

                if (room?.trafficShow?.showPlayBox == true)
                    showTrafficBox(true)
            } catch (e: Exception) {

            }
        }
    }

    private inner class CameraPermissionCallback(
        private val call: (Int) -> Unit
    ) : (Int) -> Unit {
        override fun invoke(result: Int) {
            // A -1 result also emits the no-camera tip; the callback is still invoked for every
            // result.
            if (result == -1) {
                launchCoroutine {
                    cameraInner.emit(null to R.string.room_no_camera_permission_tips)
                }
            }
            call(result)
        }
    }

    private inner class HandleWsMessageUsers(private val dataJson: JSONObject) {
        suspend operator fun invoke() {
            val currentTs = System.currentTimeMillis()
            // Waits for time sync before the room data is read.
            awaitTimeSync(currentTs)
            val roomData = dataJson.optJSONObject("room")

            if (hasKey(roomData, "play_way_type")) {
                // Falls back to -1 when the value is missing or not numeric.
                val playWayType = roomData.optInt("play_way_type", -1)
                // When isValueThree holds, the connection mode is 3 only in special mode, else 0;
                // other values pass through. Example: 3 outside special mode emits (0, 3,
                // userData).
                val connMode = if (isValueThree(playWayType)) {
                    if (isSpecialMode()) 3 else 0
                } else {
                    playWayType
                }
                val userData = GsonUtils.getInstance().fromJson<OriginalUsers>(
                    dataJson.toString(),
                    OriginalUsers::class.java
                )

                if (userData != null) {
                    if (hasKey(roomData, "room_sub_type"))
                        userData.newRoomSubType = roomData!!.getInt("room_sub_type")
                    // Nothing is emitted when the play way is unchanged and no reason is given.
                    if ((userData.originPlayWayType == playWayType) && (userData.reason.isNullOrEmpty()))
                        return
                    playWayInner.emit(Triple(connMode, playWayType, userData))
                }
            }
        }
    }
}
