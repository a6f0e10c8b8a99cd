package com.telmezo.android.renvolix.section.singnew

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

 /**
  * Returns the activity's ViewModelStore, read on each call rather than captured at construction.
  */
 class ViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
