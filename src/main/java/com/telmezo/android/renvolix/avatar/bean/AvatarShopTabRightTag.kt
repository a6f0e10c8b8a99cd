/*
 * Gson model for a tag shown at the right of a shop tab, with its id, text, expire time and two
 * display flags. The class is open so other types can extend it, and all fields are nullable.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

open class AvatarShopTabRightTag(
        @SerializedName("tag_id") val tagId: String? = null,
        @SerializedName("text") val text: String? = null,
        @SerializedName("expire_time") val expireTime: Long? = null,
        @SerializedName("is_longtime_show") val isLongtimeShow: Boolean? = null,
        @SerializedName("is_new") val isNew: Boolean? = null
)
