/*
 * Gson shape of a song search page whose songs list can mix Song and Wish entries.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Elements of songs are BaseSearchSongBean, which SearchSongBeanDeserializer resolves to Song or
 * Wish when it is registered for that type.
 */
data class SearchSongResponseV2(
        @SerializedName("songs")
        var songs: List<BaseSearchSongBean>?,
        @SerializedName("artists")
        var artistes: List<ArtistInfo>?,
        @SerializedName("guide_mvs")
        var guideMvs: List<MV>?,
        @SerializedName("has_more")
        var hasMore: Int = 0,
        @SerializedName("rec_room")
        var room: List<HotSearchRankRoom>? = null
)
