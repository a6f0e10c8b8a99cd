/*
 * Gson fills this page of per-family message summaries, along with paging data and an unread count
 * for invites.
 */
package com.telmezo.android.renvolix.family.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination
import com.telmezo.android.renvolix.family.ui.notice.FamilyMsgStatus

/**
 * The list is read from the "items" key, not from "list".
 */
data class FamilyMsgList(
        @SerializedName("items")
        var list: List<FamilyMsgListItem>? = null,
        @SerializedName("pagination")
        val pagination: Pagination? = null,
        @SerializedName("invite_unread_cnt")
        val inviteUnreadCnt: Int? = null
) : FamilyMsgStatus()
