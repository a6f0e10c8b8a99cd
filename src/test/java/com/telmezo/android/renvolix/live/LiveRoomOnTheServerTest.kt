package com.telmezo.android.renvolix.live

import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.manager.CurrentActivityHolder
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.data.LiveRepository
import com.telmezo.android.renvolix.live.fragment.BaseAvSkeletonFragment
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.server.eventually
import com.telmezo.android.renvolix.server.signIn
import com.telmezo.android.renvolix.server.signOut
import com.telmezo.android.renvolix.server.startApp
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataLive
import com.telmezo.android.renvolix.section.main.KtvHomeFragment
import com.telmezo.android.renvolix.widget.TipPagerTitleView
import kotlinx.coroutines.runBlocking
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.Guest
import server.RoomsArea
import server.StandInServer

// A live room on the server stand-in: Mika, on a connection of the stand-in's own, is live; the app, signed in as
// Takeshi, who follows her, sees the lounge tab page mark its live tab, finds her on the live feed, enters her room from its row (the live page, over the socket), chats with her (his room's chat shows it), sends her a gift and leaves.
// The app on the stand-in in a sandbox of its own (its graphics mode sets it apart), as in a fresh process: the tests of single
// parts that run first leave the process-wide singletons (the socket's among them) in another app's state.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "night")
class LiveRoomOnTheServerTest {

    companion object {
        private lateinit var server: StandInServer

        @JvmStatic
        @BeforeClass
        fun startTheServer() {
            server = StandInServer().start()
        }

        @JvmStatic
        @AfterClass
        fun stopTheServer() = server.stop()
    }

    /** The next test starts signed out, whether this one passed or not. */
    @After
    fun signOutAgain() = signOut()

    @Test
    fun aViewerFindsALiveOnTheFeedEntersItChatsSendsAGiftAndLeaves() {
        // the app's launch work has run before he signs in, as the splash waits for it
        eventually("the launch work") { (RuntimeEnvironment.getApplication() as App).launchInitializer.state.value.state > 0 }
        val takeshi = server.signIn("+819011110002")
        val main = server.startApp("song_ktv")
        Guest(server, "100001").use { mika ->
            mika.send(30391, mapOf("room_id" to "l300001"))
            // the lounge tab page marks its live tab, the one not shown, as he follows her (the app's loop requests poll the unread state)
            val tabs = (main.supportFragmentManager.findFragmentByTag("song_ktv") as KtvHomeFragment).mViewBinding.ktvHomeMagicIndicator.navigator as CommonNavigator
            eventually("the live tab's mark") { (tabs.getPagerTitleView(1) as TipPagerTitleView).hasTips() }
            // the live tab's feed lists her room
            val feed = runBlocking { LiveRepository().getLiveRecFeedMix(0, "live_all", -1) }.body()!!.data!!
            assertEquals(listOf("l300001"), feed.items!!.map { (it.data as RoomFeedDataLive).room?.roomId })

            // her row opens the live page, which joins over the socket: the room, its anchor; Mika hears of him
            WebViewLauncher.openUrl(main, (feed.items!!.single().data as RoomFeedDataLive).room?.openUrl)
            var intent: Intent? = null
            eventually("the live page") { intent = shadowOf(main).nextStartedActivity; intent?.component?.className == LiveActivity::class.java.name }
            val page = Robolectric.buildActivity(LiveActivity::class.java, intent).also { CurrentActivityHolder.getInstance().setActivity(it.get()) }.setup().get()
            val live = page.viewModel
            eventually("the live room") { live.liveLatestInfo.value != null }
            assertEquals(listOf("Ballads at night", mika.uid, false), listOf(live.liveLatestInfo.value!!.name, live.liveLatestInfo.value!!.owner?.uid, live.isAnchor()))
            assertEquals(takeshi.uid, mika.frame(RoomsArea.JOIN).getAsJsonObject("data").getAsJsonObject("user").get("uid").asString)

            // his comment reaches her
            LiveRoomApi.roomId = "l300001"
            LiveRoomApi.sendTextComment("Paper Moon, please")
            val comment = mika.frame(RoomsArea.CHAT).getAsJsonObject("data").getAsJsonObject("message")
            assertEquals(listOf("Paper Moon, please", takeshi.uid), listOf(comment.get("content").asString, comment.getAsJsonObject("user").get("uid").asString))
            // and his room's chat shows it (the socket's push, in the chat's list)
            fun chat(fm: FragmentManager): List<LiveRoomChatData> = fm.fragments.flatMap { f ->
                (f as? BaseAvSkeletonFragment<*>)?.chatViewHelper?.chatMsgAdapter?.data.orEmpty() +
                    if (f.isAdded) chat(f.childFragmentManager) else emptyList()
            }
            eventually("his comment in the room's chat") { chat(page.supportFragmentManager).any { it.content == "Paper Moon, please" } }
            // Nana's entry shows in his chat as its entry notice (a chat message of type 6, carried by the join)
            Guest(server, "100003").use { nana ->
                nana.send(30391, mapOf("room_id" to "l300001"))
                eventually("her entry notice in his chat") { chat(page.supportFragmentManager).any { it.type == 6 && it.user?.uid == nana.uid } }
                nana.send(30392, mapOf("room_id" to "l300001"))
            }

            // he is the room's viewer, and on her audience list
            assertEquals(takeshi.uid, runBlocking { LiveRepository().getOnlineAudiences("l300001", 0) }.body()!!.data!!.viewer?.uid)
            fun herAudience() = mika.get("/x/live/online_audiences?room_id=l300001").getAsJsonArray("audiences").map { it.asJsonObject.get("uid").asString }
            assertEquals(listOf(takeshi.uid), herAudience())
            // his gift shows in her room (its price is the gift route's, the wallet's)
            LiveRoomApi.sendGift("l300001", 7L, 3, mika.uid, "g1", true)
            val gift = mika.frame(RoomsArea.GIFT).getAsJsonObject("data")
            assertEquals(listOf(takeshi.uid, 3), listOf(gift.getAsJsonObject("from_user").get("uid").asString, gift.get("count").asInt))
            // he leaves
            live.exitRoomViaWebSocket()
            eventually("his leaving") { herAudience().isEmpty() }
        }
    }
}
