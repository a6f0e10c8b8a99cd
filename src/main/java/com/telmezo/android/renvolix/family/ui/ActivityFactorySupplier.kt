/*
 * Returns the activity's default view-model factory each time it is invoked, looked up from the
 * activity then.
 */
package com.telmezo.android.renvolix.family.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

public class ActivityFactorySupplier(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory = activity.getDefaultViewModelProviderFactory()
}
