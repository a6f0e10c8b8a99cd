/*
 * Returns the activity's default view model factory, read from the activity on each call rather
 * than captured when the delegate is built.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the activity's default [ViewModelProvider.Factory].
 */
class ActivityFactoryDelegate(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
