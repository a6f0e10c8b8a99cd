/*
 * Facebook interstitial ad. create builds the ad and a load config whose listener maps display,
 * dismiss, error, load, click and impression events to the request's callback. loadAds then starts
 * loading and sends the duration of the loadAd call to analytics. getView returns null because the
 * interstitial has no view to embed, and loadAds is skipped until create has run.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.telmezo.android.renvolix.common.log.AnalyticsTracker;

public class FacebookInterstitialAd extends BaseAdProvider {
    public FacebookInterstitialAd(Activity act) {
        super(act);
    }

    /**
     * Public and also returned by getLoadedAd; null until create runs.
     */
    public InterstitialAd interstitialAd = null;
    InterstitialAd.InterstitialLoadAdConfig loadConfig = null;

    @Override
    public ViewGroup getView() {
        return null;
    }

    @Override
    public void destroy() {
        if (null == interstitialAd) {
            return;
        }
        interstitialAd.destroy();
        loadConfig = null;
    }

    @Override
    public void create(AdRequest2 param) {
        interstitialAd = new InterstitialAd(activity.getApplicationContext(), param.unitId);
        // Fetched once and captured by the listener; a null callback silently drops every event.
        final AdCallback<Ad> callback = param.callbackProvider.get();
        loadConfig = interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                if (null != callback) {
                    // Display of the interstitial is reported as the ad being opened, and
                    // dismissal below as closed.
                    callback.onAdOpened();
                }

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (null != callback) {
                    callback.onAdClosed();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (null != callback) {
                    // No numeric code comes with a Facebook error, so -1 is passed.
                    callback.onError(ad, adError, -1);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (null != callback) {
                    // No native object applies to an interstitial, so the second argument is null.
                    callback.onLoaded(ad, null);
                }

            }

            @Override
            public void onAdClicked(Ad ad) {
                if (null != callback) {
                    callback.onClick2(ad);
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

    /**
     * Returns the interstitial itself, null before create; whether it has finished loading is not
     * checked.
     */
    public Ad getLoadedAd() {
        return interstitialAd;
    }

    @Override
    public void loadAds() {
        if (null == interstitialAd) {
            return;
        }
        // Timing covers only the loadAd call itself, logged as "time:" plus milliseconds, e.g.
        // "time:12"; the load result arrives later through the listener.
        long s = System.currentTimeMillis();
        interstitialAd.loadAd(loadConfig);
        AnalyticsTracker.INSTANCE.logValueEvent("ad", "facebook", "time:" + (System.currentTimeMillis() - s));

    }
}
