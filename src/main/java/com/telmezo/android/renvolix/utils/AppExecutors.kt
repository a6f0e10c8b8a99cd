package com.telmezo.android.renvolix.utils

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.executor.ServiceExecutors
import java.util.concurrent.Executor

/**
 * The thread helpers of UiExtensionsKt under the names that callers give them as AppExecutors.x(...).
 */
object AppExecutors {

    /** Runs downloads off the main thread, on the app's shared cached pool. */
    val downloadExecutor: Executor
        get() = ServiceExecutors.cachedExecutor

    fun runOnMainThread(callback: () -> Unit) = com.telmezo.android.renvolix.utils.runOnMainThread(callback)

    fun runIfAppFlag(callback: () -> Unit) = com.telmezo.android.renvolix.utils.runIfAppFlag(callback)

    fun isLiveRoomContext(context: Context): Boolean = com.telmezo.android.renvolix.utils.isLiveRoomContext(context)

    fun <T> postValueIfChanged(liveData: MutableLiveData<T>, newValue: T) = liveData.postFilterSameValue(newValue)
}
