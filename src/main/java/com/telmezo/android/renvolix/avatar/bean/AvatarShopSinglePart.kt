/*
 * Gson model for one part (category) of the avatar shop. It carries its own name, icons and sex
 * type, plus the list of AvatarShopSingleItem entries shown under it. hasNewTag works out from
 * those items whether the part as a whole should be flagged.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

class AvatarShopSinglePart(
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("icon")
        val image: ImageInfo? = null,
        @SerializedName("active_icon")
        val activeIcon: ImageInfo? = null,
        @SerializedName("tag_icon")
        val tagIcon: ImageInfo? = null,
        @SerializedName("sex_type")
        val sexType: Int? = null,
        @SerializedName("list")
        val items: List<AvatarShopSingleItem>? = null
) {
    /**
     * Returns true if at least one item has a non-null tagIcon, and false if items is null or
     * empty. The loop does not stop at the first match, so it always scans the whole list.
     * Example: tag icons [null, icon, null] give true.
     */
    fun hasNewTag(): Boolean {
        var hasNew = false
        items?.let {
            for (item in it) {
                if (item.tagIcon != null) {
                    hasNew = true
                }
            }
        }
        return hasNew
    }
}
