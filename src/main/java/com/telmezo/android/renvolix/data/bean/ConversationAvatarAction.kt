/*
 * A conversation message subtype for action interactions, where every field is nullable and
 * defaults to null so that a missing JSON key stays unset.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class ConversationAvatarAction(
		@SerializedName("priv_id_list") val privIdList: List<String>? = null,//动作互动的所有权限
		@SerializedName("screen_name") val nickname: String? = null,//互动对象用户昵称
		@SerializedName("name") val actionName: String? = null,//互动动作的名字
		@SerializedName("uid") val uid: String? = null//互动对象用户id
): BaseConversationMsg()
