/*
 * Gson model holding a popup flag, two MigrateLogo badges and a reward list, with a check for
 * skipping the popup.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MigrateUserLevel(
    @SerializedName("need_popup")
    var needPopup: Int = 0,
    @SerializedName("social_badge")
    var socialBadge: MigrateLogo? = null,
    @SerializedName("new_badge")
    var newBadge: MigrateLogo? = null,
    @SerializedName("rewards")
    var rewards: List<MigrateLogo>? = null
) {
    /**
     * True when needPopup is 0 or when either badge or its image is null. For example, needPopup 1
     * with newBadge missing still returns true.
     */
    fun noNeedPopup(): Boolean {
        return needPopup == 0 || socialBadge?.image == null || newBadge?.image == null
    }
}
