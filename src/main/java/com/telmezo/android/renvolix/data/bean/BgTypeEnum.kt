/*
 * Lists three background kinds, each carrying its string type code.
 */
package com.telmezo.android.renvolix.data.bean

enum class BgTypeEnum(var type: String) {
    BG_IMAGE("bg_image"),
    BG_GIF("bg_gif"),
    BG_VIDEO("bg_video")
}
