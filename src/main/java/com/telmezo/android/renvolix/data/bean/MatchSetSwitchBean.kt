/*
 * Wraps a chat privacy status and checks that it is one of three known values.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MatchSetSwitchBean(
    @SerializedName("status")
    var status: Int? = null
) {

    fun valid(): Boolean = checkChatSwitchStatus(this.status)

    companion object {
        const val INVALID_STATUS = -1
        const val PRIVACY_ALL = 0
        const val PRIVACY_FOLLOW = 1
        const val PRIVACY_OFF = 2

        // Accepts only 0, 1 or 2; null, INVALID_STATUS (-1) and values such as 3 all give false.
        fun checkChatSwitchStatus(status: Int?): Boolean {
            return if (status == null) {
                false
            } else status in PRIVACY_ALL..PRIVACY_OFF
        }
    }
}
