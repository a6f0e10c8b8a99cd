/*
 * Gson-mapped model of one medal theme: a title, type codes, a status text block and its medals.
 * Every parameter has a default, so Kotlin emits a no-arg constructor and absent JSON keys keep
 * these defaults.
 */
package com.telmezo.android.renvolix.section.medal

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MedalTheme(
        @SerializedName("title")
        val title: String? = null,//勋章主题
        @SerializedName("theme_type")
        val themeType: Int = -1,//勋章主题类型
        @SerializedName("copy_writer")
        val copyWriter: MedalThemeStatus? = null,//勋章主题文案信息
        @SerializedName("type")
        val type: Int = 0,
        @SerializedName("count")
        val count: Int = 0,
        @SerializedName("medals")
        val medals: List<MedalData>? = null
)
