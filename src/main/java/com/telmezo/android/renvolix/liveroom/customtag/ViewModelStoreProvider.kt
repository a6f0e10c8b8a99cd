/*
 * Returns the activity's view model store when invoked, so store lookup happens lazily rather than
 * at construction.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
