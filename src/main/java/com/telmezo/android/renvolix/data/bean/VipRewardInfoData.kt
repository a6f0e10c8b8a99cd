/*
 * Gson model of reward display text and an icon, plus a second white icon and text pair.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class VipRewardInfoData {

    /**
     * JSON key name fills title.
     */
    @SerializedName("name")
    var title: String? = null

    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("doc")
    var doc: String? = null

    @SerializedName("white_icon")
    var whiteIcon: String? = null

    @SerializedName("white_doc")
    var whiteDoc: String? = null

}
