/*
 * Holds optional gift icon URLs and tag styling strings parsed by Gson. It picks one URL for a
 * usage tag and builds the local file path where an icon is stored.
 */
package com.telmezo.android.renvolix.common.gift

import android.webkit.URLUtil
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.storage.StoragePaths
import java.io.File

@Keep
data class GiftItemIconUrl(
        @SerializedName("message") val message: String? = null,
        @SerializedName("panel") val panel: String? = null,
        @SerializedName("sending") val sending: String? = null,
        @SerializedName("tag") val tag: String? = null,
        @SerializedName("relay") val relay: String? = null,
        @SerializedName("tag_bg") val tagBg: String? = null,
        @SerializedName("tag_text") val tagText: String? = null,
        @SerializedName("tag_text_color") val tagTextColor: String? = null
) {
        /**
         * The path is the gifts images root, then giftId, then the file name URLUtil guesses from
         * the URL. For giftId 42 it is root/42/<guessed name>. It reads only its arguments, never
         * the instance fields.
         */
        fun getGiftIconFilePath(iconUrl: String?, giftId: Long): String {
                return StoragePaths.getGiftsImagesRootPath() + File.separator + giftId + File.separator +
                        URLUtil.guessFileName(iconUrl, null, null)
        }

        /**
         * Any unlisted tag, including "tag" and "tag_bg", falls back to message. The result is
         * null when the chosen field was absent from the JSON.
         */
        fun getUrlByTag(useTag: String): String? = when (useTag) {
                "panel" -> panel
                "relay" -> relay
                "message" -> message
                "sending" -> sending
                else -> message
        }
}
