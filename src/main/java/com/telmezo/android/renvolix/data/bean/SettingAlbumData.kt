/*
 * Groups two album sections mapped from JSON; either one stays null when its key is absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SettingAlbumData(
    @SerializedName("avatar_album")
    var avatarAlbum: SettingAlbumItem?,
    @SerializedName("history_album")
    var historyAlbum: SettingAlbumItem?
)
