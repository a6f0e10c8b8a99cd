package com.telmezo.android.renvolix.billing

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.billing.BillingManager
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.data.bean.Consumable
import com.telmezo.android.renvolix.data.bean.RechargeGuideV2
import com.telmezo.android.renvolix.section.billing.BillingViewModel
import java.util.concurrent.TimeUnit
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
import org.robolectric.shadows.ShadowToast

// The app starts (App); its billing repository is connected to the Play Billing stand-in, which has no Play Store.
@RunWith(RobolectricTestRunner::class)
class PurchaseRulesTest {

    @Test
    fun expiredOffersAndUnknownProductsAreNotSold() {
        val app = RuntimeEnvironment.getApplication()
        BillingManager2.init()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val billing = BillingViewModel(app)
        val now = ServerConfig.getCurrentTime(TimeUnit.SECONDS)

        assertFalse(billing.makePurchase(activity, null))
        assertFalse(billing.makePurchase(activity, Consumable(productId = null)))
        assertEquals(BillingManager.BillingResultCode.UNKNOWN, billing.checkProductValid(" "))

        // an offer whose countdown has ended is refused with a message, before Play is asked
        val expired = Consumable(productId = "coins_100", rechargeGuideV2 = RechargeGuideV2(countdown = now - 60))
        assertFalse(billing.makePurchase(activity, expired))
        shadowOf(Looper.getMainLooper()).idle()
        val expiredMessage = app.getString(R.string.text_common_product_expired)
        assertTrue(ShadowToast.showedToast(expiredMessage))
        ShadowToast.reset()
        // a running offer goes to Play, which can't sell here: refused without that message
        val running = Consumable(productId = "coins_100", rechargeGuideV2 = RechargeGuideV2(countdown = now + 600))
        assertFalse(billing.makePurchase(activity, running))
        assertFalse(billing.buySongConsumable(activity, "song_7", 7L))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ShadowToast.showedToast(expiredMessage))
        assertNull(BillingManager2.songId) // the song of the purchase is forgotten after it
    }
}
