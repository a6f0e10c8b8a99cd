/*
 * Drives the before-sing ad gate with a song-launch ads config whose two batch sources, admob and
 * facebook, both answer with no fill. Each test saves the config into AdManager, opens
 * BeforeSingInterstitialAdActivity with a SONG extra, taps the play-ad button and then idles the
 * main looper so the failures reach the gate. The first test checks the failure view, and checks
 * that AdManager holds no callback or ad afterwards. The second test taps retry and follows the
 * activity the gate starts. AdManager's config outlives a test, so each test clears it in its
 * finally block.
 */
package ads

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.ad.BeforeSingInterstitialAdActivity
import com.telmezo.android.renvolix.section.singnew.SingActivity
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
import org.robolectric.shadows.ShadowStatFs

// The app starts (App): the before-sing gate asks AdManager for its song-launch ads, which the Google and Facebook
// stand-ins answer with no fill.
@RunWith(RobolectricTestRunner::class)
class BeforeSingAdNoFillTest {

    @Test
    fun beforeSingAdsThatAllFailToFillShowTheGatesLoadFailureView() {
        val app = RuntimeEnvironment.getApplication()
        // Both sources are listed in batchAdIds with a unit for each, so a load queues them in
        // that order, as the assertion after the click shows.
        AdManager.saveAdsConfig(app, XConfig.Ads(songLaunches = XConfig.SongLaunchesAd(
            common = XConfig.AdCommon(timeoutInterval = 60f), batchAdIds = listOf("admob", "facebook"),
            admob = XConfig.AdConfig("admob-unit"), facebook = XConfig.AdConfig("facebook-unit"))))
        val intent = Intent(app, BeforeSingInterstitialAdActivity::class.java).putExtra("SONG", Song(7, "a song"))
        // setup() runs the gate through create, start and resume, so its views exist and can be
        // clicked.
        val controller = Robolectric.buildActivity(BeforeSingInterstitialAdActivity::class.java, intent).setup()
        try {
            val gate = controller.get()

            gate.findViewById<View>(R.id.sing_advertising_play_ad).performClick()
            assertEquals(listOf("admob", "facebook"), AdManager.adSourceValues.toList())
            // Still loading here, because the no-fill answers are only delivered when the main
            // looper is idled on the next line.
            assertTrue(gate.findViewById<View>(R.id.sing_advertising_ad_loading_container).isShown)
            shadowOf(Looper.getMainLooper()).idle()

            // both sources failed: the gate's listener got "none available" and shows retry and close
            assertTrue(gate.findViewById<View>(R.id.sing_advertising_ad_retry).isShown)
            assertTrue(gate.findViewById<View>(R.id.sing_advertising_ad_close).isShown)
            assertEquals(app.getString(R.string.string_ad_loading_error),
                gate.findViewById<TextView>(R.id.sing_advertising_ad_loading_text).text.toString())
            // Once every source has failed, AdManager keeps no listener and no loaded ad, so a
            // later load starts from nothing.
            assertNull(AdManager.adCallback)
            assertFalse(AdManager.hasLoadedAd())
            assertTrue(AdManager.loadedAds.isEmpty())
        } finally {
            controller.destroy()
            // Clearing the saved config keeps this test's ads settings out of any test run after
            // it.
            AdManager.saveAdsConfig(app, null)
        }
    }

    @Test
    fun aGateStartedWithoutExtrasThatSkipsItsAdOpensTheSingScreenNotTheGateAgain() {
        val app = RuntimeEnvironment.getApplication()
        // every sing needs an ad (songShowadN 0), and the first retry after no fill skips to singing (maxRetrySkip 0)
        AdManager.saveAdsConfig(app, XConfig.Ads(songLaunches = XConfig.SongLaunchesAd(
            common = XConfig.AdCommon(timeoutInterval = 60f, enable = true), batchAdIds = listOf("admob", "facebook"),
            admob = XConfig.AdConfig("admob-unit"), facebook = XConfig.AdConfig("facebook-unit"), songShowadN = 0, maxRetrySkip = 0)))
        // Prepares the state that the way to singing may read, so none of it holds the launch
        // back: the prompt flag, the RECORD_AUDIO grant, and cache-dir space of 1,000,000 blocks
        // with 500,000 free and available.
        StoragePrefs.singCheckPrefs.edit().putBoolean("sing_permission_requested", true).apply()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowStatFs.registerStats(StoragePaths.getExternalCacheDir(), 1_000_000, 500_000, 500_000)
        val intent = Intent(app, BeforeSingInterstitialAdActivity::class.java).putExtra("SONG", Song(7, "a song").apply { isEnabled = 1 })
        val controller = Robolectric.buildActivity(BeforeSingInterstitialAdActivity::class.java, intent).setup()
        try {
            val gate = controller.get()
            gate.findViewById<View>(R.id.sing_advertising_play_ad).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // After the no-fill failures the retry button is shown, and with maxRetrySkip 0 this
            // first retry is the one that skips to singing.
            gate.findViewById<View>(R.id.sing_advertising_ad_retry).performClick()
            var next: Intent? = null
            // Polls up to 100 times, sleeping 20 ms and idling the looper each round (about 2 s in
            // all), because the next activity need not be started by the time retry returns. Once
            // an intent is found, the remaining rounds do nothing.
            repeat(100) {
                if (next == null) {
                    Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
                    next = shadowOf(gate).nextStartedActivity
                }
            }
            assertEquals(SingActivity::class.java.name, next?.component?.className)
            // The started intent carries skip_before_sing_ad_check set to "1" in its REFER map,
            // alongside the check that its target is SingActivity rather than the gate.
            assertEquals("1", (next!!.getSerializableExtra("REFER") as Map<*, *>)["skip_before_sing_ad_check"])
        } finally {
            controller.destroy()
            AdManager.saveAdsConfig(app, null)
        }
    }
}
