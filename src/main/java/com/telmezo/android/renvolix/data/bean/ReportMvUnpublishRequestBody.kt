/*
 * Request body carrying a single reference UUID, serialized under ref_uuid.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class ReportMvUnpublishRequestBody(
        @SerializedName("ref_uuid")
        val refUUID: String
)
