/*
 * Collects live-room websocket broadcasts and routes each one through the view model. A broadcast
 * goes on only if isReplayCommand accepts its command, it has a data object, and handleWsFirst
 * accepts its room id. Room info and chatMsgHelper are then updated before a handler runs for the
 * chat, join, gift or emoji-combo command. The gift and emoji-combo handlers share
 * _quickGiftComboCount and the combo limit LiveData, and QuickGiftComboResetLambda later clears
 * that count.
 */
package com.telmezo.android.renvolix.live.viewmodels

import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.common.network.websocket.isReplayCommand
import com.telmezo.android.renvolix.data.bean.RoomEnterEffectAndUserData
import com.telmezo.android.renvolix.live.data.EmojiHitAnimBean
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.launchJob
import com.telmezo.android.renvolix.utils.postLiveValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class WebSocketEventCollector(
    private val viewModel: LiveViewModel,
    private val scope: CoroutineScope
) : FlowCollector<WebSocketMessage.Broadcast> {
    
    override suspend fun emit(value: WebSocketMessage.Broadcast) {
        handleSocketEvent(value)
    }
    
    suspend fun handleSocketEvent(broadcast: WebSocketMessage.Broadcast) {
        if (!isReplayCommand(broadcast.command)) {
            return
        }
        
        // A broadcast without a data object is dropped before any state changes.
        val bodyData = broadcast.message.optJSONObject("data") ?: return
        val roomId = bodyData.optString("room_id")
        
        // On false nothing below runs, including the room info update.
        if (!viewModel.handleWsFirst(roomId)) {
            return
        }
        
        val roomObject = bodyData.optJSONObject("room")
        if (roomObject == null) {
            viewModel.updateLiveInfoDirect()
        } else {
            // The room id is written into the parsed room object itself, so updateLiveInfoControl
            // receives it with the room fields.
            roomObject.put("room_id", roomId)
            viewModel.updateLiveInfoControl(roomObject)
        }
        
        // Runs for every broadcast that passed the checks above, whatever its command, and before
        // the command handler below.
        viewModel.chatMsgHelper.handleWsMessage(broadcast.message, broadcast.command)
        
        // Commands other than these four get nothing beyond the steps above.
        when (broadcast.command) {
            NetworkConstants.chatCommand() -> {
                handleChatRoom(bodyData, scope)
            }
            NetworkConstants.joinCommand() -> {
                handleEnterRoom(bodyData)
            }
            NetworkConstants.giftCommand() -> {
                handleSendGift(bodyData)
            }
            NetworkConstants.emojiComboCommand() -> {
                handleEmojiComboHit(bodyData)
            }
        }
    }
    
    private suspend fun handleChatRoom(bodyData: JSONObject, scope: CoroutineScope) {
        // The whole data object is parsed, so message fields are read from the top level of data.
        val newMsg = GsonUtils.getInstance().fromJson<LiveRoomChatData>(
            bodyData.toString(),
            LiveRoomChatDataType().type
        )
        
        viewModel.chatMsgHelper.handleChatMessage(newMsg)
        
        val user = newMsg?.user
        // Posts the sender only for a quick-type 1 message with no text and a positive gifId; a
        // missing gifId counts as 0 and is skipped.
        if (user != null && newMsg.quickType == 1) {
            if (newMsg.content.isNullOrEmpty() && (newMsg.gifId ?: 0) > 0) {
                postLiveValue(viewModel.quickCommentEmojiInsertUser, user)
            }
        }
        
        // The user match uses ==, so it relies on the user class's equals. Type 28 from the
        // current user is emitted in a separately launched job, so this handler doesn't wait on
        // the flow. Type 23 animates only for other users.
        if (newMsg.user == AccountManager.currentUser) {
            if (newMsg.type == 28) {
                scope.launchJob { MonsterAwardEmitLambda(viewModel, newMsg).invoke() }
            }
        } else if (newMsg.type == 23) {
            viewModel.animManager.triggerAnimation()
        }
    }
    
    private suspend fun handleEnterRoom(bodyData: JSONObject) {
        val enterRoomMsg: RoomEnterEffectAndUserData = GsonUtils.getInstance().fromJson(
            bodyData.toString(),
            RoomEnterEffectType().type
        )
        
        // True only when the user exists and getMembership() is 0; a null user makes it false.
        val isMember = enterRoomMsg.user?.getMembership() == 0
        val hasVipAnimation = enterRoomMsg.joinStyle != null
        
        // For example, membership 0 with no joinStyle is not posted, while any joinStyle is
        // posted. Nothing is posted in landscape.
        if (!isMember || hasVipAnimation) {
            if (!viewModel.isLandscape()) {
                viewModel.newJoin.postValue(enterRoomMsg)
            }
        }
        
        // 处理聊天禁用状态变化
        if (bodyData.has("is_disabled_chat")) {
            // Acted on only when the key is present, so join messages without it leave the chat
            // state unchanged; the log gets the inverted flag.
            val isDisabledChat = bodyData.optBoolean("is_disabled_chat")
            viewModel.liveLog.logChatEnabled(!isDisabledChat, "ws_join")
            viewModel.isDisabledChat.postValue(isDisabledChat)
        }
    }

    private suspend fun handleSendGift(bodyData: JSONObject) {
        // Only the animation is skipped in landscape; the sticker and combo steps still run.
        if (!viewModel.isLandscape()) {
            viewModel.animManager.handleGiftMessage(bodyData)
        }
            
        if (bodyData.has("sticker")) {
            val sticker = bodyData.optJSONObject("sticker")
            if (sticker != null) {
                // The sticker is forwarded as JSON text; a sticker value that isn't an object is
                // ignored.
                val forceSticker = sticker.toString()
                viewModel.dispatchForceSticker(forceSticker)
            }
        }
        
        // 快捷礼物连击计数，达到上限后延迟重置
        if (bodyData.optLong("gift_id", 0L) == 7005L && !bodyData.optBoolean("is_summary", false)) {
            if (viewModel._quickGiftComboCount == 0) {
                viewModel._quickGiftComboCount = 1
            } else {
                // Falls back to 30 while the LiveData has no value. handleEmojiComboHit sets it
                // with postValue, so a new limit shows here only once the main thread applies it.
                val maxLimit = viewModel.quickGiftComboCountLimit.value ?: 30
                
                // Example with limit 3: counts go 0→1→2→3, and reaching 3 logs for the owner and
                // schedules the reset. A gift during the 2 s wait finds 3 ≥ 3 and restarts at 1,
                // so the reset does nothing.
                if (viewModel._quickGiftComboCount < maxLimit) {
                    viewModel._quickGiftComboCount += 1
                    
                    if (viewModel._quickGiftComboCount >= maxLimit) {
                        if (viewModel.isOwner()) {
                            viewModel.liveLog.logQuickGiftComboFull()
                        }
                        
                        viewModel.viewModelScope.launch {
                            QuickGiftComboResetLambda(viewModel, maxLimit).invoke()
                        }
                    }
                } else {
                    viewModel._quickGiftComboCount = 1
                }
            }
            viewModel.quickGiftComboCount.postValue(viewModel._quickGiftComboCount)
        }
    }
    
    private suspend fun handleEmojiComboHit(bodyData: JSONObject) {
        // Any other combo_type returns without touching the quick comment emoji.
        if (bodyData.optInt("combo_type", 0) != 1) {
            return
        }
        
        val emojiHitAnimBean: EmojiHitAnimBean = GsonUtils.getInstance().fromJson(
            bodyData.toString(),
            EmojiHitAnimBeanType().type
        )
        
        // A comboAction other than 1, or a missing or non-positive giftId, posts null instead of
        // the bean.
        if (emojiHitAnimBean.comboAction == null || emojiHitAnimBean.comboAction != 1) {
            postLiveValue(viewModel.showOrHideQuickCommentEmoji, null)
            return
        }
        
        if ((emojiHitAnimBean.giftId ?: 0L) <= 0) {
            postLiveValue(viewModel.showOrHideQuickCommentEmoji, null)
            return
        }
        
        // The lookup may yield null; the bean then carries a null emoji and is still posted.
        val emoji = EmojiManager.getEmojiById((emojiHitAnimBean.giftId ?: 0L).toString())
        emoji?.setUsers(emojiHitAnimBean.users)
        emojiHitAnimBean.setEmoji(emoji)
        
        emojiHitAnimBean.likeCount?.let { 
            // Overwrites the same counter that handleSendGift increments, so both message kinds
            // drive one count.
            viewModel._quickGiftComboCount = it.toInt()
            viewModel.quickGiftComboCount.postValue(viewModel._quickGiftComboCount)
        }
        
        emojiHitAnimBean.likeCountLimit?.let { 
            viewModel.quickGiftComboCountLimit.postValue(it.toInt())
        }
        
        postLiveValue(viewModel.showOrHideQuickCommentEmoji, emojiHitAnimBean)
    }

}
