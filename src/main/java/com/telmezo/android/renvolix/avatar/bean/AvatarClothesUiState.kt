/*
 * UI state for one clothes item: icons, current and max progress, description, image, wear and
 * synthesize flags, download progress, privilege id and key, right tag, and the item type and sex
 * type.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.telmezo.android.renvolix.data.bean.ImageInfo

class AvatarClothesUiState(
        var tagIcon: ImageInfo? = null,
        var leftTopIcon: ImageInfo? = null,
        var currentProgress: Int? = null,
        var maxProgress: Int? = null,
        var desc: String? = null,
        var clothesImage: ImageInfo? = null,
        var isNeedShowSynthesize: Boolean = false,
        var isWear: Boolean = true,
        var downloadProgress: Int = -1,
        var privId: String? = null,
        var isTop: Boolean = true,
        var type: Int,
        var sexType: Int?,
        var rightTag: AvatarShopTabRightTag? = null,
        var privKey: String? = null) {
    companion object {
        /**
         * Values for type: a group, a single item or a part.
         */
        const val TYPE_CLOTHES_GROUP = 0
        const val TYPE_CLOTHES_SINGLE = 1
        const val TYPE_CLOTHES_PART = 2

        /**
         * Gender codes; sexType, like type, has no default, so every caller must pass it, although
         * null is allowed.
         */
        const val GENDER_ALL = 0
        const val GENDER_MALE = 1
        const val GENDER_FEMALE = 2
    }

    /**
     * These flags sit outside the constructor, so every new instance starts unselected, with
     * try-wear shown.
     */
    var isSelect = false
    var needShowTryWear = true
    /** The item is the part's default (the mall offers to take it off rather than to buy it). */
    var isDefault = false
}
