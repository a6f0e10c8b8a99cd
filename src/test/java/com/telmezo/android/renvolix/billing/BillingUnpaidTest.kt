/*
 * Checks the unpaid path when Play Billing can't connect. The billing repository exists but isn't
 * ready, product checks and purchases fail, and the account stays a non-member. The test then
 * saves a song-launch ad config and checks that asking to sing starts the before-sing interstitial
 * activity instead. The main looper is idled after setup and after the purchase attempt, so posted
 * billing answers have run before any state is read.
 */
package com.telmezo.android.renvolix.billing

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.billing.BillingManager
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.ad.BeforeSingInterstitialAdActivity
import com.telmezo.android.renvolix.section.billing.BillingViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The app starts (App). Its billing repository connects to Play Billing, here the stand-in with no Play Store.
@RunWith(RobolectricTestRunner::class)
class BillingUnpaidTest {

    @Test
    fun withoutPlayBillingTheUserStaysUnpaidAndSingingStaysBehindTheAdGate() {
        val app = RuntimeEnvironment.getApplication()
        BillingManager2.init() // as the account start (AccountManager.initAccount) does
        shadowOf(Looper.getMainLooper()).idle() // the billing setup's answer
        val repository = BillingManager2.billingRepository
        assertNotNull(repository)
        // Not ready means every later billing call in this test runs without a connection.
        assertFalse(repository!!.isReady())

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val billing = BillingViewModel(app)
        assertFalse(billing.isPending())
        // Without a connection, a product check gives GOOGLE_ERROR, not UNKNOWN.
        assertEquals(BillingManager.BillingResultCode.GOOGLE_ERROR, billing.checkProductValid("1month"))
        assertFalse(billing.buyConsumable(activity, "coins_100"))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AccountManager.isMember())
        assertEquals(1, AccountManager.getMemberType()) // not a member, not signed in

        // singing without ads is a member's: the unpaid user is sent to the before-sing ad gate
        AdManager.saveAdsConfig(app, XConfig.Ads(songLaunches = XConfig.SongLaunchesAd(
            common = XConfig.AdCommon(enable = true), batchAdIds = listOf("admob"),
            admob = XConfig.AdConfig("admob-unit"), songShowadN = 0)))
        // The ad config is saved globally, so the finally block clears it for other tests even
        // when an assertion fails.
        try {
            // The refusal comes with a started intent, which is read back from the activity's
            // shadow to see where the user was sent.
            assertFalse(AdManager.checkSingPermission(activity, Song(7, "a song")))
            assertEquals(BeforeSingInterstitialAdActivity::class.java.name,
                shadowOf(activity).nextStartedActivity?.component?.className)
        } finally {
            AdManager.saveAdsConfig(app, null)
        }
    }
}
