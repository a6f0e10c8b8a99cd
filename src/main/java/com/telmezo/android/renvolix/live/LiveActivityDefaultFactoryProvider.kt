/*
 * Returns the activity's default ViewModel factory, read at each invocation rather than when this
 * provider is constructed.
 */
package com.telmezo.android.renvolix.live

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class LiveActivityDefaultFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
