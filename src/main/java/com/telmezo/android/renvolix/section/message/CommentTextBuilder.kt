/*
 * Builds the text of a comment notification row. The comment body is turned into a spannable with
 * emoji, and a bracketed gift label is added when a gift id is set. On the main thread, a colored
 * title string is put in front and the result is set into the holder's content TextView. Only the
 * final view update switches to the main dispatcher; all building runs on the caller's dispatcher.
 */
package com.telmezo.android.renvolix.section.message

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.data.bean.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CommentTextBuilder(holder: CommentMsgRvAdapter.CommentMsgHolder, message: Message, gifId: Int, gifTitle: String?, view: View) {
    val paint = holder.view.msgCommentContent.paint
    val action = message.action
    val comment = action?.comment
    // A missing action, comment or content gives an empty body, so only the gift label, if any,
    // follows the title.
    val content = comment?.content ?: ""

    val commentContent = EmojiManager.buildSpannableWithEmoji(paint, content)
    val commentContentStr = SpannableStringBuilder(commentContent)
    // A gift is shown in corner brackets; a blank gift name falls back to a generic label
    val giftContent = when (gifId) {
        -1, 0 -> {
            ""
        }
        else -> {
            // Any gift id other than -1 or 0 gets a label, even when no title is given.
            if (gifTitle.isNullOrBlank()) {
                "「" + view.resources.getString(R.string.message_voice) + "」"
            } else {
                "「" + gifTitle + "」"
            }
        }
    }

    // A blank part is dropped along with its separator. For example, an empty comment with gift id
    // 5 and title "Rose" yields just "「Rose」", while both parts give the comment, a newline, then
    // "「Rose」".
    val messageText = when {
        commentContentStr.isBlank() -> giftContent
        giftContent.isBlank() -> commentContentStr
        else -> commentContentStr.append("\n").append(giftContent)
    }

    withContext(Dispatchers.Main) {
        val titleStr = view.context.getString(R.string.Commented_On_You)
        SpannableStringBuilder(titleStr).apply {
            // The span covers only the title characters, and its exclusive end keeps the appended
            // message text from taking the color.
            setSpan(ForegroundColorSpan(view.resources.getColor(com.telmezo.basic.R.color.color_1)), 0, titleStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append(messageText)
            holder.view.msgCommentContent.setText(this, TextView.BufferType.SPANNABLE)
        }
    }
}
