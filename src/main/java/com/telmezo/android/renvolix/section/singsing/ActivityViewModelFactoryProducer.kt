/*
 * Returns the host activity's default ViewModel factory, looked up only when invoked;
 * requireActivity throws if the fragment is detached.
 */
package com.telmezo.android.renvolix.section.singsing

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
