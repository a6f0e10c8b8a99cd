/*
 * Chooses the ViewModelProvider.Factory from the owner's default factory when it has one,
 * otherwise from the fragment's default factory.
 */
package com.telmezo.android.renvolix.section.me

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

//获取viewModel工厂
class FallbackFactoryProducer(
    val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // This forces the lazy owner on the first call. The cast gives null for owners without a
        // default factory, which sends the lookup to the fragment.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
