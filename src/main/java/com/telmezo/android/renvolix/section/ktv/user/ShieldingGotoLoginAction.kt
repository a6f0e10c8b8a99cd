/*
 * Emits true on _gotoLogin, the same signal GotoLoginAction sends.
 */
package com.telmezo.android.renvolix.section.ktv.user

/**
 * @description 屏蔽时跳转登录
 */
class ShieldingGotoLoginAction(private val viewModel: KtvUserDetailViewModel) {

    suspend fun invoke() {
        viewModel._gotoLogin.emit(true)
    }
}
