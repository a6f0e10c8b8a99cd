/*
 * Gson-mapped bundle of a family, a relation to it, its room and a current song name; every field
 * is nullable, so absent JSON keys leave null.
 */
package com.telmezo.android.renvolix.family.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.RoomInfo

data class FamilyArtistInfo(
        @field:SerializedName(value = "family") val family: Family?,
        @field:SerializedName(value = "family_relation") var familyRelation: FamilyRelation?,
        @field:SerializedName(value = "family_room") var room: RoomInfo?,
        @field:SerializedName(value = "current_song_name") var currentSongName: String?
)
