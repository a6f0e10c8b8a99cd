/*
 * Holds one native ad load for NativeAdLoader. It is built only through Builder, since the
 * constructor is private. Any field may be null: a missing source fails the load, and a missing
 * format loads plain native ads.
 */
package nativead

import com.facebook.ads.Ad

/** A native ad request: the network, the format, the unit id and the listener. */
class NativeAdRequest private constructor(
    val source: Source?,
    val format: AdFormat?,
    val unitId: String?,
    val listener: NativeAdListener<Ad>?
) {
    enum class Source {
        FACEBOOK,
        GOOGLE
    }

    enum class AdFormat {
        NATIVEADS,
        NATIVEBANNERADS,
        ADAPTER_BANNER
    }

    /**
     * Each setter returns this builder so calls chain, and build works with nothing set.
     */
    class Builder {
        private var source: Source? = null
        private var format: AdFormat? = null
        private var unitId: String? = null
        private var listener: NativeAdListener<Ad>? = null

        fun setSource(source: Source) = apply { this.source = source }

        fun setFormat(format: AdFormat) = apply { this.format = format }

        fun setUnitId(unitId: String?) = apply { this.unitId = unitId }

        fun setListener(listener: NativeAdListener<Ad>?) = apply { this.listener = listener }

        fun build() = NativeAdRequest(source, format, unitId, listener)
    }
}
