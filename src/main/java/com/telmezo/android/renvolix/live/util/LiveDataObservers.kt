package com.telmezo.android.renvolix.live.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData

/**
 * checker is checked on every change. Values that arrive while it returns false are skipped,
 * not replayed.
 */
fun <T> LiveData<T>.observeWhen(owner: LifecycleOwner, checker: () -> Boolean, function: (t: T) -> Unit) {
    observe(owner) {
        if (checker()) {
            function(it)
        }
    }
}

/**
 * Same as observeWhen, for UnPeekLiveData.
 */
fun <T> UnPeekLiveData<T>.observeUnPeekWhen(owner: LifecycleOwner, checker: () -> Boolean, action: (t: T) -> Unit) {
    observe(owner) {
        if (checker()) {
            action(it)
        }
    }
}
