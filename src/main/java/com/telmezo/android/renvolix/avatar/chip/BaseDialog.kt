package com.telmezo.android.renvolix.avatar.chip

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.lxj.xpopup.core.BottomPopupView

/**
 * A bottom popup that is its own lifecycle owner: created and resumed in onCreate, destroyed in
 * onDismiss, so work launched on it (launchAndRepeatWithVLF) stops when the popup goes away.
 */
abstract class BaseDialog(context: Context) : BottomPopupView(context), LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override fun onCreate() {
        super.onCreate()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDismiss() {
        super.onDismiss()
        if (lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }
    }
}
