package com.telmezo.android.renvolix.message

import com.telmezo.android.renvolix.common.conversation.ConversationSender
import com.telmezo.android.renvolix.data.AppDatabase
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.offMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The app starts; chat messages live in its database (conversation_msg), written by ConversationSender's own thread.
@RunWith(RobolectricTestRunner::class)
class ChatMessagesTest {

    private val dao get() = AppDatabase.getInstance().conversationDao()

    private fun msg(cid: String?, to: String?, from: String?, at: Long, clientId: String?, msgId: String?, failed: Int? = null) =
        ConversationMsg(cid = cid, type = 0, toUid = to, fromUid = from, timestamp = at, clientId = clientId, msgId = msgId,
            failedTimes = failed, data = "{\"text\":\"m$at\"}")

    // ConversationMsg's equals compares ids only: the stored columns are compared one by one
    private fun ConversationMsg.columns() = listOf(id, clientId, cid, msgId, type, toUid, fromUid, mineUid, timestamp, data, shareRefer,
        failedTimes, localUniqueKey, hasReward, notDisplayed)

    private fun chat(cid: String, peer: String) = dao.observeByCid(cid, peer).blockingGet().map { it.clientId ?: it.msgId }

    /** The sender's thread is not the test's: wait (bounded) until what it writes shows. */
    private fun <T> eventually(expected: T, read: () -> T): T {
        var seen = read()
        repeat(100) { if (seen != expected) { Thread.sleep(20); seen = read() } }
        return seen
    }

    @Test
    fun aChatsHistoryFromTheServerReplacesTheSyncedMessagesAndKeepsTheUnsentOnes() = offMain {
        dao.deleteAll()
        dao.insertAll(listOf(msg("c1", "peer", "me", 10, "old-sent", "m-old"), msg("c1", "peer", "me", 20, "pending", null),
            msg("c1", "peer", "me", 30, "failed", null, failed = 1), msg("c2", "other", "me", 40, "elsewhere", "m-else")))
        ConversationSender.replaceMessagesAsync("c1", "peer", listOf(msg("c1", "peer", "me", 10, null, "m-old"),
            msg("c1", "me", "peer", 50, null, "m-reply")))
        assertEquals(listOf("pending", "failed", "m-old", "m-reply"), eventually(listOf("pending", "failed", "m-old", "m-reply")) { chat("c1", "peer") })
        assertEquals(listOf("elsewhere"), chat("c2", "other"))

        ConversationSender.clearAllAsync()
        assertEquals(emptyList<String>(), eventually(emptyList<String>()) { chat("c1", "peer") + chat("c2", "other") })
    }

    /** The send queue: which rows count as unsent, in which order, how an acknowledgement and a restart change them. */
    @Test
    fun theUnsentQueueFindsAcknowledgesAndFailsTheRightMessages() = offMain {
        dao.deleteAll()
        dao.insertAll(listOf(msg("c1", "peer", "me", 100, "sent", "m1"), msg("c1", "peer", "me", 200, "batch-a", null),
            msg("c1", "peer", "me", 200, "tried", null, failed = 1), msg("c3", "x", "me", 200, "batch-b", null, failed = 0),
            msg("c1", "peer", "me", 300, null, null)))
        assertEquals(listOf("batch-a", "batch-b"), dao.findUnsentByTimestamp(200).map { it.clientId })
        assertEquals("batch-a", dao.findFirstUnsent()?.clientId)
        assertEquals(listOf("sent", "batch-b"), dao.findByMsgOrClientId("m1", "batch-b").map { it.clientId })

        val acked = dao.findByClientId("batch-a").single().apply { msgId = "m2"; cid = "c1-server" }
        dao.updateMsg(acked)
        assertEquals(listOf("m2:c1-server"), dao.findByClientId("batch-a").map { "${it.msgId}:${it.cid}" })
        assertEquals("batch-b", dao.findFirstUnsent()?.clientId)

        dao.markUnsentFailed() // on start: what was still being sent has failed
        assertEquals(null, dao.findUnsentByTimestamp(200).firstOrNull()?.clientId)
        assertEquals(300L, dao.findFirstUnsent()?.timestamp) // no client id: not marked, still first unsent
        assertEquals(listOf(null, 1, 1), listOf("sent", "tried", "batch-b").map { dao.findByClientId(it).single().failedTimes })
    }

    /** A message being sent and the same message once its msgId came back are one message, in a hash set too. */
    @Test
    fun aSentMessageIsFoundInAHashSetByItsCopyWithTheMsgId() {
        val sending = msg("c1", "peer", "me", 10, "client-1", null)
        assertTrue(sending.copy(msgId = "m-1") in hashSetOf(sending))
    }

    /** Clearing a chat's older messages keeps the boundary one; deletion by client id and by recipient; every column reads back. */
    @Test
    fun olderMessagesGoByTimestampAndAStoredMessageReadsBackWhole() = offMain {
        dao.deleteAll()
        dao.insertAll(listOf(msg("c1", "peer", "me", 10, "a", "m-a"), msg(null, "peer", "me", 20, "b", "m-b"),
            msg("c1", "peer", "me", 30, "c", "m-c"), msg("c4", "far", "me", 5, "d", "m-d")))
        assertEquals(listOf(30L, 20L, 10L), dao.getTimestamps("c1", "peer"))
        dao.deleteBeforeTimestamp("c1", "peer", 20)
        assertEquals(listOf(30L, 20L), dao.getTimestamps("c1", "peer"))
        dao.deleteByClientId("c")
        dao.deleteByToUid("far")
        assertEquals(listOf("b"), dao.observeByUid("peer").blockingGet().map { it.clientId })
        dao.deleteByCid("c1")
        assertEquals(listOf(20L), dao.getTimestamps("c1", "peer")) // the row without cid stays, it matched by recipient only

        dao.deleteAll()
        val sent = ConversationMsg(clientId = "w", cid = "c9", msgId = "m9", type = 7, toUid = "t9", fromUid = "f9", mineUid = "me9",
            timestamp = 99, data = "{\"gift\":1}", shareRefer = "share9", failedTimes = 2, localUniqueKey = "k9", hasReward = 3,
            notDisplayed = true)
        val unsent = sent.copy(clientId = "u", msgId = null, failedTimes = 0, timestamp = 98, toUid = "t8", fromUid = "f8")
        dao.insertMsg(sent)
        dao.insertMsg(unsent)
        val sentBack = dao.findByClientId("w").single()
        val unsentBack = dao.findByClientId("u").single()
        assertEquals(sent.copy(id = sentBack.id).columns(), sentBack.columns())
        assertEquals(unsent.copy(id = unsentBack.id).columns(), unsentBack.columns())
        // each query maps the row itself: all of them give the whole message
        assertEquals(listOf(sentBack, unsentBack).map { it.columns() },
            dao.observeByCid("c9", "none").blockingGet().sortedByDescending { it.clientId }.map { it.columns() })
        assertEquals(listOf(sentBack.columns()), dao.findByMsgOrClientId("m9", "none").map { it.columns() })
        assertEquals(listOf(sentBack.columns()), dao.observeByUid("f9").blockingGet().map { it.columns() })
        assertEquals(listOf(unsentBack.columns()), dao.findUnsentByTimestamp(98).map { it.columns() })
        assertEquals(unsentBack.columns(), dao.findFirstUnsent()?.columns())
    }
}
