/*
 * Gson-mapped list item in which every JSON field is nullable, so a missing key leaves that
 * property null.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

data class MineLoungeMessageItem(

        @SerializedName("notice_id")
        val msgId: Long? = null,

        @SerializedName("lid")
        val lid: Long? = null,

        @SerializedName("avatar")
        val avatar: ImageInfo? = null,

        @SerializedName("title")
        val title: String? = null,

        @SerializedName("ts")
        val time: Long? = null,

        @SerializedName("uid")
        val uid: String? = null,

        @SerializedName("msg")
        val msg: String? = null,

        @SerializedName("reason")
        val reason: String? = null,

        @SerializedName("ui_type")
        val uiType: Int? = null

) {

    /**
     * UI_TYPE codes (1 to 4) and ACTION_STATUS codes (0 to 2) are two separate code sets, and no
     * property declared here is typed to the ACTION_STATUS codes.
     */
    companion object {
        const val UI_TYPE_OTHER_ACTION = 1
        const val UI_TYPE_OTHER_JOIN = 2
        const val UI_TYPE_UPGRADE = 3
        const val UI_TYPE_LOUNGE_ALL = 4

        const val ACTION_STATUS_NON = 0//无操作
        const val ACTION_STATUS_PASS = 1//申请已通过
        const val ACTION_STATUS_REJECT = 2//申请被拒绝
    }

    /**
     * Declared in the body, so pos is left out of equals, hashCode, copy and toString; it has no
     * SerializedName, and -1 holds until it is assigned.
     */
    var pos: Int = -1
}
