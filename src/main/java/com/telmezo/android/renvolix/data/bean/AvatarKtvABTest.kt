/*
 * Gson model holding three optional description texts, mapped from keys for the beginning, ongoing
 * and end stages of an experience.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class AvatarKtvABTest(
		@SerializedName("experience_begin_description")
		val experienceBeginDesc: String? = null,
		@SerializedName("experience_end_description")
		val experienceEndDesc: String? = null,
		@SerializedName("experience_ing_description")
		val experienceIngDesc: String? = null)
