/*
 * Gson maps a page of family notices together with its paging data.
 */
package com.telmezo.android.renvolix.family.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination

/**
 * Both fields stay null when their keys are absent.
 */
data class FamilyNoticeResponse(
        @SerializedName("list")
        var list: List<FamilyNotice>? = null,
        @SerializedName("pagination")
        var pagination: Pagination? = null
)
