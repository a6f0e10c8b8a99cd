/*
 * One overlay layer of a font style, parsed by Gson: a border width and color plus an x and y
 * offset, all nullable.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class CustomFontConfigOverlay(
        @SerializedName("width")val width: Int? = null, //边框宽度
        @SerializedName("color")val color: String? = null, //边框颜色
        @SerializedName("offset_x")val offsetX: Int? = null,
        @SerializedName("offset_y")val offsetY: Int? = null
) {
}
