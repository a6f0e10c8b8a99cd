/*
 * Checks AdManager.loadNativeAd against a list-ad config where song_fb names song_google as its
 * next ad and feed_fb names none. Each answer is recorded as the filled flag, the answered ad id
 * and whether an ad object came back. An unknown id answers at once, while the two real loads
 * answer only when the main looper is idled, each exactly once.
 */
package ads

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.section.ad.AdManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The app starts (App). A list's native ad that doesn't fill falls back once to its configured next ad; the caller
// hears one answer, naming the ad that was tried last.
@RunWith(RobolectricTestRunner::class)
class NativeAdFallbackTest {

    @Test
    fun aNativeAdWithNoFillTriesItsNextAdAndTheCallerHearsOneFailure() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AdManager.saveAdsConfig(app, XConfig.Ads(list = XConfig.ListAdBean(ids = listOf(
            XConfig.ListAd(adId = "song_fb", type = "facebook", unitId = "fb-unit", position = "song",
                nextId = "song_google"),
            XConfig.ListAd(adId = "song_google", type = "admob", unitId = "google-unit", position = "song"),
            XConfig.ListAd(adId = "feed_fb", type = "facebook", unitId = "fb-unit-2", position = "feed")))))
        try {
            val answers = mutableListOf<String>()
            // Local helper, so every load writes into the same answer list.
            fun load(id: String) = AdManager.loadNativeAd(activity, id, "test") { filled, bean, ad ->
                answers += "$filled ${bean?.adId} ${ad != null}"
            }

            load("unknown")
            assertEquals(listOf("false null false"), answers) // at once: nothing to load
            answers.clear()

            load("song_fb")
            load("feed_fb")
            shadowOf(Looper.getMainLooper()).idle()
            // Sorted because the two loads' answers may come in either order. song_fb's single
            // answer names song_google, the ad tried after it, while feed_fb, with no next ad,
            // names itself.
            assertEquals(listOf("false feed_fb false", "false song_google false"), answers.sorted())
        } finally {
            AdManager.saveAdsConfig(app, null)
        }
    }
}
