/*
 * Gson-mapped feed entry about a family: text content, a ctime value, the family, its family
 * relation and a user; every field except content may be null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.family.data.bean.FamilyRelation

data class FeedFamilyData (
        @SerializedName("content")
        var content: String,
        @SerializedName("ctime")
        var ctime: Long?,
        @SerializedName("family")
        var family: Family?,
        @SerializedName("family_relation")
        var familyRelation: FamilyRelation?,
        @SerializedName("user")
        var user: User?
)
