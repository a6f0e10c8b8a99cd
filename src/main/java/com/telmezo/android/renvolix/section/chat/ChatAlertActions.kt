package com.telmezo.android.renvolix.section.chat

import android.content.DialogInterface
import com.telmezo.android.renvolix.data.bean.MV

/**
 * The buttons of ChatFragment's send-failure and share dialogs.
 */

/** Error 1002 (the own messages are switched off): "close" leaves the chat. */
internal class AlertOffSelfConfirmAction(private val fragment: ChatFragment) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        fragment.activity?.finish()
    }
}

internal object AlertOffSelfCancelAction : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {}
}

/** Error 1001 (messages need a follow): "follow" follows the chat's user. */
internal class AlertFollowConfirmAction(private val fragment: ChatFragment) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        fragment.user?.let { fragment.toggleFollow(it, "chat", null) }
    }
}

internal object AlertFollowCancelAction : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {}
}

/**
 * Shares the MV into the chat; type is the list type of ChatSongListFragment that gives the share
 * refer (4 is the recommendation card, the detail tip).
 */
internal class ShareMvConfirmAction(
    private val type: Int,
    private val fragment: ChatFragment,
    private val mv: MV
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        val shareRefer = when (type) {
            ChatSongListFragment.TYPE_MY_WORKS -> "my"
            ChatSongListFragment.TYPE_OTHER_WORKS -> "other"
            ChatSongListFragment.TYPE_HISTORY_WORKS -> "history"
            ChatSongListFragment.TYPE_DETAIL_TIP -> "mv_detail_tip"
            ChatSongListFragment.TYPE_DETAIL_SHARE -> "mv_detail_share"
            else -> ""
        }
        fragment.shareMV(mv, shareRefer)
    }
}

internal object ShareMvCancelAction : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {}
}
