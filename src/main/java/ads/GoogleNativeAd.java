/*
 * AdMob native ad loaded through an AdLoader. create configures the loader: each loaded NativeAd
 * goes to the callback's onLoaded, video muting and media aspect ratio depend on the request size,
 * and a listener maps the other AdMob events to callback calls. loadAds sends a default Ad Manager
 * request through that loader. getView returns null, so callers render the NativeAd they receive,
 * and destroy only drops the loader reference.
 */
package ads;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.telmezo.android.renvolix.section.ad.LoadAdErrorKt;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class GoogleNativeAd extends BaseAdProvider {
    public GoogleNativeAd(Activity act) {
        super(act);
    }

    /**
     * Built in create; null before create or after destroy, which makes loadAds a no-op.
     */
    AdLoader adLoader = null;

    @Override
    public ViewGroup getView() {
        return null;
    }

    @Override
    public void destroy() {
        // Only the reference is dropped; NativeAd objects already handed to the callback are not
        // destroyed here.
        adLoader = null;
    }

    @Override
    public void create(AdRequest2 param) {
        Log.d("debug", "onNativeAdLoaded start admob " + param.unitId);
        // Fetched once and captured by both listeners; if it is null, events are dropped but
        // errors are still logged.
        final AdCallback<NativeAd> callback = param.callbackProvider.get();
        // The loader uses the application object as its context.
        AdLoader.Builder builder = new AdLoader.Builder(activity.getApplication(), param.unitId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                Log.d("debug", "onNativeAdLoaded finish " + nativeAd);
                if (null != callback) {
                    // The loaded NativeAd is delivered as the second argument; the first stays
                    // null.
                    callback.onLoaded(null, nativeAd);
                }
            }
        });
        // By default video starts muted and the ratio value is 4; only the GOOGLE_480 size
        // switches to unmuted video and value 3.
        boolean muted = true;
        // media aspect ratio value handed to NativeAdOptions
        int nativeAdsRatio = 4;
        if (param.size == AdRequest2.AdSize2.GOOGLE_480) {
            muted = false;
            nativeAdsRatio = 3;
        }
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(muted)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setMediaAspectRatio(nativeAdsRatio) // 媒资比例
                .build();

        // The options must be set on the builder before build below, since the loader is built
        // from it.
        builder.withNativeAdOptions(adOptions);
        adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                Log.d("debug", "googleAdView onAdOpened ");
                super.onAdOpened();
                if (null != callback) {
                    callback.onAdOpened();
                }
            }

            @Override
            public void onAdImpression() {
                Log.d("debug", "googleAdView onAdImpression ");
                super.onAdImpression();
                // Unlike the banners, the SDK impression event is forwarded here.
                if (null != callback) {
                    callback.onImpression(null);
                }
            }

            @Override
            public void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
                Log.d("debug", "googleAdView onAdFailedToLoad " + loadAdError.getMessage());
                super.onAdFailedToLoad(loadAdError);
                // Any exception from the callback or the error logging is caught and dropped, so
                // it cannot escape the SDK listener.
                try {
                    if (null != callback) {
                        // Only the numeric AdMob code is passed; the ad and AdError arguments are
                        // null.
                        callback.onError(null, null, loadAdError.getCode());
                    }
                    HashMap<String, String> params = new HashMap<>();
                    params.put("unit_id", param.unitId);
                    // Logged under the "native_ad" name with the unit id as an extra parameter.
                    LoadAdErrorKt.logLoadError(loadAdError, "native_ad", "load_ad_error", params);
                } catch (Exception e) {
                }
            }

            @Override
            public void onAdClosed() {
                Log.d("debug", "googleAdView onAdClosed ");
                super.onAdClosed();
                if (null != callback) {
                    callback.onAdClosed();
                }
            }

            @Override
            public void onAdLoaded() {
                Log.d("debug", "googleAdView onMediaDownloaded ");
                if (null != callback) {
                    // This listener's onAdLoaded is reported as media downloaded; the loaded ad
                    // itself arrives through onNativeAdLoaded above.
                    callback.onMediaDownloaded(null);
                }
            }

            @Override
            public void onAdClicked() {
                Log.d("debug", "googleAdView onAdClicked ");
                super.onAdClicked();
                if (null != callback) {
                    callback.onClick2(null);
                }
            }
        }).build();
    }

    @Override
    public void loadAds() {
        if (null == adLoader) {
            return;
        }
        // A default Ad Manager request with no extra parameters.
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        AdManagerAdRequest adRequest = builder.build();
        adLoader.loadAd(adRequest);
        Log.d("debug", "googleAdView loadAds ");
    }
}
