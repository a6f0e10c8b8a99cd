package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Request body that Gson writes under the SerializedName keys. authPolicy defaults to TYPE_ALL
 * (3) when the caller does not pass it.
 */
data class CreateRoom(
    @SerializedName("client_id")
    var clientId: String,
    @SerializedName("name")
    var roomName: String?,
    @SerializedName("notice")
    var roomDesc: String?,
    @SerializedName("auth_policy")
    var authPolicy: Int = TYPE_ALL,
    @SerializedName("background")
    var bgUrl: String?,
    @SerializedName("push")
    var push: Boolean?,
    @SerializedName("live_mode")
    var liveMode: Int,
    @SerializedName("cover")
    var coverUrl: String?,
    @SerializedName("room_tags")
    var roomTags: List<String>?,

    @SerializedName("sub_auth_arr")
    var subAuthArr: IntArray? = null, //分类用户，多选

    @SerializedName("play_way_type")
    var type: Int = 0, //玩法类型

    //活动房类型
    @SerializedName("game_type")
    var gameType: Int? = null,
    //活动房id
    @SerializedName("evt_id")
    var evtId: Int? = null,

    @SerializedName("open_url")
    var link: String? = null, //活动房参数

    @SerializedName("image")
    var bannerImg: String? = null, //活动房参数

    @SerializedName("room_sub_type")
    var roomSubType: Int = 0,

    @SerializedName("custom_cover")
    var customCover: String? = null,

    @SerializedName("cover_content")
    var content: List<String>? = null,

    @SerializedName("mode")
    var mode: Int = 0,  // 房间type 0-普通房, 1-pk房, 3-娱乐

    var bgName: String? = null  // 本地名称

) {
    /**
     * These numbers are the integers sent in the request. Changing one changes what the server
     * receives, so existing values must stay fixed.
     */
    companion object {
        const val SUBTYPE_FANS = 1//粉丝可以进入
        const val SUBTYPE_FOLLOW_USER = 2//关注用户可以进入
        const val SUBTYPE_LOUNGE_MEMBER = 3//会员可以进入

        const val TYPE_ALL_LOGIN_USER = 0//所有登录用户可以进入
        const val TYPE_INVITE = 2//需要邀请
        const val TYPE_ALL = 3//所有用户可见
        const val TYPE_PART_USER = 10//部分用户可见
    }
}
