/*
 * Forwards a stored throwable to the view model's server-error flow; run must be called from a
 * coroutine.
 */
package com.telmezo.android.renvolix.section.ktv.user

//关注失败
internal class FollowUserErrorEmitter(private val viewModel: KtvUserDetailViewModel, private val e: Throwable) {
    suspend fun run() {
        viewModel._serverErrMsg.emit(e)
    }
}
