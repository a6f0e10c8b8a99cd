package com.telmezo.android.renvolix.section.ad

/**
 * adObject exposes the underlying SDK object untyped.
 */
interface Ad2 {

    fun setAdListener(listener: AdListener2)

    fun isLoaded() : Boolean

    fun loadAd()

    fun show()

    val adId : String

    val adObject: Any?

    val platform: AdPlatform
}
