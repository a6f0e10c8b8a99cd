/*
 * Returns the activity's default ViewModelProvider.Factory whenever invoked, serving as a deferred
 * factory source for ViewModel lookups.
 */
package com.telmezo.android.renvolix.section.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityDefaultFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
