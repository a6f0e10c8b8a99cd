/*
 * Describes one popup read by Gson from JSON: its id, scenes, texts, material, buttons, include
 * list and an optional close delay in seconds. The secondary constructor builds the same popup in
 * code under other parameter names. canClose defaults to true, and the two body fields carry
 * mutable state outside the JSON.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class CommonPopupData(
    @SerializedName("pop_id") val popId: String? = null,
    @SerializedName("scenes") val scenes: String? = null,
    @SerializedName("can_close") val canClose: Boolean = true,
    @SerializedName("title") val title: String? = null,
    @SerializedName("sub_title") val subTitle: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("material") val material: CommonPopupMaterial? = null,
    @SerializedName("buttons") val buttons: List<CommonPopupButton>? = null,
    @SerializedName("include") val include: List<String>? = null,
    @SerializedName("delay_close") val delayCloseSec: Int? = null
) {
    /** The popup built in code under the launch alert's names: identities (the popup id), message (the content), buttonList. */
    constructor(
        identities: String?, title: String? = null, subTitle: String? = null, message: String? = null,
        material: CommonPopupMaterial? = null, buttonList: List<CommonPopupButton>? = null
    ) : this(popId = identities, title = title, subTitle = subTitle, content = message, material = material, buttons = buttonList)

    /**
     * Declared in the body, so the data class's equals, hashCode, copy and toString ignore it.
     */
    var hasShow = false
    /**
     * Also outside equality and copy; starts at 0, and no constructor sets it.
     */
    var countDownTimes = 0
}
