/*
 * Returns the activity's default view model factory only when invoked, giving view model lookup a
 * lazily read factory source.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
