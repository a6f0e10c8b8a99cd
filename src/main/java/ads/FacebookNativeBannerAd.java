/*
 * Facebook native banner ad whose loaded NativeBannerAd object is handed to the request's
 * callback, since getView returns null and the caller lays the ad out itself. create builds the ad
 * and a load config whose listener forwards error, load, click, impression and media-download
 * events. loadAds must follow create, or it does nothing.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

public class FacebookNativeBannerAd extends BaseAdProvider {
    public FacebookNativeBannerAd(Activity act) {
        super(act);
    }

    NativeBannerAd nativeBannerAd = null;
    NativeAdBase.NativeLoadAdConfig loadConfig = null;

    @Override
    public ViewGroup getView() {
        return null;
    }

    @Override
    public void destroy() {
        if (null == nativeBannerAd) {
            return;
        }
        nativeBannerAd.destroy();
        loadConfig = null;

    }

    @Override
    public void create(AdRequest2 param) {
        // Uses the application context and the plain unit id, with no test-device setup.
        nativeBannerAd = new NativeBannerAd(activity.getApplicationContext(), param.unitId);
        // Fetched once and captured by the listener; if it is null, every event is dropped.
        final AdCallback<Ad> callback = param.callbackProvider.get();
        loadConfig = nativeBannerAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                if (null != callback) {
                    // The AdError is passed through, with -1 as the numeric code.
                    callback.onError(ad, error, -1);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (null != callback) {
                    // Passes the NativeBannerAd field so the caller can build the view from the
                    // loaded ad.
                    callback.onLoaded(ad, nativeBannerAd);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (null != callback) {
                    // A click is also reported as the ad being opened.
                    callback.onClick2(ad);
                    callback.onAdOpened();
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                if (null != callback) {
                    callback.onImpression(ad);
                }
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                if (null != callback) {
                    // Media download is forwarded separately from the load event.
                    callback.onMediaDownloaded(ad);
                }
            }
        }).build();
    }

    @Override
    public void loadAds() {
        if (null == nativeBannerAd) {
            return;
        }
        nativeBannerAd.loadAd(loadConfig);

    }
}
