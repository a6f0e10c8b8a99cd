/*
 * Gson-mapped result of a lounge member application, holding a nullable status code.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName

data class LoungeMemberApplyResponse(
        @SerializedName("status")
        var applyStatus: Int? = null
){
    companion object {
        const val STATUS_NORMAL = 0
        /**
         * Status values derive from STATUS_NORMAL, giving 0, 1 and 2.
         */
        const val STATUS_JOIN_SUCCESS = STATUS_NORMAL + 1
        const val STATUS_CHECKING = STATUS_NORMAL + 2
    }
}
