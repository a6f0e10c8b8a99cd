/*
 * Callable that refreshes the more dialog's KTV section: whether the sub type is KTV, plus a
 * reserve tag and enabled flag from mic permission and role mic state.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.dialog.LiveRoomMoreDialogFragment
import com.telmezo.android.renvolix.utils.isCodeThree
import com.telmezo.android.renvolix.utils.isTypeOne

/**
 * @function: 更新更多弹窗的ktv类型
 */
 class UpdateMoreDialogAction(
    val helper: LiveRoomBottomBarHelper,
    val moreDialog: LiveRoomMoreDialogFragment,
    val liveRoomFragment: LiveRoomFragment,
) : () -> Unit {
    override fun invoke() {
        // If the holder's fragment, its model or its repository is null, the dialog stays
        // unchanged.
        helper.getFragmentHolder().gFragment()?.model?.roomRepository?.let { repo ->
            val ktvType = repo.roomSubType.value?.let { it == 0 } // sub type 0 is the KTV room, unknown stays null
            moreDialog.updateKtvSubType(ktvType)

            val roleMic = liveRoomFragment.model.getRoleMicState()
            // The tip is null when mic-on is not allowed. Otherwise isCodeThree is checked first,
            // so a state passing both checks shows the PK tip.
            val tip = if (liveRoomFragment.model.checkCanMicOn()) {
                if (roleMic.isCodeThree()) {
                    moreDialog.getString(R.string.pk_ing_tip)
                } else if (roleMic.isTypeOne()) {
                    moreDialog.getString(R.string.mic_not_allowed_text)
                } else {
                    moreDialog.getString(R.string.booking_mic_text)
                }
            } else null
            moreDialog.updateKtvReserveTag(tip)
            moreDialog.updateKtvReserveEnable(liveRoomFragment.model.checkCanMicOn())
        }
    }
}
