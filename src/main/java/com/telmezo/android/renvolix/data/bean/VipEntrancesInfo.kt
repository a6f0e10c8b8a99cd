/*
 * Gson fills the title, description and button name from JSON; each defaults to an empty string,
 * though the String? types still allow null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class VipEntrancesInfo(
        @SerializedName("title") var title: String? = "",
        @SerializedName("desc") var desc: String? = "",
        @SerializedName("btn_name") var btnName: String? = ""
)
