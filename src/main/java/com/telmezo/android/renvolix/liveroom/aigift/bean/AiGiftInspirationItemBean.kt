/*
 * A Gson-mapped inspiration entry holding keywords and a preview image, plus a type and an
 * isSelected flag that has no key annotation and starts false.
 */
package com.telmezo.android.renvolix.liveroom.aigift.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

/**
 *  灵感列表Bean
 */
class AiGiftInspirationItemBean {
    //文本
    @SerializedName("keywords")
    var keywords: String? = null

    //预览图
    @SerializedName("pic")
    var pic: ImageInfo? = null

    //分类type
    var type: Int? = null

    var isSelected: Boolean = false
}
