package scratch

import com.google.gson.annotations.SerializedName

/**
 * The outcome of a scratch-card draw: the silver left and the reward won (0: none).
 */
data class ScratchPlayResult(
    @SerializedName("silver_count") val silverCount: Long = 0L,
    @SerializedName("reward") val reward: Int = 0
)
