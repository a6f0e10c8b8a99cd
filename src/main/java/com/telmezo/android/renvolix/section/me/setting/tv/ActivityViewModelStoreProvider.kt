/*
 * Function object returning the activity's view-model store, read from the activity on every call
 * rather than captured once.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the [ViewModelStore] of the [ComponentActivity].
 */
private class ActivityViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
