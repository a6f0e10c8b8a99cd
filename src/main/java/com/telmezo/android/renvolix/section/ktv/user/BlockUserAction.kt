/*
 * Emits the user to the block dialog flow, then logs one of two click events depending on
 * mineIsOwner.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.User

/**
 * @description 屏蔽的行为
 */
class BlockUserAction(private val viewModel: KtvUserDetailViewModel,
                      private val user: User) {

    suspend fun invoke() {
        // The paired flag is true only when checkLoginUserIsPresenter holds and
        // checkCurrentUserIsOwner does not.
        viewModel._liveRoomBlackDialog.emit(user to (viewModel.checkLoginUserIsPresenter() && !viewModel.checkCurrentUserIsOwner()))
        if (viewModel.mineIsOwner()) {
            UmengLogger.logEvent("ktv_room", "click_block")
        } else {
            UmengLogger.logEvent("ktv_room", "click_user_block")
        }
    }
}
