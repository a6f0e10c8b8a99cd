/*
 * Gson fills this page of family messages, along with the family, the relation to it, paging data
 * and a timestamp.
 */
package com.telmezo.android.renvolix.family.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination
import com.telmezo.android.renvolix.family.ui.notice.FamilyMsgStatus

/**
 * Keys missing from the JSON stay null, and ts is read as a string, not a number.
 */
data class FamilyMessageList(
        @SerializedName("list")
        var list: List<MineFamilyMessageItem>? = null,
        @SerializedName("family_relation")
        val familyRelation: FamilyRelation? = null,
        @SerializedName("family")
        val family: Family? = null,
        @SerializedName("pagination")
        val pagination: Pagination? = null,
        @SerializedName("ts")
        val ts: String? = null
) : FamilyMsgStatus()
