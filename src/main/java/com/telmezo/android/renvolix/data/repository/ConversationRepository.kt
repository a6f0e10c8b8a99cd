/*
 * Stores chat conversations through one conversation-list DAO and logs each bulk change as an
 * AppLog value event tagged with the caller's funcName. One path replaces the whole stored list
 * bean. The other writes single ConversationItem rows: insertMessages can wipe messages first and
 * then hands each item to insertOrUpdateMessage, which tries an update and falls back to a delete
 * by cid plus an insert. deleteConversation removes one row, by cid or else by local unique key.
 */
package com.telmezo.android.renvolix.data.repository

import com.telmezo.android.renvolix.common.conversation.ConversationMsgHelper
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.AppDatabase
import com.telmezo.android.renvolix.data.bean.ConversationItem
import com.telmezo.android.renvolix.data.bean.ConversationListBean
import logging.Logger2

class ConversationRepository {

    companion object {
        private var instance: ConversationRepository? = null

        fun getInstance(): ConversationRepository {
            return peekInstance() ?: run {
                synchronized(ConversationRepository::class.java) {
                    peekInstance() ?: ConversationRepository().also { setInstance(it) }
                }
            }
        }

        private fun peekInstance(): ConversationRepository? {
            return instance
        }

        private fun setInstance(instance: ConversationRepository) {
            this.instance = instance
        }
    }

    /**
     * Resolved when the instance is constructed, so AppDatabase.database must be ready before the
     * first getInstance call.
     */
    private val dao = AppDatabase.database.conversationListDao()

    /**
     * The table is cleared whatever msg is, so a null msg leaves it empty.
     */
    fun replaceConversationList(msg: ConversationListBean?, funcName: String) {
        AppLog.logValueEvent("chat_conversation_manager", "delete_msg_list", funcName)
        dao.clearAll()
        if (msg != null) {
            AppLog.logValueEvent("chat_conversation_manager", "insert_msg_list", funcName)
            dao.insertList(msg)
        }
    }

    fun getConversationList(): ConversationListBean? {
        return dao.getFirst()
    }

    fun getConversationCount(): Int {
        return dao.countMessages()
    }

    fun insertMessages(msgs: List<ConversationItem>?, funcName: String, deleteAll: Boolean) {
        // This event is logged even when deleteAll is false and nothing is deleted.
        AppLog.logValueEvent("chat_conversation_manager", "delete_msg_all", funcName)
        if (deleteAll) {
            dao.deleteAllMessages()
        }
        if (msgs != null) {
            // Holds the monitor of the msgs list for the whole loop, so other code synchronizing
            // on the same list waits until every item has been handled.
            synchronized(msgs) {
                AppLog.logValueEvent(
                    "chat_conversation_manager",
                    "insert_msg_async",
                    "${funcName}_count:${msgs.size}"
                )
                for (i in 0 until msgs.size) {
                    // Each item gets its own try block: a failing item is logged, the loop moves
                    // on, and rows written before it stay.
                    try {
                        val item = msgs[i]
                        if (ConversationMsgHelper.isRecLiveItem(item))
                            continue
                        insertOrUpdateMessage(item)
                    } catch (e: Throwable) {
                        Logger2.logThrowable(e)
                    }
                }
            }
        }
    }

    fun getRecentConversations(limitCount: Int): List<ConversationItem>? {
        return dao.getTop(limitCount)
    }

    /**
     * updateItem returns the affected row count. When that count is 0 or less and cid is set, any
     * row with that cid is deleted and msg is inserted fresh. With no cid and no updated row, msg
     * is not stored.
     */
    fun insertOrUpdateMessage(msg: ConversationItem) {
        val affectRow = dao.updateItem(
            msg.membership,
            msg.memberLevel,
            msg.unread,
            msg.timestamp,
            msg.summary,
            msg.title,
            msg.avatarUrl,
            msg.avatarModifiersJson,
            msg.failedCount,
            msg.talked,
            msg.kolType,
            msg.redDot,
            msg.getUniqueKey(),
            msg.placeTop,
            msg.openUrl,
            msg.disableSend,
            msg.pokeko,
            msg.hasReward,
            msg.notDisplayed
        )

        Logger2.tag("ConListRepository")
            .log("insertOrUpdateMsgAsync $affectRow uk:${msg.getUniqueKey()} cid:${msg.cid}")
        // Nothing was updated: replace any row with this cid by a fresh insert
        val idx = msg.cid
        if (affectRow <= 0 && idx != null) {
            dao.deleteByCid(idx)
            dao.insertItem(msg)
        }
    }

    /**
     * A non-empty cid takes precedence; localUniqueKey is used only otherwise, and when both are
     * null or empty nothing is deleted.
     */
    fun deleteConversation(cid: String?, localUniqueKey: String?) {
        if (!cid.isNullOrEmpty()) {
            dao.deleteByCid(cid)
        } else if (!localUniqueKey.isNullOrEmpty()) {
            dao.deleteByKey(localUniqueKey)
        }
    }

}
