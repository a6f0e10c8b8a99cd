package com.telmezo.android.renvolix.utils

import android.content.Context

/**
 * The thread helpers of UiExtensionsKt under the names that callers give them as AppExecutors.x(...).
 */
object AppExecutors {

    fun runOnMainThread(callback: () -> Unit) = com.telmezo.android.renvolix.utils.runOnMainThread(callback)

    fun runIfAppFlag(callback: () -> Unit) = com.telmezo.android.renvolix.utils.runIfAppFlag(callback)

    fun isLiveRoomContext(context: Context): Boolean = com.telmezo.android.renvolix.utils.isLiveRoomContext(context)
}
