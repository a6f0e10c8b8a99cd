/*
 * Supplies a ViewModel factory on demand: each invoke reads the lazy owner, returning that owner's
 * default factory when it has one, otherwise the fragment's own default factory.
 */
package com.telmezo.android.renvolix.liveroom

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultViewModelFactory2(
    private val thisViewModels: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading value here resolves the lazy owner on first invoke, so invoke must not run
        // before that owner can be produced.
        val owner: Any = ownerDelegate.value
        if (owner is HasDefaultViewModelProviderFactory) {
            return owner.defaultViewModelProviderFactory
        }

        return thisViewModels.defaultViewModelProviderFactory
    }
}
