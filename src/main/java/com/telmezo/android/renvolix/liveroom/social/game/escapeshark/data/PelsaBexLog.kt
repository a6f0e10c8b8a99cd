package com.telmezo.android.renvolix.liveroom.social.game.escapeshark.data

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson reads this through PelsaBexJsonDeserializer, so absent keys become 0.
 */
@JsonAdapter(PelsaBexJsonDeserializer::class)
@Keep
data class PelsaBexLog (
        @SerializedName("health_decrease") var healthDecrease: Int,
        /**
         * 是否 是 自动打击
         */
        @SerializedName("is_auto") var isAuto: Int
)
