// Stand-in for AppLovin MAX's MaxAd: a loaded ad and its network. The stand-ins load nothing, so none exists.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    String getNetworkPlacement();

    String getPlacement();

    String getCreativeId();

    String getAdReviewCreativeId();

    String getAdValue(String key);
}
