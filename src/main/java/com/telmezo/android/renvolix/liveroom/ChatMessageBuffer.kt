/*
 * Buffers incoming live-room chat in two stores: a priority event queue that pollEvent drains one
 * event at a time, and a list of chat data. addChatMessage releases that list in small batches and
 * drainChatData releases it all at once. pollEvent also drives LiveRoomEvent: it disables it when
 * both stores are empty and posts an update notice when only chat data waits. reset clears both
 * stores and enables it again.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.utils.DeviceHardware
import com.telmezo.android.renvolix.utils.PriorityLevel
import app.event.LiveRoomChatMessageEvent
import java.util.LinkedList

class ChatMessageBuffer private constructor() {
    private val eventQueue: LinkedList<LiveRoomChatMessageEvent> by lazy { LinkedList<LiveRoomChatMessageEvent>() }
    private val chatData: MutableList<LiveRoomChatData> by lazy { mutableListOf<LiveRoomChatData>() }
    /**
     * pollEvent sets this load level from the queue size before removal: 1 for up to 30, 2 for 31
     * to 50, 3 above that. For example, 40 queued events give level 2.
     */
    var queueLevel = 1
        private set

    private fun clearChatData() {
        chatData.clear()
    }

    companion object {
        /**
         * create returns a new independent buffer, while get returns one lazily built shared
         * instance.
         */
        fun create(): ChatMessageBuffer = ChatMessageBuffer()

        private val shared: ChatMessageBuffer by lazy { ChatMessageBuffer() }

        /** The buffer that the room's chat helpers share. */
        fun get(): ChatMessageBuffer = shared


        /**
         * The queue cap depends on device level: LOW 99, MEDIUM and any other level 199, HIGH 299.
         */
        private val maxQueueSize =
                when (DeviceHardware.deviceLevel) {
                    PriorityLevel.LOW -> {
                        99
                    }
                    PriorityLevel.MEDIUM -> {
                        199
                    }
                    PriorityLevel.HIGH -> {
                        299
                    }
                    else -> {
                        199
                    }
                }
    }

    fun addChatMessage(msgEvent: LiveRoomChatData): List<LiveRoomChatData>? {
        chatData.add(msgEvent)
        // The threshold is drawn again on every call, from 2 to 5. If it draws 3, the fourth
        // buffered item releases a batch of four and empties the list.
        if (chatData.size > IntRange(2, 5).random()) {
            // 清空数据
            val chatByteList = mutableListOf<LiveRoomChatData>()
            chatByteList.addAll(chatData)
            chatData.clear()
            return chatByteList
        }
        return null;
    }

    fun addEvent(msgEvent: LiveRoomChatMessageEvent) {
        // Once the queue is above the cap, the element at index 10 is dropped before adding, which
        // keeps the first ten. On LOW, a queue of 100 shrinks to 99 and grows back to 100.
        if (eventQueue.size > maxQueueSize) {
            eventQueue.removeAt(10)
        }
        // 自己发的评论判定为最高级
        val uid = msgEvent.msg?.user?.uid
        // Messages from the current account go to the head, so they are polled next.
        if (uid == AccountManager.currentUidOrFallback)
            this.eventQueue.add(0, msgEvent)
        else
            this.eventQueue.add(msgEvent)
    }

    fun getChatCount(): Int = chatData.size

    // The property form the chat helpers read.
    val chatCount: Int
        /**
         * JvmName keeps this getter from clashing on the JVM with getChatCount().
         */
        @JvmName("chatCountValue") get() = getChatCount()

    /**
     * 获取评论消息内容
     */
    fun pollEvent(): LiveRoomChatMessageEvent? {
        if (eventQueue.isEmpty()) {
            // This check only reads chatData; buffered chat is left for the update-notify listener.
            if (chatData.isEmpty()) {
                // 代表当前无任何数据排队,且实时评论区没有数据
                if (LiveRoomEvent.isEnabled()) {
                    LiveRoomEvent.setEnabled(false)
                    return null
                }
            }
        }
        if (eventQueue.isEmpty()) {
            if (chatData.isNotEmpty()) {
                LiveRoomEvent.postEvent("event_notify_update_msg", null)
            }
            return null
        }
        when (eventQueue.size) {
            in 0..30 -> {
                queueLevel = 1
            }
            in 31..50 -> {
                queueLevel = 2
            }
            else -> {
                queueLevel = 3
            }
        }
        return if (eventQueue.isNotEmpty()) eventQueue.removeAt(0) else null
    }

    fun drainChatData(): List<LiveRoomChatData> {
        val chatByteList = mutableListOf<LiveRoomChatData>()
        chatByteList.addAll(chatData)
        clearChatData()
        return chatByteList
    }

    fun clearQueues() = reset()

    /**
     * 重置
     */
    fun reset() {
        eventQueue.clear()
        clearChatData()
        LiveRoomEvent.setEnabled(true)
    }
}
