package com.telmezo.android.renvolix.data.bean

/**
 * 占位Card
 * [type]代表类型
 */
data class FeedPlaceholder(
    var type: String? = null
)
