/*
 * Supplier that reads the activity's ViewModelStore when invoked, so the store is looked up at use
 * time rather than at construction.
 */
package com.telmezo.android.renvolix.section.sing

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreProvider(
        private val activity: ComponentActivity
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
