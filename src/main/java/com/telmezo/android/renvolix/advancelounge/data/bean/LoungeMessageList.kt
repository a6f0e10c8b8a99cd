/*
 * Gson-mapped page of lounge message items with Pagination, also inheriting ResponseStatusHolder's
 * members.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.advancelounge.ui.notice.ResponseStatusHolder
import com.telmezo.android.renvolix.data.bean.Pagination

data class LoungeMessageList(
        @SerializedName("list")
        var list: List<MineLoungeMessageItem>? = null,
        @SerializedName("pagination")
        val pagination: Pagination? = null
) : ResponseStatusHolder()
