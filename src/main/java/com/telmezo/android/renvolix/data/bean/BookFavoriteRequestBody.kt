/*
 * Request body that Gson turns into JSON, naming a target, its owner uid and an is_favorite
 * integer; type is sent as 1 unless the caller sets it.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class BookFavoriteRequestBody(
        @SerializedName("target_id") var targetId: String,
        @SerializedName("target_owner_uid") var targetOwnerUid: String,
        @SerializedName("is_favorite") var isFavorite: Int,
        @SerializedName("type") var type: Int = 1
)
