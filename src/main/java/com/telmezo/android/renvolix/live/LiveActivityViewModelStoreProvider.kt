/*
 * Returns the activity's ViewModelStore, looked up each time the provider is invoked.
 */
package com.telmezo.android.renvolix.live

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LiveActivityViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
