/*
 * Fetches or creates the activity-scoped view model of viewModelClass, so repeated calls in one
 * activity return the same instance.
 */
@file:JvmName("ActivityViewModelKt")

package com.telmezo.android.renvolix.utils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Fragment.obtainViewModel's activity form: the view model scoped to this activity. */
fun <T : ViewModel> FragmentActivity.obtainViewModel(
    viewModelClass: Class<T>,
    factory: ViewModelProvider.NewInstanceFactory? = null
): T = if (factory == null) {
    // No factory given: the activity's default factory builds it.
    ViewModelProvider(this)[viewModelClass]
} else {
    ViewModelProvider(this, factory)[viewModelClass]
}
