/*
 * Builds an emoji spannable from the conversation's truncated summary, colors it with color_5 and
 * sets it on the message content view.
 */
package com.telmezo.android.renvolix.section.main

import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.data.bean.ConversationItem
import com.telmezo.android.renvolix.utils.withTextColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MessageRvAdapter.MessageViewHolder.bindMessage(data: ConversationItem) {
    val summary = data.summary
    val builder = EmojiManager.buildSpannableWithEmoji(v.itemMessageContentContent.paint, summary.truncateSummary() ?: "")
    val formattedText = builder.withTextColor(com.telmezo.basic.R.color.color_5)
    // Only the view assignment runs on the main thread, and the spannable is built on whatever
    // dispatcher the caller uses.
    withContext(Dispatchers.Main) {
        v.itemMessageContentContent.text = formattedText
    }
}
