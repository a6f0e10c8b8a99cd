/*
 * Supplies the activity's ViewModelStore as a no-argument function, read when invoked.
 */
package com.telmezo.android.renvolix.section.me

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
