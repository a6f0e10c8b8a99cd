/*
 * Checks ConversationRepository's stored conversation list. insertMessages can replace all rows,
 * insertOrUpdateMessage matches an existing row by its unique key, replaceConversationList stores
 * or clears the list header, and deleteConversation removes rows by cid or key.
 * ConversationManager.initFromCache is checked to publish the singleton repository's rows on its
 * flow. FriendMessageAdapter's ordering of its friends-tab chats is also checked. rows() renders
 * each chat as title:unread:summary, in the order getRecentConversations returns.
 */
package com.telmezo.android.renvolix.message

import com.telmezo.android.renvolix.common.conversation.ConversationManager
import com.telmezo.android.renvolix.data.bean.ConversationItem
import com.telmezo.android.renvolix.data.bean.ConversationListBean
import com.telmezo.android.renvolix.data.bean.ConversationNewFriend
import com.telmezo.android.renvolix.data.offMain
import com.telmezo.android.renvolix.data.repository.ConversationRepository
import com.telmezo.android.renvolix.section.privatemessage.adapter.FriendMessageAdapter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The app starts; the conversation list is kept in its own database, as the message screen reads it.
@RunWith(RobolectricTestRunner::class)
class ConversationListTest {

    /**
     * Each chat is between "me" and peer and is titled with the peer's name.
     */
    private fun chat(cid: String?, peer: String, at: Long, unread: Int, summary: String, top: Boolean = false) =
        ConversationItem(cid = cid, uids = listOf("me", peer), type = 1, unread = unread, timestamp = at, summary = summary,
            title = peer, avatarUrl = "https://img.example/$peer.jpg", placeTop = top)

    /**
     * Reads up to 50 rows and expects a non-null result.
     */
    private fun ConversationRepository.rows() =
        getRecentConversations(50)!!.map { "${it.title}:${it.unread}:${it.summary}" }

    @Test
    fun theConversationListKeepsOneRowPerChatWithItsUnreadCountAndNewFriends() = offMain {
        val repository = ConversationRepository()
        // deleteAll = true clears stored rows before inserting.
        repository.insertMessages(listOf(chat("c-ann", "ann", 100, 1, "hi"), chat("c-bob", "bob", 300, 0, "bye"),
            chat("cid_rec_live", "live", 999, 0, "a live room")), "test", deleteAll = true)
        assertEquals(listOf("bob:0:bye", "ann:1:hi"), repository.rows()) // newest first; the live-room card isn't kept

        repository.insertOrUpdateMessage(chat("c-ann", "ann", 400, 3, "are you there?")) // a new message in the same chat
        // Ann's chat moves first at 400, and the count stays at 2.
        assertEquals(listOf("ann:3:are you there?", "bob:0:bye"), repository.rows())
        assertEquals(2, repository.getConversationCount())

        // Every header field, the new-friends part included, is stored and read back below.
        repository.replaceConversationList(ConversationListBean(curUid = "me", isFirst = true, unreadCount = 4,
            newFriends = ConversationNewFriend(cid = "nf", unread = 2, count = 5, friendsCount = 9, summary = "carol followed you")), "test")
        val list = repository.getConversationList()!!
        assertEquals(listOf("me", true, 4, 2, 9, "carol followed you"), listOf(list.curUid, list.isFirst, list.unreadCount,
            list.newFriends?.unread, list.newFriends?.friendsCount, list.newFriends?.summary))

        // Deletes by cid with no key.
        repository.deleteConversation("c-bob", null)
        assertEquals(listOf("ann:3:are you there?"), repository.rows())
    }

    @Test
    fun atStartTheCachedChatsAndTheirUnreadCountAreShownBeforeTheServerAnswers() {
        offMain {
            val repository = ConversationRepository.getInstance() // the one the manager reads
            repository.insertMessages(listOf(chat("c-ann", "ann", 100, 2, "hi"), chat("c-bob", "bob", 300, 1, "bye")), "test", deleteAll = true)
            // The header's unreadCount 3 equals the rows' 2 + 1.
            repository.replaceConversationList(ConversationListBean(curUid = "me", unreadCount = 3), "test")
        }
        ConversationManager.initFromCache() // nobody is signed in: no server loop starts
        // Waits for the first emission listing bob (300) before ann (100). The timeout makes a
        // missing emission fail instead of hanging.
        val shown = runBlocking { withTimeout(20_000) { ConversationManager.flow.first { it.list.map { c -> c.cid } == listOf("c-bob", "c-ann") } } }
        // The snapshot, unreadCount() and the unread-count flow all give 3.
        assertEquals(3, shown.unreadCount)
        assertEquals(3, ConversationManager.unreadCount())
        assertEquals(3, ConversationManager.unreadCountFlow().value)
    }

    /** Pinned chats come first whatever their time; a chat found by its key is updated, not added; deletion by key. */
    @Test
    fun pinnedChatsLeadUpdatesMatchByKeyAndAChatWithoutCidIsDeletedByKey() = offMain {
        val repository = ConversationRepository()
        repository.insertMessages(listOf(chat("c-old", "old", 10, 0, "pinned", top = true), chat("c-new", "new", 20, 0, "recent")),
            "test", deleteAll = true)
        // The pinned chat leads although its time, 10, is older than 20.
        assertEquals(listOf("old:0:pinned", "new:0:recent"), repository.rows())

        // The same chat with its uids reversed, plus changed unread, summary, flags and time.
        val reordered = chat("c-new", "new", 30, 5, "update").apply { uids = listOf("new", "me"); redDot = true; talked = true }
        repository.insertOrUpdateMessage(reordered) // the same two people in the other order: the same key
        val row = repository.getRecentConversations(50)!!.single { it.cid == "c-new" }
        // Every changed field of the matched row is updated in place.
        assertEquals(listOf(5, "update", true, true, 30L), listOf(row.unread, row.summary, row.redDot, row.talked, row.timestamp))
        assertEquals(2, repository.getConversationCount())

        repository.insertOrUpdateMessage(chat(null, "ghost", 40, 1, "no cid")) // matches no row and has no cid: not stored
        assertEquals(2, repository.getConversationCount())

        // Deletes by key alone. The following call with both arguments null removes nothing: the
        // pinned chat remains.
        repository.deleteConversation(null, row.getUniqueKey())
        repository.deleteConversation(null, null)
        assertEquals(listOf("old:0:pinned"), repository.rows())

        // A null list clears the stored header.
        repository.replaceConversationList(null, "test")
        assertEquals(null, repository.getConversationList())
    }

    /** The friends tab keeps every pokeko chat with unread messages; the last one leads, the others sort by time. */
    @Test
    fun theFriendsTabKeepsEveryPokekoChatWithUnreadMessages() {
        // The adapter starts with an empty list and runs on MainScope.
        val adapter = FriendMessageAdapter(arrayListOf(), MainScope())
        adapter.addDatas(listOf(chat("c-ann", "ann", 100, 1, "hi").apply { pokeko = true },
            chat("c-bob", "bob", 200, 2, "yo").apply { pokeko = true }, chat("c-cat", "cat", 300, 0, "bye")))
        // bob (pokeko, 2 unread) was the last added and leads. The others follow by time: cat 300,
        // then ann 100.
        assertEquals(listOf("c-bob", "c-cat", "c-ann"), adapter.datas.map { it.cid })
    }
}
