/*
 * Gson reads friends_gaming into isInGame, which stays false when the key is missing.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class StatusGame(
		@SerializedName("friends_gaming")
		var isInGame: Boolean = false
)
