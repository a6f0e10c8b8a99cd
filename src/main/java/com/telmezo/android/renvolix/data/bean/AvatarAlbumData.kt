/*
 * Holds an avatar cover image plus full-size and small album image lists, all nullable, mapped
 * from JSON keys by Gson.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class AvatarAlbumData(
    @SerializedName("avatar_cover_url")
    var avatarCoverUrl: ImageInfo?,
    @SerializedName("avatar_album_url")
    var avatarAlbumUrls: List<ImageInfo>?,
    @SerializedName("avatar_album_url_small")
    var smallAvatarAlbumUrls: List<ImageInfo>?
)
