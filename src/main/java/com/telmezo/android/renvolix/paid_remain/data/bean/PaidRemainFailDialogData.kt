/*
 * Holds the payload nested under the parent's "fail_window" key: an image, text and logging
 * extras. Gson fills each one from the JSON key named beside it.
 */
package com.telmezo.android.renvolix.paid_remain.data.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

import java.util.HashMap

@Keep
data class PaidRemainFailDialogData (
        @SerializedName("image") var image: ImageInfo?,
        @SerializedName("text") var text: String?,
        @SerializedName("log_extra") val logExtra: HashMap<String, String>?
)
