/*
 * Gson-mapped holder for a single JSON field, available_expose_count.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MVExposeNetBean (
    @SerializedName("available_expose_count") var availableExposeCount: Int? = 0
)
