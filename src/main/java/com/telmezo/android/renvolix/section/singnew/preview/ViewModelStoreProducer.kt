/*
 * Wraps an activity as a function that returns the activity's view model store, read again on each
 * call.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's view model store.
 */
class ViewModelStoreProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
