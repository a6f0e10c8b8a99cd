package com.telmezo.android.renvolix.common.conversation

import app.event.ConversationAllReadEvent
import app.event.ConversationHistoryLoadedEvent
import app.event.RefreshConversationListEvent
import app.event.RefreshNewFriendListEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.im.ChatUnreadEvent
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ConversationItem
import com.telmezo.android.renvolix.data.bean.ConversationListBean
import com.telmezo.android.renvolix.data.bean.ConversationListResp
import com.telmezo.android.renvolix.data.bean.ConversationNewFriend
import com.telmezo.android.renvolix.data.repository.ConversationRepository
import com.telmezo.android.renvolix.utils.unwrapOnIoThread
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

/**
 * The conversation list of the signed-in user: read from the local cache at launch, then fetched
 * from the server in a loop (xConfig.conversationListRequestLoopInterval seconds; 0 fetches once).
 * Every new list goes out through [flow] as a [RefreshConversationListEvent], and the unread
 * counts are kept for badges. The socket's unread push (a message arrived) fetches them again at once, and a
 * conversation that its page has read (ConversationHistoryLoadedEvent) counts as read.
 */
object ConversationManager {

    private const val DEFAULT_LIMIT = 100

    private val _flow = MutableSharedFlow<RefreshConversationListEvent>(replay = 1, extraBufferCapacity = 16)

    /**
     * The latest conversation list and every later one.
     */
    val flow: SharedFlow<RefreshConversationListEvent> = _flow

    fun flow(): SharedFlow<RefreshConversationListEvent> = flow

    private val unreadFlow = MutableStateFlow(0)

    private var loopDisposable: Disposable? = null
    private val disposables = CompositeDisposable()

    private var conversations: List<ConversationItem> = emptyList()
    private var newFriend: ConversationNewFriend? = null
    private var conversationUnread: Int? = null
    private var liveUnread: Int = 0
    private var aiUnread: Int = 0

    /**
     * Unread private messages plus unread new-friend messages; the app badge shows it.
     */
    val unreadTotal: Int
        get() = (conversationUnread ?: 0) + (newFriend?.unread ?: 0)

    /**
     * Unread private messages alone, as the chat entries in rooms show them.
     */
    val chatUnreadTotal: Int
        get() = conversationUnread ?: 0

    fun chatUnreadTotal(): Int = chatUnreadTotal

    fun unreadCount(): Int = unreadTotal

    fun unreadCountFlow(): StateFlow<Int> = unreadFlow

    /**
     * Each list change, with its unread count.
     */
    fun unreadChangedFlow(): Flow<RefreshConversationListEvent> = flow

    /**
     * The server's unread count for private messages; null before any list arrived.
     */
    fun getConversationUnreadCount(): Int? = conversationUnread

    /**
     * Shows the cached list at once and starts the server loop.
     */
    fun initFromCache() {
        EventBusHelper.register(this)
        disposables.add(
            Observable.fromCallable {
                val repo = ConversationRepository.getInstance()
                val bean = repo.getConversationList()
                Pair(bean?.unreadCount ?: -1, repo.getRecentConversations(DEFAULT_LIMIT) ?: emptyList())
            }.subscribeOn(Schedulers.io()).subscribe({ cached ->
                if (cached.first >= 0) conversationUnread = cached.first
                publish(cached.second, false)
                restartLoop()
            }, {
                AppLog.logValueEvent("chat_conversation_manager", "init_cache_fail", it.toString())
                restartLoop()
            })
        )
    }

    /**
     * Fetches the list and the new friends now, then again every loop interval while signed in.
     */
    fun restartLoop() {
        loopDisposable?.dispose()
        if (!AccountManager.isLoggedIn()) return
        val interval = ConfigManager.xConfig.conversationListRequestLoopInterval.toLong()
        val ticks = if (interval > 0) {
            Observable.interval(0, interval, TimeUnit.SECONDS)
        } else {
            Observable.just(0L)
        }
        loopDisposable = ticks
            .takeWhile { AccountManager.isLoggedIn() }
            .subscribe({
                requestConversationList()
                requestNewFriends()
            }, {})
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onChatUnreadEvent(e: ChatUnreadEvent) = restartLoop()

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onConversationHistoryLoadedEvent(e: ConversationHistoryLoadedEvent) {
        val read = conversations.firstOrNull { it.cid == e.cid }?.unread?.takeIf { it > 0 } ?: return
        conversationUnread = ((conversationUnread ?: 0) - read).coerceAtLeast(0)
        publish(conversations.map { if (it.cid == e.cid) it.copy(unread = 0) else it }, false)
    }

    private fun requestConversationList() {
        disposables.add(
            HttpManager.instance.api.getChatConversationList(1, 0, null)
                .unwrapOnIoThread()
                .subscribe({ resp -> onConversationList(resp) }, {
                    AppLog.logValueEvent("chat_conversation_manager", "request_list_fail", it.toString())
                })
        )
    }

    private fun requestNewFriends() {
        disposables.add(
            HttpManager.instance.api.getChatConversationNewFriend(1)
                .unwrapOnIoThread()
                .subscribe({ resp ->
                    val list = resp.conversations ?: emptyList()
                    EventBusHelper.instance.post(RefreshNewFriendListEvent(list, resp.totalUnread, false))
                }, {})
        )
    }

    private fun onConversationList(resp: ConversationListResp) {
        conversationUnread = resp.totalUnread
        liveUnread = resp.roomUnread
        aiUnread = resp.aiUnread ?: 0
        resp.newFriends?.let { newFriend = it }
        val list = resp.conversations ?: emptyList()
        val repo = ConversationRepository.getInstance()
        repo.replaceConversationList(
            ConversationListBean(curUid = AccountManager.currentUser?.uid, isFirst = true, unreadCount = resp.totalUnread),
            "onConversationList"
        )
        repo.insertMessages(list, "onConversationList", true)
        publish(list, false)
    }

    private fun publish(list: List<ConversationItem>, isDelete: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val sorted = list.sortedWith(ConversationTimestampComparator2<ConversationItem>() as Comparator<in ConversationItem>)
        conversations = sorted
        unreadFlow.value = unreadTotal
        _flow.tryEmit(
            RefreshConversationListEvent(sorted, newFriend, conversationUnread, isDelete, aiUnread, liveUnread, null)
        )
    }

    /**
     * Deletes the conversation on the server and locally, then sends the list without it.
     */
    fun deleteConversation2(uids: List<String>?, cid: String?) {
        val body = HashMap<String, String>()
        cid?.let { body["cid"] = it }
        uids?.firstOrNull { it != AccountManager.currentUser?.uid }?.let { body["to_uid"] = it }
        disposables.add(
            HttpManager.instance.api.deleteConversation(body)
                .unwrapOnIoThread()
                .subscribe({ resp ->
                    resp.totalUnread?.let { conversationUnread = it }
                    ConversationRepository.getInstance().deleteConversation(cid, null)
                    publish(conversations.filter { it.cid != cid }, true)
                }, {})
        )
    }

    /**
     * Deletes one new-friend conversation and sends the new-friend list without it.
     */
    fun deleteNewFriendByUid(uid: String?, cid: String?) {
        val body = HashMap<String, String>()
        cid?.let { body["cid"] = it }
        uid?.let { body["to_uid"] = it }
        disposables.add(
            HttpManager.instance.api.deleteConversation(body)
                .unwrapOnIoThread()
                .subscribe({
                    ConversationRepository.getInstance().deleteConversation(cid, null)
                    requestNewFriends()
                }, {})
        )
    }

    /**
     * Marks every new-friend message read; ConversationAllReadEvent tells whether it worked.
     */
    fun markNewFriendsAllRead() {
        disposables.add(
            HttpManager.instance.api.setChatConversationNewFriendAllRead()
                .unwrapOnIoThread()
                .subscribe({
                    newFriend?.unread = 0
                    EventBusHelper.instance.post(ConversationAllReadEvent(true))
                    requestNewFriends()
                    publish(conversations, false)
                }, {
                    EventBusHelper.instance.post(ConversationAllReadEvent(false))
                })
        )
    }
}
