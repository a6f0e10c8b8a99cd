/*
 * Returns the hosting activity's default ViewModel factory, looked up on every call; throws when
 * the fragment has no activity.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProviderD(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
    }
