/*
 * Runs when the user confirms the share dialog. It logs a message label for the list type, sends
 * the MV with a refer string taken from the same type, then asks the parent to close.
 */
package com.telmezo.android.renvolix.section.chat

import android.content.DialogInterface
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.MV

internal class ShareConfirmAction(
        private val fragment: ChatSongListFragment,
        private val mv: MV
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        val tip = when (fragment.type) {
            ChatSongListFragment.TYPE_MY_WORKS -> "click_chat_mv_my"
            ChatSongListFragment.TYPE_OTHER_WORKS -> "click_chat_mv_other"
            ChatSongListFragment.TYPE_HISTORY_WORKS -> "click_chat_mv_history"
            else -> null
        }

        // The detail types have no label, so only the three list types are logged.
        if (tip != null) {
            UmengLogger.logUmengLabel("message", tip)
        }

        val shareReferHint = when (fragment.type) {
            ChatSongListFragment.TYPE_MY_WORKS -> "my"
            ChatSongListFragment.TYPE_OTHER_WORKS -> "other"
            ChatSongListFragment.TYPE_HISTORY_WORKS -> "history"
            ChatSongListFragment.TYPE_DETAIL_TIP -> "mv_detail_tip"
            ChatSongListFragment.TYPE_DETAIL_SHARE -> "mv_detail_share"
            else -> null
        }
        fragment.shareMV(mv, shareReferHint)
        // parent is null unless newInstance set it, and then nothing is closed.
        fragment.parent?.closeSelf()
    }
}
