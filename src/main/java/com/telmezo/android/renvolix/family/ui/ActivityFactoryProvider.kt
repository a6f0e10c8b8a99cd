/*
 * Returns the activity's default view-model factory on each call, reading it from the activity at
 * call time.
 */
package com.telmezo.android.renvolix.family.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

public class ActivityFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory = activity.getDefaultViewModelProviderFactory()
}
