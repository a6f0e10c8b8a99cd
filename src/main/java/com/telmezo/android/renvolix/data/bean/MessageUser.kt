/*
 * Gson-mapped sender profile from message payloads, which toUser converts into the app's User
 * model. Only uid, screen name and avatar must be passed to the constructor; every other field has
 * a default.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MessageUser(
    @SerializedName("uid")
    var uid: String?,

    @SerializedName("screen_name")
    var screenName: String?,

    @SerializedName("avatar_url")
    var avatarUrl: ImageInfo?,

    @SerializedName("avatar_modifiers")
    var avatarModifiers: List<AvatarModifier>? = null,

    //官方认证标志  bool
    @SerializedName("official")
    var official: Boolean? = null,

    //会员类型 int
    @SerializedName("membership")
    var membership: Int? = null,

    @SerializedName("status")
    var status: Int? = null,

    @SerializedName("kol_type")
    var kolType: Int = 0,

    @SerializedName("tags")
    var tags: List<Hashtag>? = null,

    @SerializedName("introduction")
    var introduction: String? = null,

    @SerializedName("info_category")
    var infoCategory: String? = null
){
    /**
     * Returns a new User in which a null uid or screen name becomes an empty string, so User never
     * receives null there. Other fields are passed through as they are, and infoCategory becomes
     * introductionCategory.
     */
    fun toUser(): User {
        return User(
            uid = this.uid ?: "",
            screenName = this.screenName ?: "",
            avatarUrl = this.avatarUrl,
            avatarModifiers = this.avatarModifiers,
            status = this.status,
            membership = this.membership,
            kolType = this.kolType,
            tags = this.tags,
            introduction = this.introduction,
            introductionCategory = this.infoCategory
        )
    }
}
