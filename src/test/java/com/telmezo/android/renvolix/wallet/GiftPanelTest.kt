package com.telmezo.android.renvolix.wallet

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.liveroom.LiveRoomGiftFragment
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.section.discover.recommend.GiftRankActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

// The app starts (App) on the server stand-in. On another user's gift rank page a user whose wallet holds coins opens
// the gift panel (as the page's own script does): it lists the stand-in's gifts with their prices; sending a rose takes
// its 10 coins from her wallet, on the server and on her balance in the app. A new user, who holds no coins, is sent to
// the coin page instead, and nothing is sent.
@RunWith(RobolectricTestRunner::class)
class GiftPanelTest {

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

    private fun coins(uid: String) = server.store.section("wallet").getAsJsonObject("wallets").getAsJsonObject(uid).get("coin_amount").asLong

    private lateinit var page: GiftRankActivity
    private val panel = { page.supportFragmentManager.fragments.filterIsInstance<LiveRoomGiftFragment>().firstOrNull() }
    private val gifts = { panel()?.view?.findViewById<RecyclerView>(R.id.gift_rv) }
    private val cells = { (0 until (gifts()?.childCount ?: 0)).map { gifts()!!.getChildAt(it) } }

    /** Opens the gift rank page of the user 100002 and its gift panel, and waits for the panel's gifts. */
    private fun openThePanel() {
        // the app's start in this process may have run before (an earlier test, without the stand-in): its remote config is
        // fetched again, as a fresh start of the app fetches it, and the gift list is read from it anew
        runBlocking { ConfigManager.updateFromRemote(RuntimeEnvironment.getApplication(), this) }
        GiftManager.resetGiftResources()
        val intent = Intent(RuntimeEnvironment.getApplication(), GiftRankActivity::class.java).putExtra("ID", "100002")
        page = Robolectric.buildActivity(GiftRankActivity::class.java, intent).setup().get()
        page.showGiftFragment("100002", null)
        idleUntil { cells().size == 3 && cells()[0].findViewById<TextView>(R.id.tv_title).text.isNotEmpty() }
    }

    @Test
    fun thePanelListsTheGiftsAndSendingOneTakesItsPrice() {
        signIn(MIKA_PHONE, MIKA_PASSWORD)
        openThePanel()
        assertEquals(listOf("Rose", "Microphone", "Crown"), cells().map { it.findViewById<TextView>(R.id.tv_title).text.toString() })
        assertEquals(listOf("img 10", "img 50", "img 300"), cells().map { it.findViewById<TextView>(R.id.tv_gold).text.toString() })

        cells()[0].performClick()
        panel()!!.mViewBinding.sendGift.performClick()
        idleUntil { coins("100001") == 1190L }
        assertEquals(1190L, coins("100001"))
        assertEquals(1190L, AccountManager.instance.walletLiveData.value?.coinAmount)
        signOut()
    }

    // the server lists the bag tab ahead of the gifts: the panel still loads, with the gifts first and the bag tab last
    @Test
    fun aBagTabListedFirstIsMovedLast() {
        val tabs = server.store.section("wallet").getAsJsonArray("gift_tabs")
        tabs.add(JsonParser.parseString("""{"tab_id": 100, "tab_title": "Bag", "is_ongoing": false, "items": []}"""))
        tabs.add(tabs.remove(0))
        signIn(MIKA_PHONE, MIKA_PASSWORD)
        openThePanel()
        tabs.remove(0)
        assertEquals(listOf("Gifts", "Bag"), panel()!!.viewModel.resultResponse.value?.map { it.tabTitle })
        assertEquals(listOf("Rose", "Microphone", "Crown"), cells().map { it.findViewById<TextView>(R.id.tv_title).text.toString() })
        signOut()
    }

    @Test
    fun aNewUserWithNoCoinsIsSentToTheCoinPage() {
        signInNew(server, "+819055550001")
        openThePanel()
        val sent = server.store.section("wallet").getAsJsonArray("sent").size()
        cells()[0].performClick()
        panel()!!.mViewBinding.sendGift.performClick()
        idleUntil(50) { false }
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(GoldenCoinActivity::class.java.name, next?.component?.className)
        assertEquals(sent, server.store.section("wallet").getAsJsonArray("sent").size())
        signOut()
    }
}
