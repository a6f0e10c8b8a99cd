/*
 * Holds one page of lounge messages parsed by Gson: owner entries and regular entries come in
 * separate nullable lists, with pagination. The class extends ResponseStatusHolder.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.advancelounge.ui.notice.ResponseStatusHolder
import com.telmezo.android.renvolix.data.bean.Pagination

/**
 * Both lists are var, so they can be replaced after parsing. Pagination is val.
 */
data class LoungeMsgList(
    @SerializedName("owner") var ownerList: List<LoungeMsgListItem>? = null,
    @SerializedName("list") var list: List<LoungeMsgListItem>? = null,
    @SerializedName("pagination") val pagination: Pagination? = null
) : ResponseStatusHolder()
