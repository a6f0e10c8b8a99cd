/*
 * Turns a NativeAdRequest into an AdRequest2 for an AdDelegate and relays the load result to the
 * request's listener. Call setRequest before loadAds. Without a request, loadAds does nothing.
 * Without a source, the listener hears a failure at once. Impressions, clicks, media downloads,
 * opening and closing are ignored.
 */
package nativead

import ads.AdCallback
import ads.AdDelegate
import ads.AdRequest2
import androidx.fragment.app.FragmentActivity
import com.facebook.ads.Ad
import com.facebook.ads.AdError

/** Loads a NativeAdRequest through the ad providers and tells its listener whether it filled. */
class NativeAdLoader(private val activity: FragmentActivity) {
    private var request: NativeAdRequest? = null
    private var delegate: AdDelegate? = null

    fun setRequest(request: NativeAdRequest) {
        this.request = request
    }

    fun loadAds() {
        // With no stored request nothing loads, and no listener is told.
        val request = request ?: return
        val listener = request.listener
        val source = request.source
        if (source == null) {
            listener?.onAdFailed("no ad source")
            return
        }
        // A null format also falls back to NATIVEADS.
        val format = when (request.format) {
            NativeAdRequest.AdFormat.NATIVEBANNERADS -> AdRequest2.AdFormat.NATIVEBANNERADS
            NativeAdRequest.AdFormat.ADAPTER_BANNER -> AdRequest2.AdFormat.ADAPTER_BANNER
            else -> AdRequest2.AdFormat.NATIVEADS
        }
        // FACEBOOK maps to the Facebook network, and any other source to Google; the size is
        // always GOOGLE_480.
        val adRequest = AdRequest2.Builder()
            .network(if (source == NativeAdRequest.Source.FACEBOOK) AdRequest2.AdNetwork.FACEBOOK else AdRequest2.AdNetwork.GOOGLE)
            .format(format)
            .size(AdRequest2.AdSize2.GOOGLE_480)
            .unitId(request.unitId)
            .callback(object : AdCallback<Ad> {
                override fun onImpression(ad: Ad?) = Unit
                override fun onClick2(ad: Ad?) = Unit
                override fun onMediaDownloaded(ad: Ad?) = Unit
                override fun onLoaded(ad: Ad?, nativeAd: Any?) {
                    listener?.onAdLoaded(ad)
                }

                // When adError or its message is missing, the code becomes the text, so code 3
                // gives "3".
                override fun onError(ad: Ad?, adError: AdError?, code: Int) {
                    listener?.onAdFailed(adError?.errorMessage ?: code.toString())
                }

                override fun onAdClosed() = Unit
                override fun onAdOpened() = Unit
            })
            .build()
        // Each loadAds call stores a new delegate in place of the last one.
        delegate = AdDelegate(activity).also {
            it.create(adRequest)
            it.loadAds()
        }
    }
}
