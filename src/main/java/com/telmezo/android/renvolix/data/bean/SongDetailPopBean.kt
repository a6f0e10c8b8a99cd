/*
 * Immutable song detail popup: an id, an optional banner and a report string, all nullable.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SongDetailPopBean(@SerializedName("pop_id") val popId: String? = null,
                             @SerializedName("banner") val banner: SongDetailBannerBean? = null,
                             @SerializedName("report") val report: String? = null)
