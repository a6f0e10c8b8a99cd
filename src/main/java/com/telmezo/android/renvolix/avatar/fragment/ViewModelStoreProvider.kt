/*
 * Lazily returns the host activity's ViewModelStore; requireActivity throws when no activity is
 * attached.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment

class ViewModelStoreProvider(private val fragment: Fragment) :
    kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): androidx.lifecycle.ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
