/*
 * Turns raw chat socket JSON and pre-parsed message lists into LiveRoomChatMessageEvent values and
 * emits them on the host's view-model flows. The registered LiveChatHost supplies both the view
 * model and the activity whose lifecycleScope runs each emit. Nothing is emitted before register
 * or after a matching unregisterListener, or while the host has no activity. A type-3 message can
 * fan out into one event per display gift id instead of a single event.
 */
package com.telmezo.android.renvolix.live.util

import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.common.account.PKAccount
import com.telmezo.android.renvolix.common.log.logDebug
import com.telmezo.android.renvolix.common.log.logError
import com.telmezo.android.renvolix.common.log.logMessage
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.data.validLiveChatMsgType
import com.telmezo.android.renvolix.utils.GsonUtils
import app.event.LiveRoomChatMessageEvent
import analytics.AnalyticsTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import org.json.JSONObject
import timber.log.Timber

/**
 * 直播间公屏相关逻辑集合
 */
class LiveChatMsgHelper(private val viewModel: LiveViewModel) {

    private val tag = "LiveChatMsgHelper"

    /**
     * Set by register and cleared only by unregisterListener with the same host; every emit reads
     * it afresh.
     */
    private var delegate: LiveChatHost? = null

    fun register(delegate: LiveChatHost) {
        this.delegate = delegate
    }

    /**
     * Emits true on clearChatMsgFlow; it does not touch this helper's own state.
     */
    fun reset() {
        delegate?.gActivity()?.lifecycleScope?.launch {
            delegate?.gViewModel()?.clearChatMsgFlow?.emit(true)
        }
    }

    fun dispatchChatMsg(jsonObj: JSONObject, command: Int?) {
        try {
            Timber.tag(tag).d("===>dispatchChatMsg:$jsonObj")
            // A present but non-object "message" returns quietly; a missing "message" or "data"
            // throws and is logged by the catch below.
            if (jsonObj.has("message") && jsonObj.get("message") !is JSONObject) return
            val originMessageJson = jsonObj.getJSONObject("message")
            val type = originMessageJson.optInt("type")
            if (!validLiveChatMsgType(type)) {
                logMessage("dispatchChatMsg invalidLiveChatMsgType")
                return
            }
            if (type == 22) {
                viewModel.animManager.reset()
            }
            if (type == 38) {
                if (PKAccount.instance.isDifferentUid(originMessageJson.optString("to_uid"))) return
            }
            val originDataJson = jsonObj.getJSONObject("data")
            val iterator = originDataJson.keys()
            while (iterator.hasNext()) {
                val nextName = iterator.next()
                // When command equals msgCommand every key is skipped, so no data is merged.
                // Otherwise every data key except "type" overwrites the message: message
                // {type:3,a:1} with data {type:5,a:2,b:3} becomes {type:3,a:2,b:3}.
                if (command == NetworkConstants.instance.msgCommand || nextName == "type") {
                    continue
                }
                val obj = originDataJson[nextName]
                originMessageJson.put(nextName, obj)
            }
            val chatData = GsonUtils.getInstance().fromJson<LiveRoomChatData>(originMessageJson.toString(), ChatDataTypeToken().type)
            // If no gift event was emitted, control falls through and the merged message is
            // emitted once.
            if (type == 3) {
                val dispatched = dispatchGiftDisplays(originMessageJson, chatData)
                if (dispatched) return
            }
            newChatData(LiveRoomChatMessageEvent(false, chatData))
        } catch (e: Exception) {
            Timber.tag(tag).e(e)
        }
    }

    private class ChatDataTypeToken : TypeToken<LiveRoomChatData>()

    /**
     * Only runs when extra.set_ok is true. Each Int entry in display_gift_ids yields a copy of msg
     * with that giftId; other entries are skipped. For [7,"x",9] it emits two events, with giftId
     * 7 and 9, and returns true.
     */
    private fun dispatchGiftDisplays(originDataJson: JSONObject, msg: LiveRoomChatData) : Boolean {
        var dispatched = false
        val extra = originDataJson.optJSONObject("extra")
        if (extra != null && extra.optBoolean("set_ok", false)) {
            val displayGiftArr = extra.optJSONArray("display_gift_ids")
            val count = displayGiftArr?.length() ?: 0
            if (count > 0) {
                for (i in 0 until count) {
                    val giftIdObj = displayGiftArr?.get(i)
                    if (giftIdObj is Int) {
                        val displayMsgData = msg.copy()
                        displayMsgData.giftId = giftIdObj.toLong()
                        newChatData(LiveRoomChatMessageEvent(false, displayMsgData))
                        dispatched = true
                    }
                }
            }
        }
        return dispatched
    }

    /**
     * emit a signal to trigger observers
     */
    private fun newChatData(data: LiveRoomChatMessageEvent) {
        // Each event gets its own coroutine; with no delegate or activity it is dropped.
        delegate?.gActivity()?.lifecycleScope?.launch {
            delegate?.gViewModel()?.chatMsgFlow?.emit(data)
        }
    }

    /**
     * Removes every type-6 entry for the current user and returns the last one removed, or null.
     */
    private fun takeTypeSixMsgFromList(msgs: MutableList<LiveRoomChatData>): LiveRoomChatData? {
        var result: LiveRoomChatData? = null
        val it = msgs.iterator()
        while (it.hasNext()) {
            val data = it.next()
            if (data.isType6MsgForUser()) {
                it.remove()
                result = data
            }
        }
        return result
    }

    /**
     * 处理公屏msg items
     */
    suspend fun dispatchMsgList(msgs: MutableList<LiveRoomChatData>): Job? = supervisorScope {
        // The returned message is ignored, so those entries are only dropped from msgs before the
        // list is emitted.
        takeTypeSixMsgFromList(msgs)
        // Returns null when there is no delegate or activity, so nothing is emitted.
        return@supervisorScope delegate?.gActivity()?.lifecycleScope?.launch {
            delegate?.gViewModel()?.chatMsgFlow?.emit(LiveRoomChatMessageEvent(true, null, msgs, fromIntermediate = true))
        }
    }

    private val LiveRoomChatData.type6ForUser : Boolean get() {
        return type == 6 && !PKAccount.instance.isDifferentUser(user)
    }

    private fun LiveRoomChatData?.isType6MsgForUser()
            = this?.type6ForUser ?: false

    /**
     * Forces type 1317 and copies fromUser into user before emitting.
     */
    fun followMsg(data : JSONObject) {
        val chatData = GsonUtils.getInstance().fromJson(data.toString(), LiveRoomChatData::class.java)
        chatData.type = 1317
        chatData.user = chatData.fromUser
        delegate?.gActivity()?.lifecycleScope?.launch {
            delegate?.gViewModel()?.chatMsgFlow?.emit(LiveRoomChatMessageEvent(false, chatData))
        }
    }

    //处理不经过解析器直接进入公屏的消息
    fun postNewMsg(newMsg: LiveRoomChatData?) {
        // Only type-1 bullet-screen gifts are tracked; a null newMsg still goes out as an event
        // with null data.
        if (newMsg?.type == 1 && newMsg.isBulletScreenGift) {
            AnalyticsTracker.tracker.logEvent("event_chat_danmu", newMsg)
        }
        delegate?.gActivity()?.lifecycleScope?.launch {
            delegate?.gViewModel()?.chatMsgFlow?.emit(LiveRoomChatMessageEvent(false, newMsg))
        }
    }

    fun unregisterListener(delegate: LiveChatHost) {
        // Clearing only for the same host stops a stale host from removing one registered after
        // it.
        if (this.delegate == delegate) {
            this.delegate = null
        }
    }

}
