/*
 * Plain holder for a gift id and its count text, both nullable.
 */
package com.telmezo.android.renvolix.data.bean

data class RegressRewardWSBean(var giftId: Int? = 0, //次同递瓶子id
                               var countText: String? = null//次同递瓶子个数文本
)
