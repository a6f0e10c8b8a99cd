/*
 * Returns the activity's view-model store each time it is invoked, fetched from the activity then.
 */
package com.telmezo.android.renvolix.family.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

public class ActivityStoreSupplier(private val activity: ComponentActivity) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = activity.getViewModelStore()
}
