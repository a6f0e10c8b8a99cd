/*
 * Fetches the host activity's default view-model factory on each call; requireActivity throws
 * while the fragment is detached.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityDefaultFactoryGetter(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().getDefaultViewModelProviderFactory()
}
