package com.telmezo.android.renvolix.liveroom.aigift.bean

import com.google.gson.annotations.SerializedName

/** One row's new status in an AI gift status update (AiGiftGenerateBean.list): its position and status. */
class AiGiftStatusItem {
    @SerializedName("pos")
    var pos: Int = 0

    @SerializedName("status")
    var status: Int? = null
}
