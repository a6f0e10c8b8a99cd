/*
 * Maps the ON_RESUME and ON_PAUSE events of a Lifecycle it is added to onto optional callbacks. A
 * null callback is simply skipped.
 */
package com.telmezo.android.renvolix.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

@Suppress("unused")
class ViewLifecycleObserver(
        private val resume: (() -> Unit)? = null,
        private val pause: (() -> Unit)? = null
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        pause?.invoke()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        resume?.invoke()
    }
}
