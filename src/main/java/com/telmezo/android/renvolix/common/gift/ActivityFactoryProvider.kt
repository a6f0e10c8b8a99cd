/*
 * Yields the hosting activity's default view-model factory on demand; requireActivity throws if
 * the fragment is not attached when this is invoked.
 */
package com.telmezo.android.renvolix.common.gift

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityFactoryProvider(val fragment: Fragment) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
