/*
 * Appends a comment's emoji-rendered text, plus an animation label when one applies, to the
 * caller's builder, and shows it in the holder's content view on the main thread.
 */
package com.telmezo.android.renvolix.section.message

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.data.bean.Comment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CommentMsgRvAdapter.CommentMsgHolder.updateCommentCoroutine(
        comment: Comment, gifId: Int, frameAnimName: String?, view: View, spannableString: SpannableStringBuilder) {
    val ssb = EmojiManager.buildSpannableWithEmoji(this.view.msgCommentContent.paint, comment.content)
    // A gifId of -1 or 0 adds nothing. Otherwise a new bracketed line follows, holding
    // frameAnimName, or a hint string when the name is blank.
    val insideStr = if (gifId != -1 && gifId != 0) {
        if (frameAnimName.isNullOrBlank()) "\n「${view.resources.getString(R.string.animation_custom_emoji_hint)}」" else "\n「$frameAnimName」"
    } else {
        ""
    }
    spannableString.append(ssb).append(insideStr)
    withContext(Dispatchers.Main) {
        this@updateCommentCoroutine.view.msgCommentContent.setText(spannableString, TextView.BufferType.SPANNABLE)
    }
}
