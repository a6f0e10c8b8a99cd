/*
 * Returns the activity's defaultViewModelProviderFactory each time it is invoked, where a
 * factory-producing lambda is expected.
 */
package com.telmezo.android.renvolix.section.splash

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: ComponentActivity) :
        () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
            activity.defaultViewModelProviderFactory
}
