package com.ixnenex.karagame.business.page.result

import com.google.gson.annotations.SerializedName

/** A take of a finished game that may be shared: its song and the url of the take (a "moment"). */
data class ShareSegment(
    @SerializedName("song") var song: String? = null,
    @SerializedName("singer") var singer: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("meta") var meta: Meta? = null
) {
    /** Where the take comes from (source_type, source_id) and what its share carries. */
    class Meta(@SerializedName("extras") private val extras: Map<String, Any?>? = null) {
        fun extras(): Map<String, Any?>? = extras
    }
}

/** The name the share list gives a take. */
typealias MomentItem = ShareSegment
