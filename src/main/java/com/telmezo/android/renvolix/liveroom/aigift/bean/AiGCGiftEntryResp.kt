/*
 * Response holding a normal and a deluxe gift entry; either stays null if missing.
 */
package com.telmezo.android.renvolix.liveroom.aigift.bean

import com.google.gson.annotations.SerializedName

class AiGCGiftEntryResp (
    @SerializedName("normal")
    var normal : AiGCGiftEntryItem? = null,
    @SerializedName("deluxe")
    var deluxe : AiGCGiftEntryItem? = null
)
