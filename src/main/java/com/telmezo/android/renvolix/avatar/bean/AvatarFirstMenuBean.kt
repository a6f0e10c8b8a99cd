/*
 * Gson-mapped first-level avatar menu entry that nests second-level menus from list and
 * third-level entries from priv_list, plus two unannotated fields.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

class AvatarFirstMenuBean {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("icon")
    var unSelectIcon: ImageInfo? = null

    @SerializedName("active_icon")
    var selectIcon: ImageInfo? = null

    @SerializedName("new_tag")
    var newTag: String? = null

    @SerializedName("type")
    var type: Int? = null

    @SerializedName("tag_icon")
    var tagIcon: ImageInfo? = null

    @SerializedName("is_new")
    var isNew = false

    /**
     * This field and anchorPointKey have no SerializedName, so Gson maps them by field name.
     */
    var newlyRedPoint = false

    var anchorPointKey: String? = null

    @SerializedName("list")
    var secondMenu: List<AvatarSecondMenuBean>? = null

    @SerializedName("priv_list")
    var privList: List<AvatarThirdMenuBean>? = null

    /**
     * The tag shows whenever tag_icon is present, whatever isNew or newTag hold.
     */
    fun showNewTag(): Boolean = tagIcon != null
}
