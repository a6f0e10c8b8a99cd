package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 用户特权数据
 *
 * @param privId 用户特权id
 * @param resource 特权对应的资源配置
 * @param used 已用次数
 * @param count 可用总次数
 * @param expireAt 特权过期时间戳
 */
data class UserPrivilege(
    @field:SerializedName("priv_id")
    val privId: Int? = null,
    @field:SerializedName("resource")
    val resource: UserPrivilegeResource? = null,
    @field:SerializedName("used")
    var used: Int? = null,
    @field:SerializedName("count")
    val count: Int? = null,
    @field:SerializedName("expire_at")
    val expireAt: Int? = null,
    @field:SerializedName("order")
    val order: Int? = null,

    var isPreviewing : Boolean = false, // 是否正在预览
    var isUsing : Boolean = false, // 是否正在使用
) {

    /**
     * 是否还有可用次数
     */
    fun hasToUse(): Boolean {
        // A null count or used counts as zero, so a missing count means no uses are left. For
        // example, count 3 and used 3 gives false.
        return (count ?: 0) - (used ?: 0) > 0
    }
}
