/*
 * Holds the fields of a conversation-message request, and Gson maps each property to the JSON key
 * named in its @SerializedName annotation. Callers build one instance and set only the fields that
 * fit the message kind they send. Every field except type has a default, so type must be passed to
 * the constructor, though it may be null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Two property names differ from their keys: videoUrl goes out as "resource_url" and actionName as
 * "name". imageWidth and imageHeight are non-null and default to 0, so they are numbers even for
 * messages without an image. extra carries a JsonObject that Gson nests as it stands.
 */
data class ConversationMsgReq(
    @SerializedName("client_id")
    var clientId: String? = null,
    @SerializedName("cid")
    var cid: String? = null,
    @SerializedName("to_uid")
    var toUid: String? = null,
    @SerializedName("type")
    var type: Int?,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("gif_id")
    var gifId: String? = null,
    @SerializedName("mv_id_str")
    var mvIdStr: String? = null,
    @SerializedName("share_uid")
    var shareUid: String? = null,
    @SerializedName("share_refer")
    var shareRefer: String? = null,
    @SerializedName("resource_url")
    var videoUrl: String? = null,
    @SerializedName("image_url")
    var imageUrl: String? = null,
    @SerializedName("image_width")
    var imageWidth: Int = 0,
    @SerializedName("image_height")
    var imageHeight: Int = 0,
    @SerializedName("open_url")
    var openUrl: String? = null,
    @SerializedName("room_id")
    var roomId: String? = null,
    @SerializedName("family_id_str")
    var familyIdStr: String? = null,
    @SerializedName("extra")
    var extra: JsonObject? = null,
    @SerializedName("hashtag_id_str")
    var hashtagIdStr: String? = null,
    @SerializedName("icon_url")
    var iconUrl: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("game_mode")
    var gameMode: String? = null,
    @SerializedName("game_name")
    var gameName: String? = null,
    @SerializedName("game_show_mode")
    var gameShowMode: String? = null,
    @SerializedName("game_show_name")
    var gameShowName: String? = null,
    @SerializedName("avatar_share_type")
    var avatarShareType: Int? = null,
    @SerializedName("is_host")
    var isHost: Int? = null,
    @SerializedName("share_avatar_uid")
    var shareAvatarUid: String? = null,
    @SerializedName("priv_id_list")
    var privIdList: List<String>? = null,
    @SerializedName("nickname")
    var nickname: String? = null,
    @SerializedName("name")
    var actionName: String? = null
)
