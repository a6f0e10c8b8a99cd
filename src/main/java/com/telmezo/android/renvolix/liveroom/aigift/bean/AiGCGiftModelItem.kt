/*
 * Model option for a gift: the id and picture carry JSON names, while the body fields hold
 * selection and layout state.
 */
package com.telmezo.android.renvolix.liveroom.aigift.bean

import com.google.gson.annotations.SerializedName

class AiGCGiftModelItem(
        @SerializedName("modelid")
        var modelId : Int? = null,
        @SerializedName("pic")
        var pic : String? = null,
) {

    var type : Int = 0
    var selected : Boolean = false
    var selectedBg: Int? = null
    var clickAction: ((Int, Int) -> Unit) ? = null
    var itemWidth:Int ? = null

}
