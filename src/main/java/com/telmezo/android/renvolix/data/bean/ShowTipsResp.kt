/*
 * Gson model for a tips response with optional edit-page, publish-page and extra sections.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ShowTipsResp(
    @SerializedName("edit_page")
    var editPage: EditPageBean?,
    @SerializedName("pub_page")
    var pubPage: PubPageBean?,
    @SerializedName("extra")
    var extra: ShowTipsExtraBean?
)
