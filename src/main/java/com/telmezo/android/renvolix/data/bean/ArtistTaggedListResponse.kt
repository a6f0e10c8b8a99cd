/*
 * Wraps a JSON artists array whose elements are titled artist groups; the list may be null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ArtistTaggedListResponse(
    @SerializedName("artists") var list: List<ArtistTaggedList>?
)
