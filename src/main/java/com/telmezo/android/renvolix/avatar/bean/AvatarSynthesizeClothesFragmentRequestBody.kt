/*
 * Request body sent to the server with an element id and key. With Gson's default settings, any
 * field left null is left out of the JSON.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

class AvatarSynthesizeClothesFragmentRequestBody(
        @SerializedName("element_id")
        val elementId: Long? = null,
        @SerializedName("element_key")
        val elementKey: String? = null
)
