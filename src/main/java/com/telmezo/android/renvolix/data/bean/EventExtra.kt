/*
 * Wraps an optional MVEvent, read from the event key.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class EventExtra(
    @SerializedName("event")
    var event: MVEvent? = null
)
