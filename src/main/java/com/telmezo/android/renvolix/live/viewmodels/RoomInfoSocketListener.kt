/*
 * Turns a room-info reply from the web socket into view-model state. Each request launches a
 * coroutine in the view model's scope that parses the "data" object into HttpLiveInfo. It then
 * feeds the room, current song, monster, fans club, traffic and series-gift parts to the view
 * model or its repository, each step behind its own null check. Song LiveData writes switch to the
 * main thread, and checkToTrafficPreData runs last on every reply.
 */
package com.telmezo.android.renvolix.live.viewmodels

import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.data.HttpLiveInfo
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.section.singnew.bean.SingContext
import com.telmezo.android.renvolix.utils.AppExecutors
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.launchInScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import org.json.JSONObject

class RoomInfoSocketListener(private val viewModel: LiveViewModel) : RequestListener {
    override fun onRequest(raw: WebSocketRequest, msg: JSONObject) {
        viewModel.viewModelScope.launchInScope {
            val json = msg.optJSONObject("data")
            var data: HttpLiveInfo? = null
            // A parse failure is logged and leaves data null, so every data-dependent step
            // below is skipped.
            try {
                data = GsonUtils.getInstance().fromJson(json.toString(), com.telmezo.android.renvolix.live.data.HttpLiveInfo::class.java)
            } catch (e: Exception) {
                DebugLog.log(Logger2.tag("live_enter"), "room info parse failed: ${e.message}")
            }

            // This runs apart from the parse result, so the float-window loading state is set even
            // when data is null.
            if (viewModel.enterLiveFormFloatWindow) {
                AppExecutors.runIfAppFlag {
                    val tag = Logger2.tag("live_enter")
                    DebugLog.log(tag, "join start: ${viewModel.roomIdData.value} from float window, ws loading stop")
                }
                viewModel.loadingWSState.postValue(3)
            }

            if (data?.liveInfo != null) {
                viewModel.onGetRoomInfoSuccess(this, json, data)
                val room = json.optJSONObject("room")
                viewModel.notifyLivedata(room)

                // The room JSON is parsed a second time as LiveInfo only when it carries a
                // "current" entry; otherwise audiences get their current song cleared.
                if (room.has("current")) {
                    val live = GsonUtils.getInstance().fromJson(room.toString(), LiveInfo::class.java)
                    // An MV is turned into a song here so the song branch below handles both
                    // kinds.
                    if (live.current?.mv != null) {
                        live.current?.song = live.current?.mv!!.toFakeSong()
                    }
                    if (live.current?.song != null) {
                        live.current?.song?.downloadHq = live.current?.downloadHq
                        // Audiences only update the displayed song, while other roles set
                        // onlyClearSongInfo on the repository and report the play through
                        // LiveRoomApi.
                        if (viewModel.isAudience()) {
                            withContext(Dispatchers.Main) {
                                viewModel.repository.currentSong.value = SingContext(live.current?.song, null, null)
                            }
                        } else {
                            viewModel.repository.onlyClearSongInfo = true
                            // For example, isMv true gives 2, and false or null gives 1.
                            val mvFlag = if (live.current?.song?.isMv == true) 2 else 1
                            LiveRoomApi.reportSongPlay(viewModel.roomIdData.value, live.current?.song?.id, mvFlag)
                        }
                    } else if (viewModel.isAudience()) {
                        withContext(Dispatchers.Main) {
                            viewModel.repository.currentSong.value = null
                        }
                    }
                } else if (viewModel.isAudience()) {
                    withContext(Dispatchers.Main) {
                        viewModel.repository.currentSong.value = null
                    }
                }
            }

            // The monster is updated only in a normal room and only when its isDisplayTime flag is
            // set.
            if (data?.monster != null && viewModel.isNormalRoom() && data.monster!!.isDisplayTime) {
                viewModel.updateMonster(data.monster!!)
            }

            if (data?.fansClubInfo != null) {
                AppExecutors.postValueIfChanged(viewModel.fansClubInfo, data.fansClubInfo!!)
            }

            // Only a true value is posted; a missing or false showPlayBox leaves trafficShow
            // unchanged.
            val isShowTrafficCard = data?.trafficShow?.showPlayBox == true
            if (isShowTrafficCard) {
                viewModel.trafficShow.postValue(true)
            }

            if (data?.seriesGiftInfo != null) {
                GiftManager.instance.emitSeriesGift(data.seriesGiftInfo!!)
            }

            // This runs on every reply, whether or not parsing or any earlier branch succeeded.
            viewModel.checkToTrafficPreData()
        }
    }
}
