/*
 * Emits true on the view model's _gotoLogin flow, signalling a login request.
 */
package com.telmezo.android.renvolix.section.ktv.user

/**
 * @description 跳转到登录页面
 */
class GotoLoginAction(private val viewModel: KtvUserDetailViewModel) {

    suspend fun invoke() {
        viewModel._gotoLogin.emit(true)
    }
}
