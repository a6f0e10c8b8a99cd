/*
 * Function object that reads and returns the activity's default view-model factory each time it is
 * invoked, not once at construction.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the activity's default view model factory.
 */
private class ActivityViewModelFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
