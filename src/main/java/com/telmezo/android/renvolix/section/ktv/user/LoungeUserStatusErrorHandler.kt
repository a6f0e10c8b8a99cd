/*
 * On failure, launches a coroutine that emits the error and then emits 2 to the panel loading
 * view.
 */
package com.telmezo.android.renvolix.section.ktv.user

//拉取 lounge用户信息失败
internal class LoungeUserStatusErrorHandler(private val viewModel: KtvUserDetailViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.launchInCoroutine {
            viewModel._serverErrMsg.emit(e)
            viewModel._panelLoadingView.emit(2)
        }
    }
}
