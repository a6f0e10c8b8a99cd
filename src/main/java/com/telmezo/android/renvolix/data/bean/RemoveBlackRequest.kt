/*
 * Request body holding one target user id, serialized as to_uid.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RemoveBlackRequest(
        @SerializedName("to_uid")
        var toUid: String = ""
)
