/*
 * Callable that reads the activity's defaultViewModelProviderFactory at each invoke rather than
 * once at construction.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> by c@{ activity.defaultViewModelProviderFactory }
