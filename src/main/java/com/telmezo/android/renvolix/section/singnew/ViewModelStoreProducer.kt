/*
 * Returns the given activity's ViewModelStore on each call, so ViewModels obtained through it
 * share that activity's scope.
 */
package com.telmezo.android.renvolix.section.singnew

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
