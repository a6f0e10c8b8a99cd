/*
 * Gson-mapped tab of sing background resources, with nullable title, name and type strings and
 * counts defaulting to zero.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Only newItemCount is var, so it can be changed after parsing.
 */
data class SingBgResourceTab(
    @SerializedName("tab_title") val tabTitle: String? = null,
    @SerializedName("tab_name") val tabName: String? = null,
    @SerializedName("tab_type") val tabType: String? = null,
    @SerializedName("item_cnt") val itemCount: Int = 0,
    @SerializedName("new_item_cnt") var newItemCount: Int = 0
)
