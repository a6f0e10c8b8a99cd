/*
 * Sets the gift panel's remaining-count view to the given styled text.
 */
package com.telmezo.android.renvolix.liveroom

import android.text.SpannableStringBuilder

internal suspend fun LiveRoomGiftFragment.sendGiftRemainText(text: SpannableStringBuilder) {
    mViewBinding.sendGiftRemain.text = text
}
