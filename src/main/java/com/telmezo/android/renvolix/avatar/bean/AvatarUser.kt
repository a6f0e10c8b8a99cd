/*
 * Gson model for an avatar user that carries only the screen name, mapped from "screen_name".
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

class AvatarUser(
        @SerializedName("screen_name")
        val screenName: String? = null
)
