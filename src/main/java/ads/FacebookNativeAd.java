/*
 * Facebook native ad whose loaded NativeAd object is handed to the request's callback for the
 * caller to render, since getView returns null. create builds the ad and a load config whose
 * listener forwards error, load, click, impression and media-download events. In debug builds with
 * configured test device ids it registers those devices and prefixes the unit id. loadAds must
 * follow create, or it does nothing.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.telmezo.android.renvolix.app.App;
import com.telmezo.android.renvolix.common.config.ConfigManager;
import com.telmezo.android.renvolix.data.bean.XConfig;

import java.util.List;

public class FacebookNativeAd extends BaseAdProvider {
    public FacebookNativeAd(Activity act) {
        super(act);
    }

    NativeAd nativeAd = null;
    NativeAdBase.NativeLoadAdConfig loadConfig = null;

    @Override
    public ViewGroup getView() {
        return null;
    }

    @Override
    public void destroy() {
        if (null == nativeAd) {
            return;
        }
        nativeAd.destroy();
        loadConfig = null;
    }

    @Override
    public void create(AdRequest2 param) {
        // Starts from the request's unit id; only the debug branch below may replace it.
        String unitId = param.unitId;
        if (App.Companion.isDebug()) {
            XConfig.Ads ads = ConfigManager.xConfig.getAd();
            // Test setup applies only when the ads config, its device entry and a non-empty test
            // id list are all present; any missing piece keeps the plain unit id.
            if (!(null == ads || null == ads.getDevice() || null == ads.getDevice().getTestAdsids() || ads.getDevice().getTestAdsids().isEmpty())) {
                List<String> testDevices = ads.getDevice().getTestAdsids();
                AdSettings.addTestDevices(testDevices);
                // A fixed prefix is joined to the real unit id with '#', so unit id U becomes the
                // prefix, '#', then U.
                unitId = "VID_HD_16_9_15S_LINK#" + param.unitId;
            }
        }

        // Built with the activity itself, unlike the banner and native banner, which use the
        // application context.
        nativeAd = new NativeAd(activity, unitId);
        final AdCallback<Ad> callback = param.callbackProvider.get();
        loadConfig = nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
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
                    // Passes the nativeAd field as the object to render, read when the event
                    // fires.
                    callback.onLoaded(ad, nativeAd);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (null != callback) {
                    callback.onClick2(ad);
                    // A click is also reported as the ad being opened.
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
                    // Media download is forwarded as its own event, separate from the load.
                    callback.onMediaDownloaded(ad);
                }
            }
        }).build();
    }

    @Override
    public void loadAds() {
        if (null == nativeAd) {
            return;
        }
        nativeAd.loadAd(loadConfig);
    }
}
