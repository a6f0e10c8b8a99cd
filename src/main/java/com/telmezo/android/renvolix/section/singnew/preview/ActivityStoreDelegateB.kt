package com.telmezo.android.renvolix.section.singnew.preview

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's [ViewModelStore].
 */
class ActivityStoreDelegateB(private val activity: ComponentActivity) : () -> ViewModelStore {
    /**
     * Returns a [ViewModelStore]
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
