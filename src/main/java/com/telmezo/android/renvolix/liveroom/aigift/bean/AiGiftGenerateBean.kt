package com.telmezo.android.renvolix.liveroom.aigift.bean

import com.google.gson.annotations.SerializedName

class AiGiftGenerateBean {
    @SerializedName("aigc_id")
    var aigcId : String? = null
    /**
     * Without SerializedName, Gson reads this from the key "modelId".
     */
    var modelId : Int? = null
    @SerializedName("source")
    var source : String? = null
    /**
     * Stays -1 unless set, which keeps it apart from type 0.
     */
    var type : Int = -1

    /** Per-row status changes (row position, new status) the send sheet writes into its rows. */
    @SerializedName("list")
    var list: List<AiGiftStatusItem>? = null
}
