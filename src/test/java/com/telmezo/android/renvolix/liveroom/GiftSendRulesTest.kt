package com.telmezo.android.renvolix.liveroom

import android.os.Looper
import com.google.gson.Gson
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.gift.GiftResourcesItem
import com.telmezo.android.renvolix.data.bean.GiftNew
import com.telmezo.android.renvolix.data.bean.Wallet
import com.telmezo.android.renvolix.liveroom.aigift.fragment.AiGCGiftTabFragment
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.section.debug.DebugRankActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.login.easy.LoginManager2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// Whether a gift may be sent in a room: the check the gift panel makes before a send (coins, owned units, gift kinds),
// and the AI gift tab's check before it creates one.
@RunWith(RobolectricTestRunner::class)
class GiftSendRulesTest {

    private val coinGift = 9001L
    private val luckyBag = 9002L
    private val memberGift = 9003L

    private fun gift(id: Long, config: String, coins: Int, owned: Int = 0) {
        GiftManager.getGiftResources()[id] = Gson().fromJson(config, GiftResourcesItem::class.java)
        AccountManager.instance.getGiftCache()[id] = Gson().fromJson("{\"gift_id\":$id,\"coin_count\":$coins,\"user_assets\":$owned}", GiftNew::class.java)
    }

    @After
    fun forgetGifts() {
        GiftManager.resetGiftResources()
        AccountManager.instance.getGiftCache().clear()
    }

    @Test
    fun giftsAreSentOnlyWhenPaidForOrOwned() {
        val app = RuntimeEnvironment.getApplication()
        val gifts = GiftManager.getInstance()
        gift(coinGift, """{"gift_type":1}""", coins = 10)
        gift(luckyBag, """{"gift_type":1,"is_lucky_bag_gift":1}""", coins = 5)
        gift(memberGift, """{"gift_type":0,"is_member_gift":1}""", coins = 10)
        AccountManager.instance.getWalletLiveData().value = Wallet(coinAmount = 25)

        assertTrue(gifts.canSendGift(app, coinGift, 2, "u9", "room", null))
        assertNull(shadowOf(app).nextStartedActivity)
        // 3 x 10 coins are more than the 25 held: the coin shop opens instead
        assertFalse(gifts.canSendGift(app, coinGift, 3, "u9", "room", null))
        assertEquals(GoldenCoinActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        // units the user owns are sent without coins
        gift(coinGift, """{"gift_type":1}""", coins = 10, owned = 3)
        assertTrue(gifts.canSendGift(app, coinGift, 3, "u9", "room", null))
        // lucky bags are not given away
        assertFalse(gifts.canSendGift(app, luckyBag, 1, "u9", "room", null))
        assertNull(shadowOf(app).nextStartedActivity)
        // member gifts need a membership: the membership page asks nobody-signed-in to sign in first
        LoginActivity.isShowing = false // one login page at a time: a page an earlier test started (and never opened) holds the flag
        (LoginManager2.loginHistory as MutableList).clear() // a sign-in of an earlier test left its history: the history page would open instead
        assertFalse(gifts.canSendGift(app, memberGift, 1, "u9", "room", null))
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun anAiGiftWhoseInputWasClearedDuringTheBalanceCheckLeavesNoLoadingDialog() {
        val page = Robolectric.buildActivity(DebugRankActivity::class.java).setup().get() // a plain Hilt screen to hold it
        val tab = AiGCGiftTabFragment.newInstance(0) as AiGCGiftTabFragment
        page.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // the input was cleared while the profile was fetched; the balance covers the gift
        tab.inputText = ""
        tab.judgmentCoinCount(25)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing ?: false)
    }
}
