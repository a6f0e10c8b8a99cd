/*
 * Provides the activity's ViewModelStore lazily, so the store is only read once a ViewModel is
 * requested.
 */
package com.telmezo.android.renvolix.section.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProviderAlt(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
