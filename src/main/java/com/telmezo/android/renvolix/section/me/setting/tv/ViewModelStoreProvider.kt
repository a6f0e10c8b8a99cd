/*
 * Callable that reads the activity's viewModelStore at each invoke, not at construction.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) :
    Function0<ViewModelStore> by c@{ activity.viewModelStore }
