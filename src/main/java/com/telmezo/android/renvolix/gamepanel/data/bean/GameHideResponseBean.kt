/*
 * Gson response carrying a single "is_anonymous" flag, defaulting to false in the Kotlin
 * constructor.
 */
package com.telmezo.android.renvolix.gamepanel.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GameHideResponseBean(
    @SerializedName("is_anonymous")
    val isAnonymous: Boolean = false
) {

}
