/*
 * AdMob anchored adaptive banner sized to the screen width in dp. create builds the AdView with
 * the application context and a listener that maps AdMob events to the callback; on load it
 * reports loaded with no object and an impression at once. Load failures send the AdMob code to
 * the callback and log the error with the unit id. destroy removes the view from its parent,
 * detaches the listener, destroys it and clears the field, so loadAds does nothing until create
 * runs again.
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

public class GoogleBannerAd extends BaseAdProvider {
    public GoogleBannerAd(Activity act) {
        super(act);
    }

    AdView adView = null;

    /**
     * Converts the display width from pixels to dp and truncates it, e.g. 720 px at density 2.0
     * gives 360 dp, for the anchored adaptive size in the current orientation.
     */
    private AdSize createAdSize() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity.getApplicationContext(), adWidth);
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
        // The view is removed from any parent before being destroyed, so the layout no longer
        // holds the torn-down banner.
        if (this.adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // The listener is cleared first so no late event reaches the callback.
        adView.setAdListener(null);
        adView.destroy();
        adView = null;
    }

    @Override
    public void create(AdRequest2 param) {
        // Built with the application context, while the size still uses the activity's display
        // metrics.
        adView = new AdView(activity.getApplicationContext());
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
                    // Logged under the "banner_ad" name with the unit id as an extra parameter.
                    LoadAdErrorKt.logLoadError(loadAdError, "banner_ad", "load_ad_error", params);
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
                    // Unlike the adaptive banner, no view is passed on load; callers take it from
                    // getView.
                    callback.onLoaded(null, null);
                    // An impression is reported right after each successful load.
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
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }
}
