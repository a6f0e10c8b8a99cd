/*
 * Each access gives a lambda that returns the activity's ViewModelStore when it is called.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal val ComponentActivity.ViewModelStoreProvider: () -> ViewModelStore
    get() = { viewModelStore }
