/*
 * Holds a custom font style parsed by Gson: gradient colors and direction, overlay layers, text
 * alignment, background scaling and a nested Android-only block. Every field is nullable and
 * defaults to null, so any JSON key that is absent leaves null for readers to handle.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class CustomFontConfig(
        @SerializedName("id")val id: String? = null, //字体id
        @SerializedName("name")val name: String? = null, //字体名称
        @SerializedName("color_arr")val colorArr: List<String>? = null, //字体颜色渐变组
        @SerializedName("color_arr_type")val colorArrType: Int? = null, //渐变方向
        @SerializedName("font_overlay")val fontOverlay: List<CustomFontConfigOverlay>? = null, //字体叠加样式
        @SerializedName("text_alignment")val textAlignment: Int? = null, //字体对齐样式
        @SerializedName("background_scale_type")val backgroundScaleType: Int? = null, //背景拉伸方式
        @SerializedName("background_hierarchy")val backgroundHierarchy: String? = null, //字体背景样式的层级结构
        @SerializedName("android")val android: CustomFontSpecialConfig? = null //android 专属配置
) {
}
