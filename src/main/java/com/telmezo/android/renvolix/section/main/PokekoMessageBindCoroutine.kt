/*
 * Same flow as the plain message binding, but for the Pokeko holder, whose content view sits under
 * itemRoot and takes color_6.
 */
package com.telmezo.android.renvolix.section.main

import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.data.bean.ConversationItem
import com.telmezo.android.renvolix.utils.withTextColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MessageRvAdapter.PokekoMessageHolder.bindPokekoMessage(data: ConversationItem) {
    val summary = data.summary
    // A null result from truncateSummary falls back to empty text, so the view is still
    // overwritten.
    val builder = EmojiManager.buildSpannableWithEmoji(itemRoot.itemMessageContentContent.paint, summary.truncateSummary() ?: "")
    val formattedText = builder.withTextColor(com.telmezo.basic.R.color.color_6)
    withContext(Dispatchers.Main) {
        itemRoot.itemMessageContentContent.text = formattedText
    }
}
