package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import image.createPendantImageInfoWithDefaults

/**
 * Gson fills this from server JSON using the SerializedName keys; any missing key keeps its
 * constructor default.
 */
data class RelationshipThirdUser(
        @SerializedName("uid")
        var uid: String? = null,
        @SerializedName("screen_name")
        var screenName: String? = null,
        @SerializedName("avatar_url")
        var avatarUrl: ImageInfo? = null,//头像信息
        @SerializedName("avatar_modifiers")
        var avatarModifiers: List<AvatarModifier>? = null,//头像修饰信息
        @SerializedName("platform")
        var platform: Int = 0,// 社交平台类型
        @SerializedName("platform_uid")
        var platformUid: String? = null,// 社交平台ID
        @SerializedName("relation")
        var relation: Int = 0,// 关系类型
        @SerializedName("membership")
        var membership: Int? = 0,// 会员类型
        @SerializedName("member_level")
        var memberLevel: Int? = 0//会员等级
) {
    // Built once from the avatar data passed to the constructor
    val pendantInfo: Any = createPendantImageInfoWithDefaults(avatarUrl, avatarModifiers)

    override fun equals(other: Any?): Boolean {
        // Equality looks only at platformUid, so two entries for the same platform account match
        // even if other fields differ, and two null platformUids also match.
        return other != null && other is RelationshipThirdUser && this.platformUid == other.platformUid
    }

    // From platformUid alone, as equals is, so equal entries hash alike in sets and maps.
    override fun hashCode(): Int = platformUid?.hashCode() ?: 0
}
