/*
 * Optional display text and its colour, plus a color_key, all nullable.
 */
package com.telmezo.android.renvolix.data.bean

data class GiftOverdueData  constructor(
    val color:String? = null,//文字颜色
    val content:String? = null,//文字内容
    val color_key:String? = null,
)
