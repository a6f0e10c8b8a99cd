/*
 * Carries one page of visitor data as parsed by Gson: the visitor list, today and total counts,
 * and a has-more flag.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class HomeVisitor (

        @SerializedName("visitors") var visitors: List<Visitor>? = null,
        @SerializedName("today_count") var todayCount: Int? = null,
        @SerializedName("total_count") var totalCount: Int? = null,
        @SerializedName("has_more") var hasMore: Boolean? = null
)
