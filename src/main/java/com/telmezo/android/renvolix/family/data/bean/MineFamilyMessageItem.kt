/*
 * Gson-mapped family message row, where the action_status and ui_type integers are read against
 * the constants in the companion object.
 */
package com.telmezo.android.renvolix.family.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

/**
 * actionStatus is the only var here, so a row can change state after parsing, for example from
 * ACTION_STATUS_NON to ACTION_STATUS_PASS.
 */
data class MineFamilyMessageItem(@SerializedName("msg_id") val msgId: Long? = null,
                                 @SerializedName("ts") val time: Long? = null,
                                 @SerializedName("action") val action: Int? = null,
                                 @SerializedName("action_text") val actionText: String? = null,
                                 @SerializedName("reason") val reason: String? = null,
                                 @SerializedName("user") val user: User? = null,
                                 @SerializedName("ui_type") val uiType: Int? = null,
                                 @SerializedName("action_status") var actionStatus: Int? = null) {

    /**
     * Declared outside the constructor, so it plays no part in equals, hashCode, copy or toString.
     */
    var localFamily: Family? = null

    companion object {
        /**
         * Status 0 is kept apart from the pass, reject and expiry values 1 to 3.
         */
        const val ACTION_STATUS_NON = 0
        // 同意
        const val ACTION_STATUS_PASS = 1
        // 拒绝
        const val ACTION_STATUS_REJECT = 2
        // 过期
        const val ACTION_STATUS_OUT_TIME = 3

        // 其他邀请
        const val UI_TYPE_OTHER_ACTION = 0
        // 自己的申请成功
        const val UI_TYPE_SELF_JOIN = 1
        // 其他人已加入
        const val UI_TYPE_OTHER_JOIN = 2
        // 各个大圈公共消息
        const val UI_TYPE_FAMILY_ALL = 3
    }
}
