/*
 * Request body with a single optional target_type field, null by default.
 */
package com.telmezo.android.renvolix.section.ktv.home

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class AttachJoinRoomRequestBody(
    @SerializedName("target_type") val targetType:String?= null
)
