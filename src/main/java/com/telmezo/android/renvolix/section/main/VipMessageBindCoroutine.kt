/*
 * Builds a conversation row's emoji-aware, colored summary and an optional status icon on the
 * caller's dispatcher, then switches to the main dispatcher only to pass both to the holder.
 */
package com.telmezo.android.renvolix.section.main

import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.data.bean.ConversationItem
import com.telmezo.android.renvolix.utils.buildColoredSpannable
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.basic.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun VipMessageBindCoroutine(item: ConversationItem, holder: MessageRvAdapter.VipMessageViewHolder) {
    val summary = item.summary
    val paint = holder.v.itemVipMessageContentContent.paint
    // A null truncated summary becomes an empty string; type 3 items use a different text color.
    val summaryBuilder = EmojiManager.buildSpannableWithEmoji(paint, summary.truncateSummary() ?: "")
        .buildColoredSpannable(if (item.type == 3) R.color.color_11 else R.color.color_9)

    // Status icon shown only for status 1, with a separate variant for type 3
    val drawable = if (item.status == 1) holder.v.root.resources.getDrawable(
        if (item.type == 3) 2131236969 else 2131233438
    ) else null
    // Fixed 14 dp square bounds; skipped when status is not 1.
    drawable?.setBounds(
        0, 0, 14.dpIntToPxInt(), 14.dpIntToPxInt()
    )

    withContext(Dispatchers.Main) {
        holder.setTextAction(summaryBuilder, drawable)
    }
}
