/*
 * Ad provider that forwards getView, destroy and loadAds to one concrete provider chosen in create
 * from the request's network and format. Calls made before create has picked a provider do
 * nothing, and getView then returns null.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

public class AdDelegate extends BaseAdProvider {
    public AdDelegate(Activity act) {
        super(act);
    }

    /**
     * Set only by create; while it is null, every other method is a no-op.
     */
    BaseAdProvider delegate = null;

    @Override
    public ViewGroup getView() {
        return null == delegate ? null : delegate.getView();
    }

    @Override
    public void destroy() {
        if (null == delegate) {
            return;
        }
        delegate.destroy();
    }

    @Override
    public void create(AdRequest2 param) {
        // A request without a network creates nothing and leaves any earlier delegate in place.
        if (null == param.network) {
            return;
        }

        if (param.network == AdRequest2.AdNetwork.FACEBOOK) {
            if (param.format == AdRequest2.AdFormat.BANNER) {
                delegate = new FacebookBannerAd(activity);
            } else if (param.format == AdRequest2.AdFormat.NATIVEADS) {
                delegate = new FacebookNativeAd(activity);
            } else if (param.format == AdRequest2.AdFormat.NATIVEBANNERADS) {
                delegate = new FacebookNativeBannerAd(activity);
            } else if (param.format == AdRequest2.AdFormat.INTERSTITIALADS) {
                delegate = new FacebookInterstitialAd(activity);
            }
        } else {
            // Any network other than FACEBOOK takes this branch, which handles only BANNER,
            // NATIVEADS and ADAPTER_BANNER; an INTERSTITIALADS request here picks no provider.
            if (param.format == AdRequest2.AdFormat.BANNER) {
                delegate = new GoogleBannerAd(activity);
            } else if (param.format == AdRequest2.AdFormat.NATIVEADS) {
                delegate = new GoogleNativeAd(activity);
            } else if (param.format == AdRequest2.AdFormat.ADAPTER_BANNER) {
                delegate = new GoogleAdaptiveBannerAd(activity);
            }
        }
        // Null here means no branch matched and nothing was created before; a delegate from an
        // earlier create would instead be created again with this request.
        if (null == delegate) {
            return;
        }
        delegate.create(param);
    }

    @Override
    public void loadAds() {
        if (null == delegate) {
            return;
        }
        delegate.loadAds();
    }
}
