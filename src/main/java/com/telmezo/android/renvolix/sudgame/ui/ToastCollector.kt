/*
 * Treats each emitted Int as a string resource id and shows it through
 * toastResourceFragmentDefault for the held fragment, one emission at a time.
 */
package com.telmezo.android.renvolix.sudgame.ui

import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import kotlinx.coroutines.flow.FlowCollector

/**
 * Toast收集器
 */
internal class ToastCollector(private val fragment: SudGameFragment) : FlowCollector<Int> {
    override suspend fun emit(resId: Int) {
        onToastCode(resId)
    }

    private suspend fun onToastCode(resId: Int) {
        toastResourceFragmentDefault(fragment, resId)
    }
}
