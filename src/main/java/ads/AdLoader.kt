package ads

/**
 * The name under which the interstitial ad wrapper holds its Facebook loader: it creates the
 * InterstitialAd for an activity (create), loads it (loadAds) and hands it out (loadedAd,
 * interstitialAd), as FacebookInterstitialAd does.
 */
typealias AdLoader = FacebookInterstitialAd
