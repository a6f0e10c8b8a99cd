/*
 * Supplies the host activity's default ViewModel factory each time it is invoked.
 */
package com.telmezo.android.renvolix.section.singsing

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class DefaultFactoryProvider(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws IllegalStateException if called while the fragment is not attached to an
        // activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
