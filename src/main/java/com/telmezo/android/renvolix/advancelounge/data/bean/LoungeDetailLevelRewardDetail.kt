/*
 * Holds one reward or privilege entry with a normal icon, a lit icon, a description and a current
 * value kept as text.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

class LoungeDetailLevelRewardDetail (
        @SerializedName("icon") val icon : ImageInfo? = null,
        @SerializedName("icon_Light") val iconLight : ImageInfo? = null,
        @SerializedName("desc") val desc : String? = null,
        @SerializedName("current") val current : String? = null
)
