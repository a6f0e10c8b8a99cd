/*
 * Describes an animated gift resource parsed by Gson: its ids, plain and H.265 video or VAP URLs,
 * and layout sizes. The two getters choose a source by videoExt. equals and hashCode are written
 * by hand so arrays compare by content, and they cover only some of the fields.
 */
package com.telmezo.android.renvolix.common.gift

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlin.collections.random

@Keep
data class GiftRes(
        @SerializedName("id") val id: Long = -1,
        @SerializedName("giftId") val giftId: Long = -1,
        @SerializedName("refId") val refId: Long = -1,
        @SerializedName("priority") val priority: Int? = null,
        @SerializedName("video_url") val videoUrl: String? = null,
        @SerializedName("video_h265_url") val videoH265Url: String? = null,
        @SerializedName("video_urls") val videoUrls: Array<String>? = null,
        @SerializedName("video_h265_urls") val videoH265Urls: Array<String>? = null,
        @SerializedName("vap_url") val vapUrl: String? = null,
        @SerializedName("vap_h265_url") val vapH265Url: String? = null,
        @SerializedName("vap_urls") val vapUrls: Array<String>? = null,
        @SerializedName("vap_h265_urls") val vapH265Urls: Array<String>? = null,
        @SerializedName("width") val width: Int = 0,
        @SerializedName("height") val height: Int = 0,
        @SerializedName("layout") val layout: Int = 0,
        @SerializedName("margin") val margin: Float = 0f,
        @SerializedName("video_ext") val videoExt: Int = 0, // 1 is vap
        @SerializedName("force_display_height") val forceDisplayHeight: Int? = null,
        @SerializedName("force_display_width") val forceDisplayWidth: Int? = null
) {
        /**
         * When videoExt is 1, it returns vapUrl, or a random vapUrls entry if vapUrl is null. Any
         * other videoExt uses videoUrl and videoUrls the same way. It returns null when both
         * fields are null. Repeated calls may return different array entries, and an empty array
         * makes random() throw NoSuchElementException.
         */
        fun getVideosUrl(): String? {
                return if (videoExt == 1) {
                       vapUrl ?: vapUrls?.random()
                } else{
                        videoUrl ?: videoUrls?.random()
                }
        }

        /**
         * This uses the same selection over the H.265 fields. It never falls back to the plain
         * URLs, so it returns null when both H.265 fields are null.
         */
        fun getVideosHevcUrl(): String? {
                return if (videoExt == 1) {
                        vapH265Url ?: vapH265Urls?.random()
                } else {
                        videoH265Url ?: videoH265Urls?.random()
                }
        }

        /**
         * Objects differing only in giftId, refId, priority, any H.265 field or the force-display
         * sizes are treated as equal.
         */
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as GiftRes

                if (id != other.id) return false
                if (videoUrl != other.videoUrl) return false
                // Here two null arrays are equal, but a null array and an empty one are not.
                if (!videoUrls.contentEquals(other.videoUrls)) return false
                if (vapUrl != other.vapUrl) return false
                if (!vapUrls.contentEquals(other.vapUrls)) return false
                if (width != other.width) return false
                if (height != other.height) return false
                if (layout != other.layout) return false
                if (margin != other.margin) return false
                if (videoExt != other.videoExt) return false

                return true
        }

        /**
         * Each hashed field is also compared in equals. vapUrl, vapUrls and videoExt are compared
         * there but not hashed.
         */
        override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + (videoUrl?.hashCode() ?: 0)
                // A null array hashes to 0. Arrays holding the same elements in the same order
                // hash alike.
                result = 31 * result + (videoUrls?.contentHashCode() ?: 0)
                result = 31 * result + width
                result = 31 * result + height
                result = 31 * result + layout
                result = 31 * result + margin.hashCode()
                return result
        }
}
