/*
 * Returns the hosting activity's default ViewModelProvider factory on each call, so
 * activity-scoped ViewModels are built by the activity's factory.
 */
package com.telmezo.android.renvolix.section.ktv.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

@Suppress("unused")
class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {

    override operator fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
