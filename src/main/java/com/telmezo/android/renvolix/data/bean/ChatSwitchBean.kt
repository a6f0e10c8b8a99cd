/*
 * Holds a user's private message permission status read from JSON, and checks it against the three
 * privacy levels.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ChatSwitchBean(@SerializedName("status") var status: Int? = null) {
    companion object {
        /**
         * 私信权限-0: 所有人都可以
         * 私信权限-1: 关注列表
         * 私信权限-2: 全关闭
         */
        const val PRIVACY_ALL = 0
        const val PRIVACY_FOLLOW = 1
        const val PRIVACY_OFF = 2
        const val INVALID_STATUS = -1

        /**
         * Returns true only for a non-null status in 0..2, so null, INVALID_STATUS or 3 all fail.
         */
        fun checkChatSwitchStatus(status: Int?): Boolean {
            val userStatus = status
            val statuses = 0..2
            return userStatus != null && userStatus in statuses
        }
    }

    fun valid(): Boolean {
        return checkChatSwitchStatus(status)
    }
}
