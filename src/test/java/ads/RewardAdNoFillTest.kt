package ads

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.RewardAdData
import com.telmezo.android.renvolix.data.bean.UserRewards
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.ad.reward.RewardAdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The app starts (App). The reward-ad page loads the position's rewarded ad (the Google stand-in: no fill), falls back
// to the substitute interstitials (Google and Facebook stand-ins: no fill) and ends on its failure view, unrewarded.
// The page pauses the global player, whose spectrum engine's native library doesn't load here (it answers nothing).
@RunWith(RobolectricTestRunner::class)
class RewardAdNoFillTest {

    @Test
    fun aRewardedAdWithNoFillFallsBackToInterstitialsAndEndsUnrewarded() {
        val app = RuntimeEnvironment.getApplication()
        AccountManager.userRewardsLiveData.value = UserRewards(RewardAdData(
            originListJson = listOf(mapOf("position" to "default_ad", "batch_ad_ids" to listOf("a1"),
                "ad_remain_count" to 3, "a1" to mapOf("unit_id" to "reward-unit", "type" to "admob"))),
            aidAds = XConfig.LaunchAd(common = XConfig.AdCommon(timeoutInterval = 5f),
                batchAdIds = listOf("admob", "facebook"),
                admob = XConfig.AdConfig("admob-unit"), facebook = XConfig.AdConfig("facebook-unit"))).parseList())
        AdManager.setAdCallback(null)
        val intent = Intent(app, RewardAdActivity::class.java).putExtra("POSITION", "default_ad")
        val controller = Robolectric.buildActivity(RewardAdActivity::class.java, intent).setup()
        try {
            val page = controller.get()
            shadowOf(Looper.getMainLooper()).idle()

            assertTrue(page.findViewById<View>(R.id.reward_ad_retry).isShown)
            assertEquals(app.getString(R.string.play_ad_load_error_msg6),
                page.findViewById<TextView>(R.id.reward_ad_loading_text).text.toString())
            assertNotNull(AdManager.adCallback) // the substitutes were asked; their listener stays for a retry
            assertTrue(AdManager.loadedAds.isEmpty()) // and all of them answered: released
            assertNotEquals(Activity.RESULT_OK, shadowOf(page).resultCode) // no reward
        } finally {
            controller.destroy()
            AccountManager.userRewardsLiveData.value = null
        }
    }
}
