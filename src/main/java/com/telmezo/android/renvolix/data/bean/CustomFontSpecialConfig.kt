/*
 * Android-only sizing for a custom font style, read by Gson from the android object of
 * CustomFontConfig. It holds the font size, the text insets inside the text safe frame, the
 * minimum size, extra line spacing and the background insets. Every field is nullable and defaults
 * to null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class CustomFontSpecialConfig(
        @SerializedName("font_size")val fontSize: Float? = null, //字体大小
        @SerializedName("text_insets_top")val textSafeTop: Int? = null, // 文字距离文字安全框上边的距离
        @SerializedName("text_insets_left")val textSafeLeft: Int? = null, // 文字距离文字安全框左边的距离
        @SerializedName("text_insets_right")val textSafeRight: Int? = null, // 文字距离文字安全框右边的距离
        @SerializedName("text_insets_bottom")val textSafeBottom: Int? = null, // 文字距离文字安全框下边的距离
        @SerializedName("min_width")val minWidth: Int? = null, // 最小宽度
        @SerializedName("min_height")val minHeight: Int? = null, // 最小高度
        @SerializedName("line_spacing_extra")val lineSpacingExtra: Int? = null, //行间距
        @SerializedName("background_insets_top")val backgroundInsetsTop: Int? = null, //背景上边距
        @SerializedName("background_insets_bottom")val backgroundInsetsBottom: Int? = null, //背景下边距
        @SerializedName("background_insets_right")val backgroundInsetsRight: Int? = null, //背景右边距
        @SerializedName("background_insets_left")val backgroundInsetsLeft: Int? = null //背景左边距
) {
}
