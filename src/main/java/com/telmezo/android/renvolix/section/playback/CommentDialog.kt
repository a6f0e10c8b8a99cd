package com.telmezo.android.renvolix.section.playback

import android.app.AlertDialog
import android.content.Context
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.Comment

/**
 * The long-press actions of a comment: reply and copy; report for someone else's comment; delete
 * for the user's own comment or any comment on the user's own MV. Each choice goes to the listener.
 */
class CommentDialog(
    private val context: Context,
    private val comment: Comment,
    private val isMineMv: Boolean,
    private val listener: CommentActionListener
) {

    interface CommentActionListener {
        fun onReplyComment(comment: Comment)
        fun onCopyComment(comment: Comment)
        fun onReportComment(comment: Comment)
        fun onDeleteComment(comment: Comment)
    }

    fun show() {
        val isMyComment = !AccountManager.isDifferentUser(comment.user)
        val actions = mutableListOf<Pair<Int, (Comment) -> Unit>>(
            R.string.Minisite_Reply to listener::onReplyComment,
            R.string.Minisite_Copy to listener::onCopyComment
        )
        if (!isMyComment) {
            actions.add(R.string.Minisite_Report to listener::onReportComment)
        }
        if (isMyComment || isMineMv) {
            actions.add(R.string.delete to listener::onDeleteComment)
        }
        AlertDialog.Builder(context)
            .setItems(actions.map { context.getString(it.first) }.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                actions[which].second(comment)
            }
            .show()
    }
}
