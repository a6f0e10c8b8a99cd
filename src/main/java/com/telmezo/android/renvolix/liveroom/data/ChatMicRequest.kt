/*
 * Gson-mapped request from a user to join the mic, carrying the applicant's roles and apply time.
 * Equality and hashing look only at applyUser and isApplying, so two requests from the same user
 * in the same state match whatever their time or roles.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

data class ChatMicRequest(
    @SerializedName("apply_user")
    var applyUser: User? = null,

    @SerializedName("apply_time")
    val applyTime: Long = 0,

    @SerializedName("is_admin")
    var isAdmin: Boolean = false,

    @SerializedName("is_singer")
    var isSinger: Boolean = false,

    @SerializedName("is_member")
    var isMember: Boolean = false,
) {
    /**
     * Declared outside the constructor, so it is left out of copy, toString and componentN; every
     * new instance starts as true.
     */
    var isApplying: Boolean? = true
    override fun equals(other: Any?): Boolean {
        if (other == null) return false // obj 为 null，则 this 不等于 obj，返回 false

        if (other !is ChatMicRequest) return false // 类名不同，则 this 不等于 obj，返回 false

        if (other === this) return true // 类名和地址均相同，则 this 等于 obj，返回 true，注意 Kotlin 是 === 比较的是地址

        // Two separate requests whose applyUser is null compare unequal, because the safe call
        // gives null rather than true.
        return other.isApplying == this.isApplying && this.applyUser?.equals(other.applyUser) == true
    }

    override fun hashCode(): Int {
        var result = applyUser?.hashCode() ?: 0
        result = 31 * result + (isApplying?.hashCode() ?: 0)
        return result
    }
}
