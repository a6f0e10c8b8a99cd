/*
 * Gson-parsed result pairing a family with its relation; localPosition lies outside the
 * constructor, so equals and copy ignore it.
 */
package com.telmezo.android.renvolix.family.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 创建并加入粉丝家族后返回的实体类
 */
data class FamilyAddResponse(
    @SerializedName("family")
    var family: Family? = null,
    @SerializedName("family_relation")
    var familyRelation: FamilyRelation? = null
) {
    var localPosition: Int? = null
}
