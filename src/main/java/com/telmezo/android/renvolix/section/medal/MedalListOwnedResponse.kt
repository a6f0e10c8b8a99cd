/*
 * Holds one decoded response for a user's owned medals, with the medal list, owned and unowned
 * counts, collection levels, treasure and pagination.
 */
package com.telmezo.android.renvolix.section.medal

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination
import com.telmezo.android.renvolix.data.bean.User

@Keep
data class MedalListOwnedResponse(
		@SerializedName("is_new") val isNew: Boolean = false,
		@SerializedName("current_level") val currentLevel: MedalCollectionLevel? = null,
		@SerializedName("next_level") val nextLevel: MedalCollectionLevel? = null,
		@SerializedName("pre_level") val preLevel: MedalCollectionLevel? = null,
		@SerializedName("list") val list: List<MedalData>? = null,
		@SerializedName("user") val user: User? = null,
		@SerializedName("count") val count: Int = 0, // 有得數
		@SerializedName("no_gain_count") val noGainCount: Int = 0, // 未得數
		@SerializedName("treasures") val treasures: MedalTreasure? = null, // 寶箱
		@SerializedName("pagination") val pagination: Pagination? = null
)
