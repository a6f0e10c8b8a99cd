/*
 * Request body that Gson writes under the keys priv_key, priv_id and refer; each value may be
 * null.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

class AvatarBuyClothingSingleSelfRequestBody(
        @SerializedName("priv_key")
        val privKey: String?,
        @SerializedName("priv_id")
        val privId: Long?,
        @SerializedName("refer")
        val refer: String?
)
