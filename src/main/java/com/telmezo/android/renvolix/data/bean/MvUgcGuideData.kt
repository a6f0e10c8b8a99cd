/*
 * Holds the Gson-parsed guide item lists items and hq_items; either is null when its key is
 * absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App

data class MvUgcGuideData(
    @SerializedName("items") val items: List<MvUgcGuideDataItem>? = null,
    @SerializedName("hq_items") val hqItems: List<MvUgcGuideDataItem>? = null
) {

    companion object {
        const val OFFICIAL_USER_AVATAR = "https://cdn.media.example/int/pic/1626321762_8e4dfae74c04a47fa6a52cadc7615469.png"
        /**
         * Read from App.context on first companion access, so the context must already be set by
         * then.
         */
        val OFFICIAL_USER_NAME = App.context.resources.getString(R.string.KTV_Official)
    }

}
