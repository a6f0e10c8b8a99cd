/*
 * Callable that reacts to room mode changes. For SQUARE and FEED it hides the sing, more, gift,
 * game and mic request entries, the comment button and the banner, using LiveRoomBottomBarHelper
 * and the fragment's binding.
 */
package com.telmezo.android.renvolix.liveroom

import android.view.View
import com.telmezo.android.renvolix.utils.setVisibleOrGone

/**
 * @function: 房间模式改变时处理底部工具栏
 */
class BottomBarModeHandler : (RoomMode?) -> Unit {
    val liveRoomFragment: LiveRoomFragment
    val helper: LiveRoomBottomBarHelper

    constructor(liveRoomFragment: LiveRoomFragment, helper: LiveRoomBottomBarHelper
    ) {
        this.liveRoomFragment = liveRoomFragment
        this.helper = helper
    }

    override fun invoke(it: RoomMode?) {
        // Other modes, including null, do nothing, so switching back from SQUARE or FEED does not
        // restore the views through this handler.
        when (it) {
            RoomMode.SQUARE,
            RoomMode.FEED,
            -> {
                liveRoomFragment.mViewBinding.liveRoomContainerBottom.apply {
                    val bottomViews = arrayOf<View>(liveRoomSingTv, liveRoomMoreBtnTv, liveRoomGiftBtnTv, liveRoomGameCl, liveRoomMultiMicRequestBtnTv)
                    helper.setViewsVisible(false, *bottomViews)

                    helper.updateBottomEntries(false)
                    liveRoomCommentBtn.setVisibleOrGone(false)
                    bannerContainer.setVisibleOrGone(false)
                }
            }

            else -> {}
        }
    }
}
