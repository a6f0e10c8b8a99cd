/*
 * Holds a Gson-mapped treasure box payload: two nullable help texts and an optional list of box
 * items.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ChristmasTreasureBoxInfo(
        @SerializedName("help_text") var helpText: String? = null,
        @SerializedName("up_help_text") var upHelpText: String? = null,
        @SerializedName("box_info") var boxInfo: ArrayList<ChristmasTreasureBoxItemInfo>? = null
)
