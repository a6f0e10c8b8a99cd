/*
 * Turns incoming command JSON, local JSON, live chat objects and system text into
 * LiveRoomChatMessageEvent values, all created with false. Each entry point applies its own filter
 * (command, message type, gaming state or blank text) and then hands the event to emitChatData.
 * emitChatData publishes on one shared flow, which collectors get from getChatDataFlow.
 */
package com.telmezo.android.renvolix.sudgame.ui

import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.common.log.logDebug
import com.telmezo.android.renvolix.common.log.logException
import com.telmezo.android.renvolix.common.log.logMessage
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.data.validLiveChatMsgType
import com.telmezo.android.renvolix.utils.GsonUtils
import app.event.LiveRoomChatMessageEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.Logger2
import org.json.JSONObject

/**
 * 游戏对话消息的处理辅助类
 */

class SudGameChatMsgHelper(private val viewModel: SudGameViewModel) {

    /**
     * Set by bindFragment and cleared by unbindFragment.
     */
    private var boundFragment: SudGameHost? = null

    private fun emitChatData(data: LiveRoomChatMessageEvent) {

        // Each event gets its own coroutine in viewModelScope, so callers never suspend, and
        // pending emits stop when that scope is cancelled.
        viewModel.viewModelScope.launch {

            chatDataFlow.emit(data)

        }

    }

    fun bindFragment(sudGameFragment: SudGameFragment) {

        boundFragment = sudGameFragment

    }

    fun unbindFragment() {

        chatDataFlow.resetReplayCache()

        boundFragment = null

    }

    @SuppressLint("SuspiciousIndentation")

    fun dispatchChatMsg(jsonObj: JSONObject, command: Int?) {

        // Command 12505 is dropped entirely, and nothing is logged for it.
        if (command != 12505) {

            try {

                Logger2.tag(tag).logMessage("===>dispatchChatMsg:cmd:${command},msg:${jsonObj}")

                // A message value that exists but is not a JSON object skips dispatch without any
                // log. JSON errors further down are caught and logged.
                if (!jsonObj.has("message") ||

                    jsonObj["message"] is JSONObject


                ) {

                    val message = jsonObj.getJSONObject("message")

                    //判断消息类型

                    if (!validLiveChatMsgType(message.optInt("type"))) {

                        logDebug("dispatchChatMsg invalidLiveChatMsgType")

                        return

                    }

                    val data = jsonObj.getJSONObject("data")

                    // Every data field except type is added to message or overwrites it, so the
                    // validated type is kept. For example, message {type:1,text:a} with data
                    // {type:5,text:b,x:2} gives {type:1,text:b,x:2}.
                    for (key in data.keys()) {

                        if (key != "type") {

                            message.put(key, data[key])

                        }

                    }

                    val liveRoomChatData = GsonUtils.instance.fromJson<LiveRoomChatData>(

                        message.toString(), ChatDataTypeToken().type

                    )

                    emitChatData(LiveRoomChatMessageEvent(false, liveRoomChatData))

                }

            } catch (e: Exception) {

                Logger2.tag(tag).logException(e)

            }

        }

    }

    fun dispatchLocalMsg(data: JSONObject) {

        val liveRoomChatData = GsonUtils.instance.fromJson(data.toString(), LiveRoomChatData::class.java)

        // Whatever type the JSON carried is replaced, and user is copied from fromUser. Parse
        // errors reach the caller, because nothing here catches them.
        liveRoomChatData.type = 1317

        liveRoomChatData.user = liveRoomChatData.fromUser

        emitChatData(LiveRoomChatMessageEvent(false, liveRoomChatData))

    }

    fun getChatDataFlow() = chatDataFlow

    /**
     * A default MutableSharedFlow keeps no replay, so events emitted while nothing is collecting
     * are lost.
     */
    private val chatDataFlow = MutableSharedFlow<LiveRoomChatMessageEvent>()

    private val tag = "SudGameChatMsgHelper"

    fun onNewChatMsg(newMsg: LiveRoomChatData?) {

        // Tracking runs before the gaming filter, so these gifts are reported even when they are
        // not emitted. A null message skips tracking but can still be emitted.
        if (newMsg?.type == 1) {

            if (newMsg.isBulletScreenGift) {

                AnalyticsTracker.track("event_chat_danmu", newMsg)

            }

        }

        //自己游戏中且不是UNO或你画我猜时，不上屏

        if (viewModel.isSelfGaming() && !viewModel.isGameUNO() && !viewModel.isGameDrawGuess()) {

            return

        }

        emitChatData(LiveRoomChatMessageEvent(false, newMsg))

    }

    /**

     * 发送系统消息

     */

    fun sendSystemMsg(message: String) {

        // Blank text is dropped. Anything else becomes a type 1314 entry that carries only the
        // text.
        if (message.isNotBlank()) {

            val data = LiveRoomChatData(

                1314, text = message

            )

            emitChatData(LiveRoomChatMessageEvent(false, data))

        }

    }

}
