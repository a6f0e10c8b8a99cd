/*
 * Holds one user's membership in a family, read from JSON under the Gson names and passed between
 * Android components as a Parcelable. The role code in cellType drives both the admin check and
 * the label mapping, so both results change when cellType is reassigned.
 */
package com.telmezo.android.renvolix.family.data.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FamilyRelation(
    @SerializedName("cell_type") var cellType: Int? = null,
    @SerializedName("sequence") val sequence: Long? = null,
    @SerializedName("join_time") val joinTime: Long? = null,
    @SerializedName("family_id") val familyId: Long? = null,
    @SerializedName("uid") val uid: String? = null
) : Parcelable {

    /**
     * True only for codes 10 and 20; a null, 0, 1 or any other code gives false.
     */
    fun checkRoleTypeValid(): Boolean {
        return when (cellType) {
            TYPE_NON -> false
            TYPE_NORMAL -> false
            TYPE_ADMIN -> true
            TYPE_CREATOR -> true
            else -> false
        }
    }

    // Maps the member role to its label type; -1 for an unknown role
    /** getRoleLabelType() as a property, for the readers that use that form. */
    val roleLabelType: Int
        /**
         * The JVM name keeps this getter from clashing with getRoleLabelType().
         */
        @JvmName("roleLabelTypeValue") get() = getRoleLabelType()

    fun getRoleLabelType(): Int {
        return when (cellType) {
            TYPE_NON -> 0
            TYPE_NORMAL -> 1
            TYPE_ADMIN -> 2
            TYPE_CREATOR -> 4
            else -> -1
        }
    }

    companion object {
        const val TYPE_NON = 0
        const val TYPE_NORMAL = 1
        const val TYPE_ADMIN = 10
        const val TYPE_CREATOR = 20
    }
}
