/*
 * Supplier that reads the activity's defaultViewModelProviderFactory on each invoke instead of
 * capturing it at construction.
 */
package com.telmezo.android.renvolix.section.sing

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class DefaultViewModelFactoryProvider(
        private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
