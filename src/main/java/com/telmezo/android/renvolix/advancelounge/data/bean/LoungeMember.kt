/*
 * Lounge member record with a role code, counts and a singer flag, together with the role, filter
 * and operation codes used with it.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

data class LoungeMember(
    val role: Int = ROLE_MEMBER,
    var user: User? = null,
    @SerializedName("mv_cnt")
    val mvCnt: Int = 0,
    @SerializedName("follower_cnt")
    val followerCnt: Int = 0,
    val relation: Int = 0,
    @SerializedName("is_singer")
    val isSinger: Boolean? = false) {

    companion object {
        const val PARAM_ROLE_ALL_MEMBER = 0
        const val PARAM_ROLE_MEMBER = 1
        const val PARAM_ROLE_ADMIN = 2
        const val PARAM_ROLE_SINGER = 4
        const val PARAM_ROLE_NOT_SINGER = 5

        /**
         * The role field takes these codes and defaults to ROLE_MEMBER; ROLE_MEMBER and ROLE_ADMIN
         * share the values 1 and 2 with the PARAM_ROLE filter codes.
         */
        const val ROLE_CHECKING = -1
        const val ROLE_NOT_JOIN = 0
        const val ROLE_MEMBER = 1
        const val ROLE_ADMIN = 2
        const val ROLE_OWNER = 999

        const val PARAM_OPERATE_CANCEL = 1
        const val PARAM_OPERATE_EXECUTE = 2
        const val PARAM_OPERATE_EXIT = 3

    }

}
