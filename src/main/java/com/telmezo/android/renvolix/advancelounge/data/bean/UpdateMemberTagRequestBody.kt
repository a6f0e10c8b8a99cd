/*
 * Gson request body that carries one member tag, serialized under the key member_tag.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName

class UpdateMemberTagRequestBody(
    @SerializedName("member_tag")
    val tag: String
)
