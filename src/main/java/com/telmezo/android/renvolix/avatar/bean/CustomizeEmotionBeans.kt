/*
 * Gson wrapper for the JSON "list" key, holding a nullable ArrayList of AvatarEmotionBean.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

data class CustomizeEmotionBeans(
        @SerializedName("list")
        val list: ArrayList<AvatarEmotionBean>? = null
)
