/*
 * Consumes WebSocket broadcasts and routes each one by command number into ReelRepository: reel
 * results, headline items, and game join or leave events. Result and headline payloads are parsed
 * with Gson into bean classes and pushed to the repository's flows. Headline items are also
 * appended to its list on the main dispatcher. Any exception is logged and swallowed, so one bad
 * message does not end collection of the flow.
 */
package com.telmezo.android.renvolix.luckilyreel.data

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.luckilyreel.data.bean.HeadLineItem
import com.telmezo.android.renvolix.luckilyreel.data.bean.ReelResultBean
import com.telmezo.android.renvolix.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

/**
 * IM 消息收集器。
 * 分发四类命令：
 * - 70007：转盘结果
 * - 70009：HeadLine 滚动
 * - 加入/离开命令：JOIN/LEAVE
 */
class ImMessageCollector(
    private val reelRepository: ReelRepository


) : FlowCollector<WebSocketMessage.Broadcast> {

    override suspend fun emit(value: WebSocketMessage.Broadcast) {
        try {
            val cmd = value.command
            // A broadcast with no data field, or one whose data is not a JSON object, is skipped
            // before the command is checked, including join and leave commands.
            val data = value.message.optJSONObject("data") ?: return
            when (cmd) {
                70007 -> {
                    // 仅处理当前用户的结果：先清空旧结果，再发射 IM 结果
                    val result = GsonUtils.getInstance()
                        .fromJson(data.toString(), ReelResultBean::class.java)
                    // Results for any other uid are parsed and then discarded.
                    if (AccountManager.isSameUid(result.uid)) {
                        reelRepository.clearReelResult()
                        reelRepository.imReelResultFlow.emit(result)
                    }
                }

                70009 -> {
                    val item = GsonUtils.getInstance()
                        .fromJson(data.toString(), HeadLineItem::class.java)
                    // 发射 HeadLine 事件，并在主线程追加到 headLineItems 列表
                    reelRepository.imHeadLineFlow.emit(item)
                    // Only the list append switches to Main. The emit before it runs on the
                    // collector's context, and headLineItems is mutated on the single main thread.
                    withContext(Dispatchers.Main) {
                        reelRepository.headLineItems.add(item)
                    }
                }

                // These values come from method calls, not literals. If either one equals 70007 or
                // 70009, the earlier branch takes the message, because when checks its branches in
                // order.
                NetworkConstants.getGameJoinCmd(),
                NetworkConstants.getGameLeaveCmd() -> {
                    // JOIN 取 user.uid，LEAVE 取 to_uid
                    val uid = when (cmd) {
                        NetworkConstants.getGameJoinCmd() -> {
                            // If the user object is missing, uid is null and is passed to
                            // callJoinOrLeave as is.
                            data.optJSONObject("user")?.optString("uid")
                        }
                        else -> data.optString("to_uid")
                    }
                    // The flag is true for JOIN and false for LEAVE, found by calling
                    // getGameJoinCmd again.
                    reelRepository.callJoinOrLeave(uid, cmd == NetworkConstants.getGameJoinCmd())
                }
            }
        } catch (e: Exception) {
            // JSON and Gson parse failures end up here. The message is dropped after being logged
            // under the WebSocketManager tag.
            DebugLog.logError(Logger2.tag("WebSocketManager"), "IM receive exception: ${e.message}")
        }
    }
}
