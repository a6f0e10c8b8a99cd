/*
 * Wraps the mv_classification JSON list, which stays null when the key is absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MvClassificationData(
        @SerializedName("mv_classification") var classification: List<MvClassification>? = null
)
