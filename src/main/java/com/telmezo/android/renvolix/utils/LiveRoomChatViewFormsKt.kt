package com.telmezo.android.renvolix.utils

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData

// The function forms the live room's chat view helper (LiveRoomChatViewHelper) uses.

/** Sets a live data's value on the main thread (posted from other threads). */
fun <T> emitValue(liveData: MutableLiveData<T>, value: T) = liveData.postMainLiveValue(value)

/** The same for an UnPeekLiveData (an event that new observers don't get again). */
fun <T> emitValue(liveData: UnPeekLiveData<T>, value: T) = liveData.postMainUnPeekValue(value)

/** The same as emitValue, under the name the chat helper gives the mic-emoji update. */
fun <T> updateValue(liveData: MutableLiveData<T>, value: T) = liveData.postMainLiveValue(value)

/**
 * Runs onChange after each layout change of the view; with a lifecycle owner the listener is
 * removed when that owner is destroyed.
 */
fun View.observeLayoutChange(onChange: () -> Unit, lifecycleOwner: LifecycleOwner? = null) {
    val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> onChange() }
    addOnLayoutChangeListener(listener)
    lifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            removeOnLayoutChangeListener(listener)
            owner.lifecycle.removeObserver(this)
        }
    })
}
