/*
 * Builds an emoji spannable from the truncated summary, colors it by the item's type and shows it
 * in the notice's content view, moving to the main thread only for that final assignment.
 */
package com.telmezo.android.renvolix.section.main

import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.data.bean.ConversationItem
import com.telmezo.android.renvolix.utils.withTextColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MessageRvAdapter.FamilyNoticeViewHolder.bindFamilyNotice(data: ConversationItem) {
    val summary = data.summary
    // A null type counts as 0, so it takes the else color below.
    val type = data.type ?: 0
    // Color resource ids: type 7 uses its own text color
    val color = if (type == 7) {
        2131099750
    } else {
        2131099865
    }
    val builder = EmojiManager.buildSpannableWithEmoji(v.itemFamilyNoticeContentContent.paint, summary.truncateSummary() ?: "")
    val formattedText = builder.withTextColor(color)
    withContext(Dispatchers.Main) {
        v.itemFamilyNoticeContentContent.text = formattedText
    }
}
