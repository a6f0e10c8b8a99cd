/*
 * Pairs a type code with data whose class that code decides. The JsonAdapter sends parsing to the
 * deserializer, which chooses the data class from the codes below.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * 奖励栏显示类型
 * [com.telmezo.android.renvolix.data.bean.UserLevelRewardProgressItemDeserializer]
 * @param type 显示类型
 * @param data 按显示类型解析的数据
 */
@JsonAdapter(UserLevelRewardProgressItemDeserializer::class)
data class UserLevelRewardProgressItem(
    @field:SerializedName("type")
    var type: Int? = null,
    @field:SerializedName("data")
    var data: Any? = null
) {
    /**
     * Codes 2, 3 and 4 all parse to the same data class.
     */
    companion object {
        const val TYPE_LEVEL = 1 // 等级
        const val TYPE_SUB_LEVEL = 2 // 子等级
        const val TYPE_BLIND_BOX = 3 // 盲盒
        const val TYPE_REWARD = 4 // 奖励
        const val TYPE_WAIT = 5  // 等待
    }
}
