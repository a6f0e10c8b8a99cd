package start

import android.Manifest
import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.karaemoji.view.KaraInputFragment
import com.telmezo.android.renvolix.common.live.core.LiveService
import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.live.dialog.LiveExitWithFollowDialog
import com.telmezo.android.renvolix.liveroom.LiveRoomGiftFragment
import com.telmezo.android.renvolix.live.fragment.LiveFeedFragment
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataLive
import com.telmezo.android.renvolix.section.main.KtvHomeFragment
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.widget.TipPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import server.Guest
import server.RoomsArea

// The live walk of the start (README; it asserts nothing): Mika, whom the stand-in's own code connects (Guest), is live in
// her room; Takeshi, signed in on the phone pages, finds her room on the lounge tab's live list and enters it as its row
// does, sees its name, its anchor, its audience and the chat with the entry notices (Nana, connected as Mika is, enters
// after him), writes in the chat (her socket gets it), sends her a gift from the room's gift panel (his wallet drops by
// its price) and leaves (her audience list empties); back on the lounge tab page he turns to its other tab, and the live
// tab shows its mark (he follows her, and she is live: the app's loop requests poll the unread state).
// A picture of each step and each result line go to target/start/live/.
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-night")
class LiveWalk {

    companion object {
        private lateinit var walk: Walk

        @JvmStatic
        @BeforeClass
        fun startTheServer() {
            walk = Walk("live")
        }

        @JvmStatic
        @AfterClass
        fun stopTheServer() = walk.server.stop()
    }

    private val server get() = walk.server
    private fun <T> onMain(block: () -> T): T = if (Looper.myLooper() == Looper.getMainLooper()) block() else walk.onMain(block)
    private fun waitFor(seconds: Int, done: () -> Boolean = { false }) = walk.waitFor(seconds, done)
    private fun log(line: String) = server.log(line)
    private fun coins(uid: String?) = server.store.section("wallet").getAsJsonObject("wallets").getAsJsonObject(uid ?: "")
        ?.get("coin_amount")?.asLong ?: 0L
    private fun audience() = server.store.section("rooms").getAsJsonObject("lives").getAsJsonObject("l300001")
        .getAsJsonArray("audiences").map { it.asString }

    /** The fragment of type [T] that [activity] shows, at any depth. */
    private inline fun <reified T : Fragment> shown(activity: FragmentActivity): T? = onMain {
        fun find(fragments: List<Fragment>): T? =
            fragments.filterIsInstance<T>().firstOrNull() ?: fragments.firstNotNullOfOrNull { find(it.childFragmentManager.fragments) }
        find(activity.supportFragmentManager.fragments)
    }

    /** The words that [view] shows. */
    private fun texts(view: View?): List<String> = onMain {
        fun all(v: View): List<String> = if (!v.isShown) listOf() else if (v is TextView) listOf(v.text.toString()).filter { it.isNotBlank() }
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } }.orEmpty()
        view?.let { all(it) }.orEmpty()
    }

    @Test
    fun live() {
        // the stand-in's data gives coins to Mika alone: the viewer's wallet gets some for the gift
        synchronized(server.store) {
            server.store.section("wallet").getAsJsonObject("wallets").add("100002", JsonObject().apply {
                addProperty("coin_amount", 500); addProperty("gem_amount", 0); addProperty("silver_coins", 0)
            })
        }
        Guest(server, "100001").use { mika ->
            mika.send(30391, mapOf("room_id" to "l300001"))
            log("Mika is live in l300001")
            val main = walk.startApp() ?: return
            // he lets the app use the microphone and the camera
            shadowOf(main.application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
            // the host binds the live page's service as a device does (Robolectric's own binding hands out no binder)
            onMain { shadowOf(main.application).setComponentNameAndServiceForBindService(ComponentName(main.application, LiveService::class.java),
                Robolectric.setupService(LiveService::class.java).onBind(null)) }
            if (!walk.signIn(main, "9011110002", "Takeshi")) return log("Takeshi is not signed in")
            val room = liveList(main) ?: return
            inRoom(room, mika)
            liveMark(main)
        }
    }

    // (1) the lounge tab's "Common live" tab: her room on the live list; its row enters the room
    private fun liveList(main: MainActivity): LiveActivity? {
        onMain { main.switchTab(1, null, true) }
        waitFor(5)
        onMain { shown<KtvHomeFragment>(main)?.mViewBinding?.ktvHomeViewpager?.currentItem = 1 }
        val feed = { shown<LiveFeedFragment>(main) }
        val list = { feed()?.view?.findViewById<RecyclerView>(R.id.liveFeedRecyclerView) }
        val rooms = { list()?.let { r -> (r.adapter as? com.telmezo.android.renvolix.live.adapter.LiveFeedAdapter)?.multiList
            ?.mapNotNull { (it.data as? RoomFeedDataLive)?.room } }.orEmpty() }
        waitFor(20) { rooms().any { it.roomId == "l300001" } && (list()?.childCount ?: 0) > 1 }
        walk.picture(main, "1-live-list")
        log("the live list: ${rooms().joinToString { "${it.roomId} \"${it.name}\" by ${it.owner?.screenName}" }}")
        val row = onMain {
            val r = list() ?: return@onMain null
            (0 until r.childCount).map { r.getChildAt(it) }.firstOrNull { texts(it).contains("Ballads at night") }
        } ?: return null.also { log("the live list shows no row of her room") }
        onMain { row.performClick() }
        return walk.opened(main, "2-live-room") as? LiveActivity
    }

    // (2) the room: its name, its anchor, the audience and the chat; a comment; a gift from the gift panel; leaving
    private fun inRoom(room: LiveActivity, mika: Guest) {
        val me = AccountManager.currentUser?.uid
        waitFor(20) { room.viewModel?.liveLatestInfo?.value != null && me in audience() }
        waitFor(3)
        walk.picture(room, "2-live-room")
        val info = onMain { room.viewModel?.liveLatestInfo?.value }
        log("the room: \"${info?.name}\", its anchor ${info?.owner?.screenName}, audience ${audience()}; the screen shows ${texts(room.window.decorView)}")
        log("Mika's socket: ${runCatching { mika.frame(RoomsArea.JOIN).getAsJsonObject("data").getAsJsonObject("user").get("screen_name").asString }.getOrNull()} enters")

        // Nana enters the room as his app does (the socket's live join): his room notes her entry
        Guest(server, "100003").use { nana ->
            nana.send(30391, mapOf("room_id" to "l300001"))
            val chat = { texts(room.findViewById(R.id.live_chat_rv)) }
            waitFor(10) { chat().any { "Nana" in it } }
            walk.picture(room, "2b-live-entry")
            log("Nana enters: the chat shows ${chat()}; the welcome hint ${texts(room.findViewById(R.id.live_user_welcome_hint))}")
            nana.send(30392, mapOf("room_id" to "l300001"))
        }

        // the bottom bar's comment entry, the input, its send
        onMain { room.findViewById<View>(R.id.live_comment_audience_btn)?.performClick() }
        val input = { shown<KaraInputFragment>(room) }
        waitFor(5) { input()?.view != null }
        onMain { input()?.mViewBinding?.editText?.setText("Paper Moon, please") }
        onMain { input()?.mViewBinding?.sendText?.performClick() }
        val heard = runCatching { mika.frame(RoomsArea.CHAT).getAsJsonObject("data").getAsJsonObject("message") }.getOrNull()
        log("Mika's socket: ${heard?.getAsJsonObject("user")?.get("screen_name")?.asString} writes \"${heard?.get("content")?.asString}\"")
        waitFor(10) { texts(room.window.decorView).any { "Paper Moon, please" in it } }
        onMain { input()?.let { room.supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() } }
        waitFor(2)
        walk.picture(room, "3-live-comment")
        log("the chat shows the comment: ${texts(room.window.decorView).any { "Paper Moon, please" in it }}")

        // the bottom bar's gift button: the room's gift panel, its first gift sent
        onMain { room.findViewById<View>(R.id.live_audi_gift_btn)?.performClick() }
        val panel = { shown<LiveRoomGiftFragment>(room) }
        val gifts = { panel()?.view?.findViewById<RecyclerView>(R.id.gift_rv) }
        // the panel is a dialog: its own window, over the room
        val window = { panel()?.dialog?.window?.decorView ?: room.window.decorView }
        waitFor(20) { (gifts()?.childCount ?: 0) > 0 }
        walk.picture(window(), "4-live-gift-panel")
        val cells = onMain { gifts()?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty() }
        log("the gift panel lists " + onMain { cells.map { "${it.findViewById<TextView>(R.id.tv_title).text} ${it.findViewById<TextView>(R.id.tv_gold).text}" } })
        val before = coins(me)
        if (cells.isNotEmpty()) {
            onMain { cells[0].performClick() }
            onMain { panel()?.mViewBinding?.sendGift?.performClick() }
            waitFor(10) { coins(me) != before && AccountManager.instance.walletLiveData.value?.coinAmount == coins(me) }
            val sent = runCatching { mika.frame(RoomsArea.GIFT).getAsJsonObject("data") }.getOrNull()
            waitFor(2)
            walk.picture(window(), "5-live-gift-sent")
            log("a gift sent: the server's wallet $before -> ${coins(me)}, the app's balance ${AccountManager.instance.walletLiveData.value?.coinAmount}; " +
                "Mika's socket: ${sent?.get("count")} of gift ${sent?.get("gift_id")} from ${sent?.getAsJsonObject("from_user")?.get("screen_name")?.asString}; " +
                "the panel shows ${texts(panel()?.view)}")
            onMain { panel()?.dismissAllowingStateLoss() }
            waitFor(2)
        }

        // the exit button: the room's question (leave, or follow her and leave), its direct leave
        onMain { room.findViewById<View>(R.id.live_exit)?.performClick() }
        val question = { shown<LiveExitWithFollowDialog>(room) }
        waitFor(5) { question()?.view != null }
        val asked = question() != null
        walk.picture(question()?.dialog?.window?.decorView ?: room.window.decorView, "6-live-exit")
        onMain { question()?.view?.findViewById<View>(R.id.dialog_live_exit_direct)?.performClick() }
        waitFor(10) { audience().isEmpty() }
        log("he leaves (${if (asked) "the room asked" else "he follows her: no question"}): the room's page finishing ${room.isFinishing}, her audience ${audience()}")
    }

    // (3) back on the lounge tab page, its other tab's title: the live tab's mark (he follows her, and she is live)
    private fun liveMark(main: MainActivity) {
        val tabs = onMain { shown<KtvHomeFragment>(main)?.mViewBinding?.ktvHomeMagicIndicator?.navigator as? CommonNavigator }
        onMain { (tabs?.getPagerTitleView(0) as? View)?.performClick() }
        val live = { onMain { tabs?.getPagerTitleView(1) as? TipPagerTitleView } }
        waitFor(40) { live()?.hasTips() == true }
        walk.picture(main, "7-lounge-live-mark")
        log("the lounge tab page shows tab ${onMain { shown<KtvHomeFragment>(main)?.mViewBinding?.ktvHomeViewpager?.currentItem }}; the live tab ${texts(live())}, its mark shown ${live()?.hasTips()}")
    }
}
