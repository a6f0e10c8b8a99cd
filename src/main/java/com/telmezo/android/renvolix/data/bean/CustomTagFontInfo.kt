/*
 * Gson-mapped entry for a tag font: its id, font file URL and preview image, all nullable.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class CustomTagFontInfo(
        /**字体id*/
        @SerializedName("id")val id: String? = null,
        /**字体链接*/
        @SerializedName("font_url")val fontUrl: String? = null,
        /**字体预览图片*/
        @SerializedName("display_img")val displayImg: ImageInfo? = null
)
