/*
 * Gson fills these fields from the JSON keys named in each @SerializedName. Every field is
 * nullable, so a key missing from the payload leaves its field null.
 */
package com.telmezo.android.renvolix.paid_remain.data.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

import java.util.HashMap

@Keep
data class PaidRemainData (
        @SerializedName("expire") var countDownEndTime: Long?,
        @SerializedName("image") var image: ImageInfo?,
        @SerializedName("text") var text: String?,
        @SerializedName("event_url") var eventUrl: String?,
        @SerializedName("day") var signInDay: Int?,
        @SerializedName("log_extra") val logExtra: HashMap<String, String>?,
        @SerializedName("fail_window") var failDialog: PaidRemainFailDialogData?,
)
