/*
 * Holds a gift id, an optional styled description, two optional gift ids and an optional target
 * uid string.
 */
package com.telmezo.android.renvolix.liveroom.social.structure.view

import android.text.SpannableStringBuilder

data class SeriesGiftData(
    val giftId: Long,
    val desc: SpannableStringBuilder?,
    val parentGiftId: Long?,
    val unSentGiftId: Long?,
    val toUid: String?
)
