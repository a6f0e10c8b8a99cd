/*
 * Holds one artist record that Gson fills from JSON by the SerializedName keys, with defaults of
 * zero, empty strings or null for fields not set. The same type also carries ad cells, which are
 * told apart by a derived flag.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ArtistInfo(
    @SerializedName("artist_id")
    var id: Long = 0L,

    @SerializedName("name")
    var name: String = "",

    @SerializedName("avatar_url")
    var image: ImageInfo? = null,

    @SerializedName("large_avatar")
    var largeAvatar: String? = "",

    @SerializedName("large_avatar_url")
    var largeAvatarUrl: ImageInfo? = null,

    @SerializedName("gender")
    var gender: Int = 0,

    @SerializedName("event")
    var event: ArtistEvent? = null,

    @SerializedName("song_count")
    var songCount: Int = 0,

    @SerializedName("signature_songs")
    var signatureSongs: String = "",

    @SerializedName("description")
    var description: String = "",

    @SerializedName("highlight_artist_name")
    var highlightName: String? = null,

    @SerializedName("user")
    var user: User? = null,

    @SerializedName("ad_id")
    val adId: String? = null,
    @SerializedName("vip_enabled")
    val vipEnable: String? = null,
    @SerializedName("cell_type")
    val cellType: String? = null

) {
    /**
     * True only when adId holds some non-whitespace text, so an ad_id that is null, empty or all
     * spaces marks a normal artist.
     */
    val isAd get() = !adId.isNullOrBlank()
}
