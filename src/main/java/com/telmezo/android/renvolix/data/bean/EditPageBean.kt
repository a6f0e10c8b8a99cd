/*
 * Maps edit-page JSON to a type string, a variety show, an is_hq flag, wishes, chat users and
 * text.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class EditPageBean(
    @SerializedName("type")
    var type: String?,
    @SerializedName("variety_show")
    var varietyShow: VarietyShowBean?,
    @SerializedName("is_hq")
    var isHq: Boolean?,
    @SerializedName("wishes")
    var wishes: List<Wish>? = null,
    @SerializedName("chat_users")
    var chatUsers: List<User>? = null,
    @SerializedName("text")
    var text: String? = null
)
