/*
 * Pairs a user and that user's entry effect with an optional related user and a separate relation
 * effect. The last four fields are mutable, so they can be set after parsing.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RoomEnterEffectAndUserData(
    @SerializedName("join_style")
    val joinStyle: RoomEnterEffect? = null,
    @SerializedName("relation_join_style")
    val relationJoinStyle: RoomEnterEffect? = null,
    @SerializedName("user")
    val user: User? = null,
    @SerializedName("relation_user")
    val relationUser: User? = null,
    //额外添加的字段
    var playAnim: Boolean? = null,
    var roomId: String? = null,
    var ownerId: String? = null,
    var avatarUrl: String? = null,
)
