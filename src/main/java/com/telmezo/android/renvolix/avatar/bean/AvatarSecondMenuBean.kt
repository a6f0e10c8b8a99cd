package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

class AvatarSecondMenuBean {

    @SerializedName("priv_key")
    var privKey: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("ui_type")
    var uiType: Int? = null

    var newlyRedPoint = false

    @SerializedName("suit")
    var suit: AvatarSuitBean? = null

    /**
     * The JSON key icon feeds the unselected icon, and active_icon feeds the selected one.
     */
    @SerializedName("icon")
    var unSelectIcon: ImageInfo? = null

    @SerializedName("active_icon")
    var selectIcon: ImageInfo? = null

    @SerializedName("second_tab_name")
    var secondTabName: String? = null

    @SerializedName("list")
    var thirdMenu: List<AvatarThirdMenuBean>? = null

    @SerializedName("color_list")
    var colorList: List<AvatarColorBean>? = null

    @SerializedName("adjust_list")
    var adjustList: List<AvatarParamAdjustBean>? = null

    var isSelected = false

    var typeOfOwnership: Int? = null

    /**
     * Starts at -1, which is outside any valid list index.
     */
    var selectPos: Int = -1

    @SerializedName("is_new")
    var isNew: Boolean? = null

    @SerializedName("tag_icon")
    var tagIcon: ImageInfo? = null

    /**
     * Depends only on tagIcon being present; isNew is never consulted here.
     */
    fun showNewTag(): Boolean {
        return tagIcon != null
    }

    @SerializedName("right_tag")
    var rightTag: RightTagBean? = null

    @SerializedName("sex_type")
    var sexType: Int? = null

    @SerializedName("activity_list")
    var activityList: List<AvatarShopActivityBannerData>? = null

    @SerializedName("synthesis_red_point")
    var synthesisRedPoint = false

    /**
     * A style (suit) entry of the second level and the item id it stands for; the menu compares
     * privId with a third-level item's privId. The JSON keys follow this bean's snake_case naming
     * (priv_id as in AvatarThirdMenuBean); no server sample in the tree confirms them.
     */
    @SerializedName("priv_id")
    var privId: String? = null

    @SerializedName("is_style_tag")
    var isStyleTag: Boolean = false

}
