/*
 * Each access gives a lambda that returns the activity's default ViewModel factory when it is
 * called.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal val ComponentActivity.ViewModelFactoryProvider: () -> ViewModelProvider.Factory
    get() = { defaultViewModelProviderFactory }
