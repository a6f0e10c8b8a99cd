/*
 * Builds a lazy view model factory provider that prefers the owner's default factory and otherwise
 * falls back to the fragment's default factory.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The owner delegate is read only when the returned lambda runs, not when this function is called.
 */
@Suppress("FunctionName")
internal fun DefaultViewModelFactoryProducer(
    fragment: Fragment,
    ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelProvider.Factory = {
    ownerDelegate.value.let { owner ->
        if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            // Null here sends control to the fragment's own factory below.
            null
        }
    } ?: fragment.defaultViewModelProviderFactory
}
