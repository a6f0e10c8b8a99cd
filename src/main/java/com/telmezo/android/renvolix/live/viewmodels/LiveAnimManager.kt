/*
 * Turns live-room data and socket JSON payloads into LiveData that the room UI observes: gift
 * animations and effect videos, room effect type and countdown, relay gift state, and the game
 * entry. Room info enters through handleRoomInfo, which sends effect data to updateRoomEffect and
 * relay data to checkRelayGifts; checkRelayGifts publishes the first relay whose end time is still
 * ahead of room uptime. start() must keep running, because its one-second loop recomputes uptime
 * from server time, and every countdown is measured against that uptime. The class shares state
 * with viewModel.liveInfo, writing its upTime, roomEffectEndTime, relayKeys and relayGifts, while
 * gift messages are parsed with Gson and routed to chat broadcasts or to the animation and video
 * LiveData.
 */
package com.telmezo.android.renvolix.live.viewmodels

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.gift.QueuedMutableLiveData
import com.telmezo.android.renvolix.common.log.logD
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.data.bean.FlipItem
import com.telmezo.android.renvolix.data.bean.GameEntryData
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.gamepanel.data.bean.GameHeadLineGameItemBean
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.liveroom.LuckyBagCache
import com.telmezo.android.renvolix.liveroom.data.BehaveMsg
import com.telmezo.android.renvolix.liveroom.data.GiftGlobalMsg
import com.telmezo.android.renvolix.liveroom.data.LevelUpGlobalMsg
import com.telmezo.android.renvolix.liveroom.data.LiveGiftReceive
import com.telmezo.android.renvolix.liveroom.data.LuckyBagGlobalMsg
import com.telmezo.android.renvolix.liveroom.data.PkResultGlobalMsg
import com.telmezo.android.renvolix.liveroom.data.RelayItem
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomChatSender
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.postValueIfChanged
import com.telmezo.android.renvolix.utils.unwrapHttpObservable
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.widget.LiveRoomGiftGroup
import effect.EffectGift
import gifteffect.UserInfoMapper
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import logging.Logger2
import org.json.JSONObject
import java.util.UUID
import io.reactivex.schedulers.Schedulers

/**
 * Reads and writes the owning view model's liveInfo, roomIdData and liveRoomUpTime; every LiveData
 * update here goes through postValue, so these methods can be called off the main thread.
 */
class LiveAnimManager(val viewModel: LiveViewModel) {
    /**
     * Receives one GiftShowBean from showGiftAnimation for each gift id it displays.
     */
    val giftAnimLiveData = QueuedMutableLiveData<LiveRoomGiftGroup.GiftShowBean>()

    /**
     * Fed by handleGiftReceived and by showGiftAnimation, with one EffectGift per effect to play.
     */
    val giftVideoLiveData = QueuedMutableLiveData<EffectGift>()

    /**
     * Set to 0 by reset and when the effect countdown passes its end (unless the type is 4), and
     * set to 3 for gift 5003 in audio rooms.
     */
    val roomEffectTypeLiveData = QueuedMutableLiveData<Int>()

    /**
     * Seconds left on the room effect, roomEffectEndTime minus upTime, posted only while that
     * difference is zero or more.
     */
    val roomEffectCountdownLiveData = MutableLiveData<Long>()

    /**
     * Gift id of the relay currently shown; 0 is posted when no relay is active, and
     * handleNextRelayGift does nothing while this holds null.
     */
    val nextRelayGiftIdLiveData = MutableLiveData<Long?>()

    val relayItemsLiveData = MutableLiveData<List<RelayItem>?>()

    /**
     * Seconds left on the current relay; it is set to 0 once the relay's end time is reached.
     */
    val relayCountdownLiveData = MutableLiveData<Long>()

    val pendingEffectTypeLiveData = MutableLiveData<Int?>()

    /**
     * Posted as true when a self-gift message is addressed to the signed-in user; this class never
     * posts false.
     */
    val selfGiftLiveData = MutableLiveData<Boolean>()

    /**
     * Any earlier job is cancelled before a new one is launched, so at most one relay check
     * started by handleRoomInfo runs at a time.
     */
    private var relayJob: Job? = null

    /**
     * Holds null after a failed fetch, so observers stop showing an earlier entry.
     */
    val gameEntryLiveData = MutableLiveData<GameEntryData?>()

    /**
     * Effect handling runs only in audio rooms or for effect types 0, 4 and 5. Type 4 becomes a
     * relay check launched in viewModelScope, while the other types go to updateRoomEffect.
     */
    suspend fun handleRoomInfo(room: LiveInfo, roomJson: JSONObject) {
        val roomEffectType = room.roomEffectType?.toInt()
        if (viewModel.isAudio || roomEffectType == 0 || roomEffectType == 4 || roomEffectType == 5) {
            if (roomEffectType == 4) {
                relayJob?.cancel()
                relayJob = viewModel.viewModelScope.launch {
                    // When the JSON carries both relay fields, the incoming room holds fresh relay
                    // data. Otherwise the stored liveInfo is used, falling back to room when
                    // liveInfo is null.
                    processTenComboStick(
                        if (roomJson.has("relay_gifts") && roomJson.has("relay_keys")) room
                        else viewModel.liveInfo ?: room
                    )
                }
            } else {
                updateRoomEffect(room)
            }
        }
        // The raw JSON is checked rather than the parsed fields, so a payload that leaves the
        // relay keys out keeps the stored relay data instead of wiping it.
        if (roomJson.has("relay_gifts") && roomJson.has("relay_keys")) {
            viewModel.liveInfo?.apply {
                relayKeys = room.relayKeys
                relayGifts = room.relayGifts
            }
            checkRelayGifts(room)
        }
    }

    private suspend fun processTenComboStick(liveInfo: LiveInfo) {
        checkRelayGifts(liveInfo)
    }

    /**
     * Tries the ordered relayKeys first and then every key of the relayGifts map, and stops at the
     * first relay still running. For example, with keys ["a","b"], where a ends at 100 and b at
     * 300, and uptime 150, a is skipped and b is published with a countdown of 150. If no relay is
     * running, the relay is cleared.
     */
    suspend fun checkRelayGifts(room: LiveInfo) {
        Logger2.tag("relay_gift").logD("check relay gift")
        val relayGifts = room.relayGifts
        val relayKeys = room.relayKeys
        // Clearing passes id 0, null items and a null end time. The null end time makes
        // updateRelayCountdown return at once, so the last countdown value is left untouched.
        if (relayGifts.isNullOrEmpty() || relayKeys.isNullOrEmpty()) {
            updateRelayGifts(0, null, null)
            return
        }
        for (index in relayKeys) {
            if (handleRelayGift(index, room)) {
                return
            }
        }
        // A second pass reaches gifts whose keys are missing from relayKeys; keys tried in the
        // first pass simply fail again.
        for (key in relayGifts.keys) {
            if (handleRelayGift(key, room)) {
                return
            }
        }
        updateRelayGifts(0, null, null)
    }

    /**
     * Returns true only after publishing a relay. It returns false when the key has no entry, the
     * entry has no endTime, the stored liveInfo has no upTime, or the end time is not after the
     * current uptime.
     */
    private suspend fun handleRelayGift(key: String, liveInfo: LiveInfo): Boolean {
        // The non-null assertion relies on checkRelayGifts having already found relayGifts
        // non-null and non-empty.
        val data = liveInfo.relayGifts!![key]
        val endTime = data?.endTime ?: return false
        val upTime = viewModel.liveInfo?.upTime ?: return false
        // Before the first uptime tick the LiveData is null and 0 is used instead, so any relay
        // with a positive end time counts as running.
        if (endTime > (viewModel.liveRoomUpTime.value ?: 0L)) {
            updateRelayGifts(
                liveInfo.relayGifts!![key]?.gift_id,
                liveInfo.relayGifts!![key]?.items,
                endTime
            )
            return true
        }
        return false
    }

    /**
     * The type is posted only when it differs from the current value and is non-negative, and it
     * is mirrored into liveInfo. A positive duration takes precedence over an explicit end time:
     * the end is the stored upTime plus the duration, so upTime 120 with duration 60 gives end 180
     * and a countdown of 60.
     */
    private fun updateRoomEffect(liveInfo: LiveInfo) {
        liveInfo.roomEffectType?.toInt()?.let {
            if (roomEffectTypeLiveData.value != it && it >= 0) {
                roomEffectTypeLiveData.postValue(it)
                viewModel.liveInfo?.roomEffectType = it
            }
        }
        if ((liveInfo.roomEffectDuration ?: 0L) > 0) {
            viewModel.liveInfo?.apply {
                roomEffectEndTime = (upTime ?: 0L) + liveInfo.roomEffectDuration!!
            }
            viewModel.liveInfo?.roomEffectDuration = liveInfo.roomEffectDuration
            updateRoomEffectCountdown()
        } else if ((liveInfo.roomEffectEndTime ?: -1L) >= 0) {
            viewModel.liveInfo?.roomEffectEndTime = liveInfo.roomEffectEndTime
            updateRoomEffectCountdown()
        }
    }

    /**
     * The message is shown only when roomType mentions "all", "radio" or "live", and the chat call
     * is made on the main dispatcher.
     */
    suspend fun handleBehaveMessage(dataJson: JSONObject) {
        val behave = GsonUtils.gson.fromJson<BehaveMsg>(
            dataJson.optString("payload"),
            BehaveMsg::class.java
        )
        if (behave.roomType?.contains("all") == true
            || behave.roomType?.contains("radio") == true
            || behave.roomType?.contains("live") == true
        ) {
            withContext(Dispatchers.Main) {
                LiveRoomChatSender.showBehaveMessage(behave)
            }
        }
    }

    /**
     * A payload that fails to parse is dropped without a trace. Each configured gift whose giftId
     * matches and whose refId equals that id posts two effects, first under refId and then under
     * id, and this suppresses the fallback.
     */
    fun handleGiftReceived(data: JSONObject) {
        val liveGiftReceive = try {
            GsonUtils.gson.fromJson<LiveGiftReceive>(
                data.toString(),
                object : TypeToken<LiveGiftReceive>() {}.type
            )
        } catch (e: Throwable) {
            return
        }
        val giftId = liveGiftReceive.giftId
        var ignore = false
        ClientConfigManager.xConfig.giftConfig?.giftsData?.let { giftsData ->
            for (giftRes in giftsData) {
                if (giftId == giftRes.giftId) {
                    if (giftId == giftRes.refId) {
                        giftVideoLiveData.postValue(
                            EffectGift(
                                giftRes.refId,
                                giftId,
                                liveGiftReceive.fromUser,
                                liveGiftReceive.toUser
                            )
                        )
                        giftVideoLiveData.postValue(
                            EffectGift(
                                giftRes.id,
                                giftId,
                                liveGiftReceive.fromUser,
                                liveGiftReceive.toUser
                            )
                        )
                        ignore = true
                    }
                }
            }
        }
        // Config entries whose giftId matches but whose refId differs leave ignore false, so those
        // gifts also reach this fallback.
        if (!ignore) {
            // No configured effect: the video id is derived from a prefix and the gift id
            val fakeGiftId = (NetworkConstants.giftVideoIdPrefix() + giftId).toString().toLong()
            giftVideoLiveData.postValue(
                EffectGift(
                    fakeGiftId,
                    giftId,
                    liveGiftReceive.fromUser,
                    liveGiftReceive.toUser
                )
            )
        }
    }

    /**
     * Nothing is shown when the payload has no icon or no content.
     */
    suspend fun handleGameHeadline(dataJson: JSONObject) {
        val msg: GameHeadLineGameItemBean =
            GsonUtils.gson.fromJson(dataJson.optString("payload"), GameHeadLineGameItemBean::class.java)
        LiveRoomChatSender.showGameHeadline(msg.icon ?: return, msg.content ?: return)
    }

    /**
     * Broadcasts that come from the current room are skipped, as are messages missing either user.
     * A missing openUrl is passed as an empty string.
     */
    fun handleGiftGlobal(dataJson: JSONObject) {
        val msg = GsonUtils.gson.fromJson(
            dataJson.optString("payload"),
            GiftGlobalMsg::class.java
        )
        if (msg.fromRoomId == viewModel.roomIdData.value) {
            return
        }
        if (msg.fromUser == null || msg.toUser == null) return
        LiveRoomChatSender.showGiftBroadcast(
            msg.fromUser!!,
            msg.toUser!!,
            msg.giftId,
            msg.count,
            msg.openUrl ?: "",
            isVideo = LiveRoomApi.isVideoRoom(),
            isAudio = LiveRoomApi.isAudioRoom()
        )
    }

    /**
     * The message's room type must match this room's kind.
     */
    suspend fun handleLevelUp(dataJson: JSONObject) {
        val msg: LevelUpGlobalMsg =
            GsonUtils.gson.fromJson(dataJson.optString("payload"), LevelUpGlobalMsg::class.java)
        if ((viewModel.isAudio && msg.roomType?.contains("radio") == true) || (viewModel.isVideo && msg.roomType?.contains(
                "live"
            ) == true)
        ) {
            // Because && binds tighter than ||, levels above 39 are shown whatever their room,
            // while levels 37 to 39 are shown only for this room. For example, 38 from another
            // room is dropped, but 40 from anywhere is shown.
            if (msg.userName != null && (msg.toLevel > 39 || msg.toLevel in 37..39 && msg.roomId == viewModel.roomIdData.value)) {
                LiveRoomChatSender.showLevelUp(msg.userName ?: "", msg.toLevel)
            }
        }
    }

    suspend fun handleLuckyBag(dataJson: JSONObject) {
        val msg: LuckyBagGlobalMsg =
            GsonUtils.gson.fromJson(dataJson.optString("payload"), LuckyBagGlobalMsg::class.java)
        // Bags under 500 from other rooms are dropped; from this room any positive amount passes.
        // For example, 300 here is shown, 300 elsewhere is dropped, and 0 is never shown.
        if (msg.amount < 500 && msg.fromRoomId != viewModel.roomIdData.value) {
            return
        }
        // The gift id is overwritten with 5005 before display, whatever the payload held.
        msg.giftId = 5005L
        if (msg.fromUser != null && msg.amount > 0) {
            LiveRoomChatSender.showLuckyBag(
                msg.fromUser!!,
                msg.amount,
                msg.openUrl ?: "",
                msg.fromRoomName ?: "",
                msg.giftId,
                LiveRoomApi.isVideoRoom(),
                LiveRoomApi.isAudioRoom()
            )
        }
    }

    /**
     * Uses the same "all", "radio" and "live" target filter as behave messages, and forwards the
     * target itself to the chat sender.
     */
    suspend fun handlePkResult(dataJson: JSONObject) {
        val msg: PkResultGlobalMsg =
            GsonUtils.gson.fromJson(dataJson.optString("payload"), PkResultGlobalMsg::class.java)
        if (msg.target?.contains("all") == true
            || msg.target?.contains("radio") == true
            || msg.target?.contains("live") == true
        ) {
            LiveRoomChatSender.showPkResult(
                msg.target, msg.winUser, msg.openUrl,
                LiveRoomApi.isVideoRoom(), LiveRoomApi.isAudioRoom()
            )
        }
    }

    /** Keeps the room effect countdown current, once a second, while the caller runs. */
    suspend fun start() {
        // The loop never returns on its own and ends only when the calling coroutine is cancelled
        // at delay. Uptime is refreshed first so that the countdown uses the new value; the relay
        // countdown is not refreshed by this loop.
        while (true) {
            updateUpTime()
            updateRoomEffectCountdown()
            delay(1000L)
        }
    }

    /** Ends the room's running effect and relay. */
    fun reset() {
        // The view model's liveInfo end times and the next relay id are left as they are.
        roomEffectTypeLiveData.postValue(0)
        relayCountdownLiveData.postValue(0L)
        relayItemsLiveData.postValue(null)
    }

    /**
     * Converts milliseconds since startTimeStamp on the server clock into whole seconds, clamped
     * at 0 when the start lies ahead. For example, start 10,000 and now 75,900 give 65,900 / 1000
     * = 65. liveInfo.upTime is written at once, while the LiveData copy arrives later through the
     * post.
     */
    fun updateUpTime() {
        val liveTime = maxOf(
            0L,
            ServerConfig.currentServerTimeMillis() - viewModel.startTimeStamp
        ) / 1000
        viewModel.liveRoomUpTime.postValue(liveTime)
        viewModel.liveInfo?.upTime = liveTime
    }

    /**
     * A countdown of exactly 0 is still posted. Once it goes negative the effect type falls back
     * to 0, except while type 4 is active; for example, end 180 and upTime 181 give -1, which
     * resets the type.
     */
    fun updateRoomEffectCountdown() {
        val effectEndTime = viewModel.liveInfo?.roomEffectEndTime ?: return
        val upTime = viewModel.liveInfo?.upTime ?: return
        val countdown = effectEndTime - upTime
        if (countdown >= 0) {
            roomEffectCountdownLiveData.postValue(countdown)
        } else {
            val type = roomEffectTypeLiveData.value
            if (type == null || type != 4) roomEffectTypeLiveData.postValueIfChanged(0)
        }
    }

    /**
     * Only a strictly positive countdown is shown. At zero or below, the countdown is set to 0 and
     * the items are cleared, each only when its current value differs. A null end time or a
     * missing upTime changes nothing.
     */
    fun updateRelayCountdown(endTime: Long?) {
        val end = endTime ?: return
        val upTime = viewModel.liveInfo?.upTime ?: return
        val countdown = end - upTime
        if (countdown > 0) {
            relayCountdownLiveData.postValue(countdown)
        } else {
            if (relayCountdownLiveData.value == null || relayCountdownLiveData.value != 0L) {
                relayCountdownLiveData.postValue(0L)
            }
            if (relayItemsLiveData.value != null) {
                relayItemsLiveData.postValue(null)
            }
        }
    }

    /**
     * supervisorScope returns only after its child finishes, so the caller suspends until the
     * posts are issued and the returned Job has already completed. Items and id are posted before
     * the countdown.
     */
    private suspend fun updateRelayGifts(
        id: Long?,
        items: List<RelayItem>?,
        endTime: Long?,
    ): Job = supervisorScope {
        launch(Dispatchers.Main) {
            relayItemsLiveData.postValue(items)
            nextRelayGiftIdLiveData.postValue(id)
            updateRelayCountdown(endTime)
        }
    }

    /**
     * Finds the relay whose gift_id matches the current next id and drops its key from both
     * relayKeys and the map. It then clears the relay, or re-runs checkRelayGifts to publish the
     * next running one.
     */
    suspend fun handleNextRelayGift() {
        val nextGiftId = nextRelayGiftIdLiveData.value ?: return
        Logger2.tag("relay_gift").logD("shwo next relay gift $nextGiftId")
        val liveInfo = viewModel.liveInfo ?: return
        val relayGifts = liveInfo.relayGifts ?: return
        for (index in relayGifts.keys) {
            val giftId = viewModel.liveInfo?.relayGifts?.get(index)?.gift_id ?: 0L
            if (giftId == nextGiftId) {
                // The loop returns right after this removal, so iteration over the keys does not
                // go on over the changed map.
                viewModel.liveInfo?.let { it.relayKeys = it.relayKeys?.minus(index) }
                viewModel.liveInfo?.relayGifts?.remove(index)
                // Whether to clear is decided by relayKeys alone.
                val empty = viewModel.liveInfo?.relayKeys.isNullOrEmpty()
                if (empty) {
                    updateRelayGifts(0, null, null)
                } else {
                    checkRelayGifts(viewModel.liveInfo!!)
                }
                return
            }
        }
    }

    var pendingRelayTime: Long? = null

    @SuppressLint("CheckResult")
    fun fetchGameEntry() {
        HttpManager.api.getGameEntry(
            if (viewModel.isAudio) {
                "live_audio"
            } else {
                "live_video"
            },
            viewModel.roomIdData.value
        ).subscribeOn(Schedulers.io())
            .unwrapHttpObservable()
            .subscribe(
                {
                    gameEntryLiveData.postValue(it)
                },
                {
                    gameEntryLiveData.postValue(null)
                }
            )
    }

    @SuppressLint("CheckResult")
    fun clearGameEntryUnread() {
        // The current value is edited in place and not posted, so observers are not notified of
        // the cleared counts.
        gameEntryLiveData.value?.unreadCnt = 0
        gameEntryLiveData.value?.items?.forEach {
            if ((it?.unreadCnt ?: 0) > 0) {
                it?.unreadCnt = 0
            }
        }
        // The server acknowledgement's result and errors are both ignored.
        HttpManager.api.postGameEntryAck()
            .subscribeOn(Schedulers.io())
            .unwrapHttpObservable()
            .subscribe(
                {

                },
                {
                }
            )
    }

    /**
     * Sends the game id with an empty second field and ignores the response.
     */
    fun reportGameFlip(gameId: String) {
        HttpManager.api
            .gameEntryFlipReport(FlipItem(gameId, ""))
            .subscribeOn(Schedulers.io())
            .unwrapHttpObservable()
            .subscribe(
                {},
                {}
            )
    }

    /**
     * The cache is cleared before the request, so it stays empty if the request fails. The request
     * uses the "live" scene and the room id, or an empty string when there is none, and results go
     * to the two handlers.
     */
    fun fetchLuckyBagList() {
        LuckyBagCache.clearMessages()
        viewModel.launchInCoroutine {
            val response = viewModel.repository.walletPackets(
                "live",
                viewModel.roomIdData.value ?: ""
            )
            response.unwrapWithCallbacks(LuckyBagResultHandler(this@LiveAnimManager), LuckyBagErrorHandler)
        }
    }

    /**
     * Each call makes a fresh UUID as the group id and sends one gift. subRefer becomes empty when
     * the refer map has no entry, errors are ignored, and onSuccess runs only on success.
     */
    fun sendPaidGift(giftId: Long, uid: String, onSuccess: (() -> Unit)?) {
        val transactionId = UUID.randomUUID().toString()

        val param = SendPaidGiftRequest(
            groupId = transactionId,
            giftId = giftId,
            amount = 1,
            tUid = uid,
            refer = "live",
            targetId = viewModel.roomIdData.value,
            targetNid = viewModel.liveInfo?.roomNid,
            subRefer = viewModel.referMap?.get("live_attach_from_refer").orEmpty()
        )
        val sceneV2 = if (viewModel.isVideo) "live_video" else "live_audio"
        GiftManager.instance.sendPaidGift(
            checkSelf = true,
            request = param,
            refer = sceneV2,
            extra = null,
            errorCallBack = { },
            successCallBack = {
                onSuccess?.invoke()
            }
        )
    }

    fun onSelfGiftMessage(dataJson: JSONObject?) {
        if (dataJson == null) return
        val toUid = dataJson.optString("to_uid")
        // An empty or missing to_uid is ignored before it is compared with the current user.
        if (toUid.isNullOrEmpty()) return
        if (toUid == AccountManager.currentUser?.uid) {
            selfGiftLiveData.postValue(true)
        }
    }

    /**
     * Parse failures are dropped, and the gift needs a positive id and count. Summary messages
     * become chat broadcasts, while others become animations, one per displayGiftIds entry or one
     * for giftId when the list is absent. Any exception thrown while routing is swallowed.
     */
    suspend fun handleGiftMessage(dataJson: JSONObject) {
        val receiveBean = try {
            GsonUtils.gson.fromJson<LiveGiftReceive>(
                dataJson.toString(),
                object : TypeToken<LiveGiftReceive>() {}.type
            )
        } catch (e: Throwable) {
            return
        }
        try {
            // In debug builds the marker is stripped from groupId, and the message is forced down
            // the animation path.
            if (App.isDebugBuild() && receiveBean.groupId.startsWith("__is_debug__")) {
                receiveBean.isSummary = false
                receiveBean.groupId = receiveBean.groupId.replace("__is_debug__", "")
            }
            if (receiveBean.giftId > 0 && receiveBean.giftCount > 0) {
                Logger2.tag("gift_series").logD(
                    "LiveAnimManager websocket ${receiveBean.extra?.isSeriesReached} json:$dataJson"
                )
                if (receiveBean.isSummary == true) {
                    receiveBean.extra?.displayGiftIds?.let {
                        // The entry equal to giftId gets the real count, and the others get 1; the
                        // series-reached flag goes only to the last entry. For example, ids [7, 9]
                        // with giftId 9, count 5 and reached true broadcast 7 with count 1, then 9
                        // with count 5 flagged.
                        it.forEachIndexed { index, i ->
                            Logger2.tag("gift_series").logD(
                                "LiveAnimManager \u98d8\u5c4f ${receiveBean.extra?.displayGiftIds} current:${i}"
                            )
                            LiveRoomChatSender.showGiftBroadcast(
                                receiveBean.fromUser,
                                receiveBean.toUser,
                                i,
                                if (receiveBean.giftId == i) receiveBean.giftCount else 1,
                                isSeriesReached = (receiveBean.extra?.isSeriesReached
                                    ?: false) && it.isNotEmpty() && index == it.size - 1,
                                trafficGift = receiveBean.isTrafficGift,
                                isVideo = LiveRoomApi.isVideoRoom(),
                                isAudio = LiveRoomApi.isAudioRoom()
                            )
                        }
                    } ?: run {
                        LiveRoomChatSender.showGiftBroadcast(
                            receiveBean.fromUser,
                            receiveBean.toUser,
                            receiveBean.giftId,
                            receiveBean.giftCount,
                            trafficGift = receiveBean.isTrafficGift,
                            isVideo = LiveRoomApi.isVideoRoom(),
                            isAudio = LiveRoomApi.isAudioRoom()
                        )
                    }
                } else {
                    receiveBean.extra?.displayGiftIds?.let {
                        it.forEachIndexed { index, i ->
                            Logger2.tag("gift_series").logD(
                                "LiveAnimManager websocket ${receiveBean.extra?.displayGiftIds} current:${i}"
                            )
                            showGiftAnimation(
                                i, receiveBean,
                                true, it.isNotEmpty() && index == (it.size - 1)
                            )
                        }
                    } ?: let {
                        showGiftAnimation(receiveBean.giftId, receiveBean, false)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun showGiftAnimation(
        id: Long,
        receiveBean: LiveGiftReceive,
        isSeries: Boolean = false,
        isSeriesLast: Boolean = false
    ) {
        val count = receiveBean.giftCount
        var groupId = receiveBean.groupId
        // The step defaults to 1 when accDays is missing. The last entry of a reached series uses
        // 360 instead. Series entries other than the main gift get a fresh group id and quick-send
        // off, so they do not join the main gift's group.
        val stepId = receiveBean.extra?.giftStat?.accDays ?: 1
        var canShowSeriesAnim = receiveBean.extra?.actionType == 1
        var tempStep = stepId
        if (isSeries) {
            if (receiveBean.extra?.isSeriesReached == true && isSeriesLast) tempStep = 360
            if (id != receiveBean.giftId) {
                groupId = UUID.randomUUID().toString()
                canShowSeriesAnim = false
            }
        }
        giftAnimLiveData.postValue(
            LiveRoomGiftGroup.GiftShowBean(
                UserInfoMapper.toUserInfo(receiveBean.fromUser),
                UserInfoMapper.toUserInfo(receiveBean.toUser),
                id, count, groupId, tempStep,
                sendSource = 1, quickSend = canShowSeriesAnim
            )
        )
        // The avatar fetch runs only when the gift carries a txId and the current user is its
        // recipient; the response is ignored.
        if (receiveBean.extra?.giftSource == "avatar_capsule_toy" && ClientConfigManager.xConfig.avatarVersionAvailable()) {
            val logId = receiveBean.extra?.txId
            if (!logId.isNullOrBlank() && receiveBean.toUser.uid == AccountManager.getCurrentUidOrFallback()) {
                viewModel.launchInCoroutine {
                    val response = viewModel.avatarRepository.fetchCapsuleToy(logId)
                    response.unwrapHttpResponse(
                        onSuccess = { },
                        onError = { })
                }
            }
        }

        if (receiveBean.extra?.giftSource == "avatar_single_clothing" && ClientConfigManager.xConfig.avatarVersionAvailable()) {
            val logId = receiveBean.extra?.txId
            if (!logId.isNullOrBlank() && receiveBean.toUser.uid == AccountManager.getCurrentUidOrFallback()) {
                viewModel.launchInCoroutine {
                    val response = viewModel.avatarRepository.fetchClothesEggDetail(logId, 1)
                    response.unwrapHttpResponse(
                        onSuccess = { },
                        onError = { })
                }
            }
        }

        // Only gifts that GiftManager reports as effect gifts post a video. In audio rooms gift
        // 5003 also switches the room effect type to 3, and the video id is -1 when the config has
        // no mapping.
        val isFlutterSupport = GiftManager.instance.isEffectGift(id, receiveBean.fromUser.uid, false)

        if (isFlutterSupport) {
            if (id == 5003L && viewModel.isAudio) {
                roomEffectTypeLiveData.postValue(3)
            }
            var videoId = ClientConfigManager.xConfig.giftConfig?.getVideoIdByGiftId(id) ?: -1L
            giftVideoLiveData.postValue(
                EffectGift(
                    videoId = videoId,
                    imGiftId = id,
                    fromUser = receiveBean.fromUser,
                    toUser = receiveBean.toUser,
                    aigcUrl = receiveBean.extra?.aigcUrl?.firstValidUrl
                )
            )
        }

        Logger2.tag("gift_series").logD(
            "postValue==> ${receiveBean.extra?.displayGiftIds} current:${receiveBean.giftId}"
        )
    }
}
