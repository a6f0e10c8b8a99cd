/*
 * Wraps the history records read from the history_records key. The list may be null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class CustomTagHistoryResponse(
        @SerializedName("history_records")val list: List<CustomTagHistory>? = null
)
