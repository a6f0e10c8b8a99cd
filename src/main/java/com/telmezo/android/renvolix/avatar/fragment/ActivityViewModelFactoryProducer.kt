/*
 * Hands out the hosting activity's default view model factory, so view models are built with the
 * activity's factory rather than the fragment's.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.activity.ComponentActivity

class ActivityViewModelFactoryProducer(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        val requireActivity: ComponentActivity = this.fragment.requireActivity()
        val defaultViewModelProviderFactory: ViewModelProvider.Factory = requireActivity.defaultViewModelProviderFactory
        return defaultViewModelProviderFactory
    }
}
