/*
 * Yields the hosting activity's view-model store, so view models obtained through it are shared at
 * activity scope.
 */
package com.telmezo.android.renvolix.common.gift

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityStoreProvider(val fragment: Fragment) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
