/*
 * Lifecycle observer that calls the supplied dismiss callback when the observed owner reaches
 * ON_DESTROY. bindToLifecycle registers it for dialogs.
 */
package com.telmezo.android.renvolix.widget.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class DialogLifecycleObserver(
        private val dismiss: () -> Unit
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        dismiss()
    }
}
