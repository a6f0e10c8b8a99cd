/*
 * Holds one clothes-menu entry: its normal, selected and tag icons, the single items listed under
 * it, and a selection flag.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.telmezo.android.renvolix.data.bean.ImageInfo

/**
 * 变装菜单数据bean
 */
class AvatarClothesMenuUiState(
        var icon: ImageInfo? = null,
        var selectIcon: ImageInfo? = null,
        var tagIcon: ImageInfo? = null,
        var singleList: List<AvatarClothesUiState>? = null) {
    var isSelect = false
    /**
     * True when any item in singleList has a tagIcon; false for a null or empty list. The loop
     * checks every item rather than stopping at the first match.
     */
    fun hasNewTag(): Boolean {
        var hasNewTag = false
        singleList?.forEach {
            if (it.tagIcon != null) {
                hasNewTag = true
            }
        }
        return hasNewTag
    }
}
