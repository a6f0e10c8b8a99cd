/*
 * A GIF conversation message that is a data class, so two compare equal when their id and URL
 * match.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ConversationAvatarEmotion(
		@SerializedName("gif_id") var gifId: String? = null,
		@SerializedName("gif_url") var gifUrl: String? = null
): BaseConversationMsg()
