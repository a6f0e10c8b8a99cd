/*
 * Pairs an artist with its family details from the artist and family_info JSON keys; either may be
 * null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.family.data.bean.FamilyArtistInfo

data class ArtistSimpleInfo(
    @SerializedName("artist") var artist: ArtistInfo? = null,
    @SerializedName("family_info") var familyInfo: FamilyArtistInfo? = null
)
