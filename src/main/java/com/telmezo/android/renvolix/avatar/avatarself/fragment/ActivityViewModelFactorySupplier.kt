/*
 * Returns the host activity's default ViewModelProvider.Factory for building activity-scoped view
 * models from a fragment.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactorySupplier(
    private val thisActivityViewModels: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Needs an attached fragment, because requireActivity throws when detached.
        return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}
