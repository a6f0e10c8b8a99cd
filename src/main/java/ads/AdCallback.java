/*
 * Callback contract through which the ad providers report load, error, media, impression, click,
 * open and close events.
 */
package ads;

import com.facebook.ads.AdError;

public interface AdCallback<T> {
    void onImpression(T ad);
    void onClick2(T ad);
    void onMediaDownloaded(T ad);
    void onLoaded(T ad, Object nativeAd);
    void onError(T ad, AdError adError, int code);
    void onAdClosed();
    void onAdOpened();
}
