package start

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.section.chat.ChatActivity
import com.telmezo.android.renvolix.section.chat.ChatFragment
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.main.MessageFragment
import com.telmezo.android.renvolix.section.main.MessageRvAdapter
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.message.NewFriendMessageActivity
import com.telmezo.android.renvolix.section.message.NewFriendMessageAdapter
import com.yanzhenjie.recyclerview.SwipeMenuLayout
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import server.AccountArea
import server.Guest

// The chat walk of the start (README; it asserts nothing): the message tab of a new user, Aoi, as messages come to her
// from two users of the server stand-in whom its own code connects (Guest): Nana, whom she follows from Nana's page, and
// Takeshi, whom she doesn't. Without a pull, the socket's unread push brings Nana's conversation with its unread count,
// the new friends' row (Takeshi's message) and the main bar's message badge; the row opens the new friends' list (a drag
// on Takeshi's row shows its delete menu), and Nana's row her conversation (her name in its bar), whose input bar opens
// the input. A picture of each screen (and of the tab's conversation list, which its placeholder layout puts below the screen's
// edge) and each result line go to target/start/chat/.
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-night")
class ChatWalk {

    companion object {
        private lateinit var walk: Walk

        @JvmStatic
        @BeforeClass
        fun startTheServer() {
            walk = Walk("chat")
        }

        @JvmStatic
        @AfterClass
        fun stopTheServer() = walk.server.stop()
    }

    private val server get() = walk.server
    private fun <T> onMain(block: () -> T): T = if (Looper.myLooper() == Looper.getMainLooper()) block() else walk.onMain(block)

    private fun waitFor(seconds: Int, done: () -> Boolean = { false }) = walk.waitFor(seconds, done)

    private fun send(from: Guest, to: String, text: String) =
        from.post("/x/chat/send", mapOf("messages" to listOf(mapOf("client_id" to "${from.uid}-$text", "to_uid" to to, "type" to 0, "text" to text))))

    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()).filter { it.isNotBlank() && v.isShown }
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()

    private fun inWindow(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()).filter { it.isNotBlank() && v.isShown && v.getGlobalVisibleRect(Rect()) }
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { inWindow(g.getChildAt(it)) } }.orEmpty()

    // a finger's drag across a list from x0 to x1 at the height y (the list's own coordinates), in small steps
    private fun drag(list: View, x0: Float, x1: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, at: Long) =
            MotionEvent.obtain(down, down + at, action, x, y, 0).let { list.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, x0, 0)
        for (i in 1..10) touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, i * 16L)
        touch(MotionEvent.ACTION_UP, x1, 176)
    }

    @Test
    fun walk() {
        val main = walk.startApp() ?: return
        if (!walk.signIn(main, "9012340002", "Aoi")) return
        waitFor(10) { AccountManager.currentUser?.screenName == "Aoi" }
        val me = AccountManager.currentUser!!.uid!!
        // she follows Nana from her page, so that Nana's messages come to her conversations
        onMain { ProfileActivity.openProfileByUid("100003", main, "chat") }
        val profile = walk.opened(main, "1-profile-nana") as? ProfileActivity ?: return
        waitFor(10) { profile.mViewBinding.itemProfileUsername.text.toString() == "Nana" }
        onMain { profile.mViewBinding.itemProfileRightLayout.performClick() }
        waitFor(10) { AccountArea.follows(server, me, "100003") }
        server.log("Aoi follows Nana: ${AccountArea.follows(server, me, "100003")}")
        onMain { profile.finish() }
        onMain { main.switchTab(3, null, true) }
        waitFor(3)
        walk.picture(main, "2-messages")

        val fragment = onMain { main.supportFragmentManager.findFragmentByTag("msg_home") as MessageFragment }
        val list = fragment.mViewBinding.messageRv
        val badge = main.mViewBinding.bottomBar.binding.numberMsg
        Guest(server, "100003").use { nana ->
            Guest(server, "100002").use { takeshi ->
                send(nana, me, "Are you singing tonight?")
                send(takeshi, me, "Hello from the KTV room!")
                send(takeshi, me, "Can I join your next duet?")
            }
        }
        // no pull: the socket's unread push brings the list, its counts and the badge
        waitFor(20) { (list.adapter?.itemCount ?: 0) >= 2 && list.childCount >= 2 && badge.isShown }
        waitFor(2)
        walk.picture(main, "3-messages-arrived")
        walk.picture(list, "3-messages-arrived-list")
        val rows = onMain { (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) } }
        server.log("message tab: ${onMain { rows.joinToString { row ->
            val texts = mutableListOf<String>()
            fun collect(v: View) {
                if (v is TextView && v.isShown && v.text.isNotEmpty()) texts += v.text.toString()
                (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).forEach { collect(g.getChildAt(it)) } }
            }
            collect(row.itemView)
            "${row.javaClass.simpleName} ${texts}"
        } }}")
        server.log("conversations: ${onMain { fragment.msgAdapter!!.getDatas().joinToString { "${it.title}: \"${it.summary}\" (${it.unread} unread)" } }}")
        server.log("the main bar's message badge: ${onMain { if (badge.isShown) badge.text else "hidden" }}")

        // the new friends' row opens their list
        if (onMain { rows.firstOrNull { it is MessageRvAdapter.NewFriendsHolder }?.itemView?.performClick() } == null) return
        val friends = walk.opened(main, "4-new-friends") as? NewFriendMessageActivity ?: return
        val items = { onMain { (friends.mViewBinding.newFriendMessageRecycler.originAdapter as? NewFriendMessageAdapter)?.datas.orEmpty() } }
        waitFor(10) { items().isNotEmpty() }
        walk.picture(friends, "4-new-friends")
        server.log("new friends: ${items().joinToString { "${it.title}: \"${it.summary}\" (${it.unread} unread)" }}")
        // a drag to the left on Takeshi's row brings its menu in from past the row's right edge (the library's swipe)
        val recycler = friends.mViewBinding.newFriendMessageRecycler
        val row = onMain { recycler.getChildAt(0) as SwipeMenuLayout }
        onMain { drag(recycler, row.right - 20f, row.left + 20f, row.top + row.height / 2f) }
        waitFor(3) { row.isRightCompleteOpen }
        walk.picture(friends, "4-new-friends-swiped")
        server.log("Takeshi's row swiped: its menu ${if (onMain { row.isRightCompleteOpen }) "open" else "closed"}, " +
            "in the window: ${onMain { inWindow(row) }}")
        onMain { friends.finish() }

        // Nana's row opens her conversation; back on the tab, her count and the badge are read
        val nana = onMain { rows.firstOrNull { it is MessageRvAdapter.MessageViewHolder } } ?: return
        onMain { nana.itemView.performClick() }
        val chat = walk.opened(main, "5-chat-nana") as? ChatActivity ?: return
        val page = onMain { chat.supportFragmentManager.findFragmentByTag(ChatFragment.TAG) as ChatFragment }
        server.log("the chat's title: ${onMain { texts(page.mViewBinding.toolbarTitle) }}")
        // its input bar opens the input at the foot
        onMain { page.mViewBinding.sendText.performClick() }
        waitFor(3)
        walk.picture(chat, "5-chat-nana-input")
        waitFor(2)
        onMain { chat.finish() }
        waitFor(10) { fragment.msgAdapter?.getDatas()?.firstOrNull()?.unread == 0 }
        waitFor(2)
        walk.picture(main, "6-messages-read")
        walk.picture(list, "6-messages-read-list")
        server.log("conversations: ${onMain { fragment.msgAdapter!!.getDatas().joinToString { "${it.title}: \"${it.summary}\" (${it.unread} unread)" } }}")
        server.log("the main bar's message badge: ${onMain { if (badge.isShown) badge.text else "hidden" }}")
    }
}
