/*
 * Pairs an optional gift with an optional comment, as parsed by Gson.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class Action(
    @SerializedName("gift")
    var gift: GiftNew?,
    @SerializedName("comment")
    var comment: Comment?
)
