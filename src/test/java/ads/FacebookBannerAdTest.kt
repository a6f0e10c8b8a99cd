/*
 * Exercises the Facebook banner wrapper and AdDelegate on a bare Robolectric activity. The first
 * test records every AdCallback event in order and expects a load to end in exactly one no-fill
 * error. The second test asks AdDelegate for a Facebook format the network lacks and expects no
 * view and no crash.
 */
package ads

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain Application: this part needs no app start
class FacebookBannerAdTest {

    @Test
    fun aBannerLoadEndsInNoFillThroughTheCallersCallback() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = mutableListOf<String>()
        var errorCode = 0
        // Each override appends its own tag, so the final list shows both which events fired and
        // in what order.
        val callback = object : AdCallback<Ad> {
            override fun onImpression(ad: Ad?) { events += "impression" }
            override fun onClick2(ad: Ad?) { events += "click" }
            override fun onMediaDownloaded(ad: Ad?) { events += "media" }
            override fun onLoaded(ad: Ad?, nativeAd: Any?) { events += "loaded" }
            override fun onError(ad: Ad?, adError: AdError?, code: Int) {
                events += "error:$code"
                errorCode = adError!!.errorCode
            }
            override fun onAdClosed() { events += "closed" }
            override fun onAdOpened() { events += "opened" }
        }
        val banner = FacebookBannerAd(activity)
        // Called before create() with no request set; the final event list holding a single error
        // shows that this call reported nothing.
        banner.loadAds() // before create: nothing to load
        banner.create(AdRequest2.Builder().placementId("banner").callback(callback).build())
        assertNotNull(banner.view)
        banner.loadAds()
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one event: the error path passes code -1 to onError, and the AdError it carries
        // has the SDK's no-fill code.
        assertEquals(listOf("error:-1"), events)
        assertEquals(AdError.NO_FILL_ERROR_CODE, errorCode)
        assertFalse(events.contains("loaded"))
    }

    @Test
    fun aRequestWhoseFormatTheNetworkLacksCreatesNoAdAndDoesNotCrash() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ad = AdDelegate(activity)
        ad.create(AdRequest2.Builder().network(AdRequest2.AdNetwork.FACEBOOK).format(AdRequest2.AdFormat.ADAPTER_BANNER)
            .placementId("banner").build())
        // loadAds() with nothing created must return without throwing, and view stays null because
        // no ad was built for that format.
        ad.loadAds()
        assertNull(ad.view)
    }
}
