package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 与用户间关系
 */
data class UserRelationResp(
        @SerializedName("relation_tags")
        var relationTags: List<String>? = null,
        @SerializedName("relation")
        var relation: Int? = null,
        @SerializedName("is_in_blacklist")
        var isInBlacklist: Boolean? = null,
        @SerializedName("talked")
        var talked: Boolean? = null,
        @SerializedName("to_user_name")
        var screenName: String? = null,
        @SerializedName("to_user_avatar_uri")
        var avatarUrl: ImageInfo? = null,
        @SerializedName("avatar_modifiers")
        var avatarModifiers: List<AvatarModifier>? = null,
        @SerializedName("membership")
        var membership: Int? = null,
        @SerializedName("member_level")
        var memberLevel: Int = 0,
        @SerializedName("to_user_status")
        var toUserStatus: Int? = null,
        @SerializedName("kol_type")
        var kolType: Int = 0,
        @SerializedName("pro_type")
        var proType: Int = 0,
        @SerializedName("lounge")
        var lounge: Lounge? = null,
        @SerializedName("mv")
        var mv: MV? = null,
        @SerializedName("labels")
        var labels: List<UserLabels>? = null,
        @SerializedName("disable_send")
        var disableSend: Boolean = false,

        // TA访问我的次数
        @SerializedName("visit_cnt")
        var visitCnt: Int = 0,

        // TA 送出的礼物 总数
        @SerializedName("send_gift_cnt")
        var sendGiftCnt: Int = 0,

        // 用户打赏 总值
        @SerializedName("reward_score")
        var rewardScore: Int = 0,

        @SerializedName("chat_status")
        var chatStatus: Int = -1
)
