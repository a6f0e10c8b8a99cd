/*
 * Sets a VIP message's text and places the icon at its end with a 2dp gap.
 */
package com.telmezo.android.renvolix.section.main

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import com.telmezo.android.renvolix.utils.DisplayUtils

fun MessageRvAdapter.VipMessageViewHolder.setVipMessageText(builder: SpannableStringBuilder, icon: Drawable) {
    v.itemVipMessageContentContent.text = builder
    v.itemVipMessageContentContent.compoundDrawablePadding = DisplayUtils.dpIntToPxInt(2)
    // setCompoundDrawables uses the icon's existing bounds, so the caller must set them first or
    // the icon won't show.
    v.itemVipMessageContentContent.setCompoundDrawables(null, null, icon, null)
}
