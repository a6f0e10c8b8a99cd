/*
 * Clears blackByMe on the view model's roomUser in place, doing nothing when roomUser is null,
 * then logs an unblock success event.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.common.log.UmengLogger

/**
 * @description 取消屏蔽的行为
 */
class UnblockUserAction(private val viewModel: KtvUserDetailViewModel) {

    operator fun invoke() {
        viewModel.roomUser?.apply { blackByMe = false }
        UmengLogger.logEvent("ktv_room", "click_user_unblock_success")
    }

}
