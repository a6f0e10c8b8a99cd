/*
 * Facebook banner ad of 50 dp height whose SDK events are forwarded to the request's callback.
 * create builds the view and its load config, and loadAds must come after it, because before
 * create the view is null and loading is skipped.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class FacebookBannerAd extends BaseAdProvider {
    public FacebookBannerAd(Activity act) {
        super(act);
    }

    AdView adView = null;
    /**
     * Built in create together with adView; loadAds hands it to the view.
     */
    AdView.AdViewLoadConfig loadConfig = null;
    @Override
    public ViewGroup getView() {
        return adView;
    }

    @Override
    public void destroy() {
        if (null == adView) {
            return;
        }
        adView.destroy();
        loadConfig = null;
    }

    @Override
    public void create(AdRequest2 param) {
        // Built with the application context rather than the activity, using the request's unit
        // id.
        adView = new AdView(activity.getApplicationContext(), param.unitId, AdSize.BANNER_HEIGHT_50);
        // Fetched once and captured by the listener; if it is null, every event is dropped.
        final AdCallback<Ad> callback = param.callbackProvider.get();
        loadConfig = adView.buildLoadAdConfig().withAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                if (null != callback) {
                    // Facebook errors arrive as an AdError object, so -1 is passed as the numeric
                    // code.
                    callback.onError(ad, error, -1);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (null != callback) {
                    // A banner has no separate native object, so null is passed as the second
                    // argument.
                    callback.onLoaded(ad, null);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (null != callback) {
                    // A click is reported both as a click and as the ad being opened, since this
                    // listener has no separate open event.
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
        }).build();
    }

    @Override
    public void loadAds() {
        if (null == adView) {
            return;
        }
        adView.loadAd(loadConfig);
    }
}
