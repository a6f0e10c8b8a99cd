package scratch

import com.google.gson.annotations.SerializedName

/**
 * The request of one scratch-card draw: who draws, the silver it costs, where it comes from, and
 * any extra the caller adds.
 */
data class ScratchPlayBody(
    @SerializedName("uid") val uid: String,
    @SerializedName("silver") val silver: Int,
    @SerializedName("source") val source: String,
    @SerializedName("extra") val extra: String
)
