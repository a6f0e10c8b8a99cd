/*
 * Picks a ViewModelProvider.Factory when invoked, preferring the owner's default factory and
 * falling back to the fragment's own default.
 */
package com.telmezo.android.renvolix.avatar.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // Invoking this forces the lazy owner; an owner that is only a ViewModelStoreOwner, with
        // no default factory, gets the fragment's factory instead.
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
