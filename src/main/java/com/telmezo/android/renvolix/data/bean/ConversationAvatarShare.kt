/*
 * A conversation message that shares an avatar card, made up of an image, a title, its origin and
 * the id of the shared host.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * isHost and avatarShareType hold the Int codes as they appear in the JSON, not Booleans or enums.
 */
class ConversationAvatarShare(
		@SerializedName("icon_url") val iconUrl: String? = null,//分享图片地址
		@SerializedName("share_refer") val shareRefer: String? = null,//分享来源
		@SerializedName("avatar_share_type") val avatarShareType: Int? = null,//分享类型
		@SerializedName("is_host") val isHost: Int? = null,//是否主播
		@SerializedName("share_avatar_uid") val shareAvatarUid: String? = null,//分享的主播id
		@SerializedName("title") val title: String? = null//分享的标题
): BaseConversationMsg()
