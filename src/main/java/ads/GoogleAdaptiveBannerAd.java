/*
 * AdMob inline adaptive banner sized to the screen width in dp. create builds the AdView and a
 * listener that turns AdMob events into callback calls; on load it passes the AdView itself and
 * reports an impression at once. Load failures send the AdMob error code to the callback and log
 * the error with the unit id. destroy detaches the listener, destroys the view and clears the
 * field, so later loadAds calls do nothing until create runs again.
 */
package ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.telmezo.android.renvolix.section.ad.LoadAdErrorKt;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class GoogleAdaptiveBannerAd extends BaseAdProvider {
    public GoogleAdaptiveBannerAd(Activity act) {
        super(act);
    }

    AdView adView = null;

    /**
     * Converts the display width from pixels to dp and truncates it, e.g. 1080 px at density 2.75
     * gives 392.7, cast to 392, then asks for the inline adaptive size at that width for the
     * current orientation.
     */
    private AdSize createAdSize() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(activity, adWidth);
    }

    @Override
    public ViewGroup getView() {
        return adView;
    }

    @Override
    public void destroy() {
        if (null == adView) {
            return;
        }
        // The listener is cleared first so no event reaches the callback once teardown has begun.
        adView.setAdListener(null);
        adView.destroy();
        adView = null;
    }

    @Override
    public void create(AdRequest2 param) {
        // Built with the activity, unlike GoogleBannerAd, which uses the application context.
        adView = new AdView(activity);
        adView.setAdUnitId(param.unitId);
        adView.setAdSize(createAdSize());
        // Fetched once and captured by the listener; if it is null, events are dropped but errors
        // are still logged.
        final AdCallback<Void> callback = param.callbackProvider.get();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                if (null != callback) {
                    callback.onAdOpened();
                }
            }

            @Override
            public void onAdImpression() {
                // The SDK impression event is not forwarded; impressions are reported from
                // onAdLoaded instead.
                super.onAdImpression();
            }

            @Override
            public void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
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
                super.onAdClosed();
                if (null != callback) {
                    callback.onAdClosed();
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (null != callback) {
                    // AdMob gives no ad object on click, so null is passed.
                    callback.onClick2(null);
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (null != callback) {
                    // Passes the AdView as the loaded object and reports an impression right away,
                    // so each successful load counts as one impression.
                    callback.onLoaded(null, adView);
                    callback.onImpression(null);
                }
            }
        });
    }

    @Override
    public void loadAds() {
        if (null == adView) {
            return;
        }
        // Each load sends a fresh default request with no extra parameters.
        AdRequest adRequest = new AdRequest
                .Builder()
                .build();
        adView.loadAd(adRequest);
    }
}
