/*
 * Holds one feature entry parsed by Gson: name, ImageInfo icon, text, a link read from the
 * "open_url" key, id, label and a flag for the new mark.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys missing from the JSON keep those values, with id falling
 * back to "0".
 */
data class VipFunIntro(
        /**
         * 功能名称
         */
        @SerializedName("name") var name: String? = "",
        /**
         * 图标
         */
        @SerializedName("icon") var icon: ImageInfo? = null,
        /**
         * 描述文字
         */
        @SerializedName("desc") var desc: String? = "",
        /**
         * link url
         */
        @SerializedName("open_url") var link: String? = "",
        @SerializedName("id") var id: String = "0",
        /**
         * 标签
         */
        @SerializedName("label") var label: String = "",
        /**
         * 判断 new 标记显示
         */
        @SerializedName("is_new") var isNew: Boolean = false

)
