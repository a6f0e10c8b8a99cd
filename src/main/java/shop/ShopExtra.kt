package shop

import com.google.gson.annotations.SerializedName

/**
 * The merchandise entry a creator's profile shows (parsed from the user's kolExtra JSON): its text
 * and the link it opens.
 */
data class ShopExtra(
    @SerializedName("text") val text: String? = null,
    @SerializedName("link") val link: String? = null
)
