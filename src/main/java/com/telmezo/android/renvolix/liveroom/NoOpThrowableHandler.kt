package com.telmezo.android.renvolix.liveroom

/**
 * LiveRoomFragment 中的异常回调:throwable 静默忽略。
 */
object NoOpThrowableHandler : (Throwable) -> Unit {

    /**
     * Every throwable passed in is dropped: it is neither logged nor rethrown.
     */
    override fun invoke(throwable: Throwable) {
        // 无操作
    }
}
