/*
 * Returns the host activity's default ViewModel factory, read afresh on each call, so the fragment
 * must be attached when this is invoked.
 */
package com.telmezo.android.renvolix.section.billing

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactorySupplier(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
