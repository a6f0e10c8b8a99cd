/*
 * Gson wrapper whose list key holds the FireworkTogetherBean entries.
 */
package com.telmezo.android.renvolix.firework.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FireworkTogetherListBean(
    @SerializedName(value = "list") val list: List<FireworkTogetherBean>
)
