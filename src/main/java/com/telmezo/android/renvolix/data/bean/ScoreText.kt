package com.telmezo.android.renvolix.data.bean

/**
 * 分数及其文字描述。
 */
data class ScoreText(
    val text: String? = null,
    val score: Float? = null
)
