package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.gamepanel.ui.GameDialogFragment
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.data.bean.GameEntryData

/**
 * The room's game panel closed: the entry's unread count is spent, so its badge stays hidden.
 */
internal class ClearUnreadAction(
    private val data: GameEntryData?,
    private val fragment: BaseAvFragment<*>
) : () -> Unit {
    override fun invoke() {
        data?.unreadCnt = 0
        fragment.mViewStubAudienceLayoutViewBinding?.gameEntryUnreadCount?.setVisibleOrGone(false)
    }
}

/** Closing the game-coin description closes the game panel under it too. */
internal class DismissGameDialogAction(private val gameDialog: GameDialogFragment) : () -> Unit {
    override fun invoke() {
        if (gameDialog.isAdded) {
            gameDialog.dismissAllowingStateLoss()
        }
    }
}
