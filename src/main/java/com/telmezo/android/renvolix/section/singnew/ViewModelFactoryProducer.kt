/*
 * Wraps the given activity's default ViewModel factory in a no-argument function, and reads that
 * factory again on each call.
 */
package com.telmezo.android.renvolix.section.singnew

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
