/*
 * Gson response that bundles the tab list with background and avatar resource lists, each null
 * when its key is absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SingBgResourceTabResponse(
    @SerializedName("tab_list") val tabList: List<SingBgResourceTab>? = null,
    @SerializedName("has_bg") val has_bg: List<SingBgResource>? = null,
    @SerializedName("has_avatar") val has_avatar: List<SingAvatarResource>? = null
)
