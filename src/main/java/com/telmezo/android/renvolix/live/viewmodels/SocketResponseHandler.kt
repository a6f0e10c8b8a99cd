/*
 * Processes the reply to a live-room join. An error code ends the session. A success reply's data
 * is parsed into HttpLiveInfo, which then updates the view model's dialogs, gift, avatar and
 * monster state. Room-info handling is launched on the Main dispatcher, while the rest keeps
 * running in the calling coroutine. SocketResponseHandler wraps this extension as a suspend lambda
 * that takes the scope.
 */
package com.telmezo.android.renvolix.live.viewmodels

import android.util.Log
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.live.data.HttpLiveInfo
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.launchCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

suspend fun LiveViewModel.handleSocketResponse(scope: CoroutineScope, msg: JSONObject, roomId: String, rejoin: Boolean) {
        // A missing err_code defaults to -1, so such a reply goes down the error path, not the
        // success path.
        val errCode = msg.optInt("err_code", -1)
        if (errCode != 0) {
            val errDesc = msg.optString("err_desc")
            // This read defaults to 0. For a reply with no err_code, errCode is -1 but code is 0,
            // so liveFinish receives code 0.
            val code = msg.optInt("err_code")
            // 203 finishes with a localized message instead of err_desc
            if (code == 203) {
                liveFinish(2, App.getInstance().getString(R.string
                        .seat_live_room_close_message), code)
            } else {
                liveFinish(0, errDesc, code)
            }
        } else {
            // A success reply without a data object is dropped silently: no loading state is
            // posted and the session is not finished.
            val data = msg.optJSONObject("data") ?: return
            loadingWSState.postValue(3)
            // online_status 0: the room is no longer live
            val isOnline = data.optInt("online_status", 1) != 0
            if (!isOnline) {
                // The room object is passed on before the session finishes with status 1.
                notifyLivedata(data.optJSONObject("room"))
                liveFinish(1)
            } else {
                var liveInfoWrapper: HttpLiveInfo? = null
                // Parse errors are logged; a null wrapper ends the session below.
                try {
                    liveInfoWrapper = GsonUtils.getGson().fromJson(data.toString(), HttpLiveInfo::class.java)
                } catch (e: Exception) {
                    Log.e("LiveViewModel", "Failed to parse live info", e)
                }
                if (liveInfoWrapper != null) {
                    displayHelloDialog = liveInfoWrapper.displayHelloDialog
                    switchSession.onRoomJoined()
                }
                val info = liveInfoWrapper?.liveInfo

                // A wrapper whose liveInfo is null skips this block and does not finish here. The
                // owner check below ends the session instead.
                if (liveInfoWrapper != null && info != null) {
                    // This work runs concurrently on Main, so the calls after it may run before
                    // onGetRoomInfoSuccess.
                    scope.launch(Dispatchers.Main) {
                        onGetRoomInfoSuccess(this, data, liveInfoWrapper)
                    }
                    this.getRoomInfo(roomId)
                    requestCommonDialog()
                    updateFireworkData(info.sendGiftTogether?.list?.getOrNull(0))
                    val isUserAvatar = info.isAvatar == 1
                    updateAvatarSwitch(isUserAvatar)

                    if (visitSource == 32) {
                        // A missing monster_level becomes "0" and then 0. A non-numeric value
                        // makes toInt throw.
                        monsterPromoteLottery.postValue((referMap?.get("monster_level")
                                ?: "0").toInt())
                    }

                    // Entry is logged only on a first join into a normal room that was not reached
                    // from the float window.
                    if (!enterLiveFormFloatWindow && isNormalRoom && !rejoin) {
                        liveLog.logEnterRoom(liveInfoWrapper, info)
                    }
                } else if (liveInfoWrapper == null) {
                    liveFinish(1)
                }

                if (liveInfoWrapper != null) {
                    checkToShowQuickSendGiftButton()
                    // A null liveInfo or a null owner finishes the session with status 1 and hides
                    // the hello dialog.
                    if (liveInfoWrapper.liveInfo?.owner != null) {
                        if (visitSource == 32) {
                            // For source 32 the level is also emitted through the repository flow,
                            // in addition to the LiveData post above.
                            scope.launchCoroutine {
                                val monsterLevel = (referMap?.get("monster_level") ?: "0").toInt()
                                repository.monsterFlows.monsterPromoteLotteryFlow.emit(monsterLevel)
                            }
                        }
                    } else {
                        liveFinish(1)
                    }
                    checkToShowQuickSendGiftButton()
                    if (liveInfoWrapper.liveInfo?.owner == null) {
                        showHelloDialog.postValue(false)
                    }
                    iconRotate.postValue(liveInfoWrapper.iconRotate)
                }
            }
        }
    }

/** The join reply's handling, run as the block that JoinLiveSocketCallback launches on IO. */
class SocketResponseHandler(
    private val msg: JSONObject,
    private val model: LiveViewModel,
    private val roomId: String,
    private val rejoin: Boolean
) : suspend (CoroutineScope) -> Unit {
    /**
     * Passes the captured reply, room id and rejoin flag through unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        model.handleSocketResponse(scope, msg, roomId, rejoin)
    }
}
