/*
 * Holds one page of invite messages parsed from JSON, together with its paging info.
 */
package com.telmezo.android.renvolix.family.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination
import com.telmezo.android.renvolix.family.ui.notice.FamilyMsgStatus

/**
 * Subclasses FamilyMsgStatus; ts here is a String, while each item's ts is a Long.
 */
data class FamilyInviteMsgList(
    @SerializedName("list")
    val list: List<FamilyInviteMsgItem>? = null,

    @SerializedName("pagination")
    val pagination: Pagination? = null,

    @SerializedName("ts")
    val time: String? = null
) : FamilyMsgStatus()
