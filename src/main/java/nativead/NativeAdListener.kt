package nativead

/** Hears whether a native ad request filled. */
interface NativeAdListener<T> {
    fun onAdLoaded(ad: T?)

    fun onAdFailed(msg: String?)
}
