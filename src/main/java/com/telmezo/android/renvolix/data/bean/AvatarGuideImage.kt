/*
 * Gson model for avatar guide media: female and male guide GIFs, a loading GIF, guide image list
 * and emoji icon, all nullable, defaulting to null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class AvatarGuideImage(
	@SerializedName("avatar_guide_female_gif")
	var avatarGuideFemaleGif: String? = null,
	@SerializedName("avatar_guide_male_gif")
	var avatarGuideMaleGif: String? = null,
	@SerializedName("avatar_loading_gif")
	var avatarLoadingGif: String? = null,
	@SerializedName("avatar_guide_images")
	var avatarGuideImages: List<String>? = null,
	@SerializedName("avatar_emoji_icon")
	var avatarEmojiIcon: String? = null
)
