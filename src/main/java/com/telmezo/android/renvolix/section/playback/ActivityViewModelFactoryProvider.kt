/*
 * Returns the default ViewModel factory of the activity hosting the given fragment, read fresh on
 * each call.
 */
package com.telmezo.android.renvolix.section.playback

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws when the fragment is not attached to an activity.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
