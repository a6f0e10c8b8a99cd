/*
 * One AI-generated image entry that Gson fills from the keys aigc_gid, pic, status and wait;
 * aigcGid defaults to an empty string, and isSelected has no key annotation and starts false.
 */
package com.telmezo.android.renvolix.liveroom.aigift.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

/**
 *  AI图片Item Bean类
 */
class AiGiftItemBean {
    //aigc的id
    @SerializedName("aigc_gid")
    var aigcGid: String = ""

    //图片
    @SerializedName("pic")
    var pic: ImageInfo? = null

    //状态
    @SerializedName("status")
    var status: Int? = null

    //剩余时间
    @SerializedName("wait")
    var wait: String? = null

    var isSelected: Boolean = false
}
