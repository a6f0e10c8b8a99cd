/*
 * Returns the activity's viewModelStore whenever invoked, with no caching of its own.
 */
package com.telmezo.android.renvolix.section.splash

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider2(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
            activity.viewModelStore
}
