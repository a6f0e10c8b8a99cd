package com.telmezo.android.renvolix.section.ad

/**
 * adObject exposes the underlying SDK object untyped.
 */
interface Ad2 {

    fun setAdListener(listener: AdListener2)

    fun isLoaded() : Boolean

    fun loadAd()

    fun show()

    fun getAdId(): String

    fun getAdObject(): Any?

    fun getPlatform(): AdPlatform

    /** getPlatform() in the short form the ad manager calls. */
    fun platform(): AdPlatform = getPlatform()

    /** The ad unit id, as the ad manager's logs name it. */
    fun unitId(): String = getAdId()

    /**
     * A load-result listener: code 0 when the ad has loaded, otherwise the load error's code
     * (never 0) and message. Other ad events are not reported through it.
     */
    fun setListener(listener: (code: Int, msg: String?) -> Unit) {
        setAdListener(object : AdListener2 {
            override fun onAdLoaded(bannerAdView: Any?) = listener(0, null)
            override fun onAdFailedToLoad(error: AdError2) =
                listener(if (error.code != 0) error.code else -1, error.message)
            override fun onAdOpened() {}
            override fun onAdImpression() {}
            override fun onAdFailedToShow(error: AdError2) {}
            override fun onAdClicked() {}
            override fun onAdClosed() {}
        })
    }
}
