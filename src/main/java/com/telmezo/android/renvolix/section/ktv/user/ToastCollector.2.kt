/*
 * Shows a default error toast on the fragment for each non-null throwable from the toast flow, as
 * ServerErrorCollector does.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import kotlinx.coroutines.flow.FlowCollector

internal class ToastCollector(private val fragment: KtvUserRoomDetailFragment): FlowCollector<Throwable?> {
    override suspend fun emit(value: Throwable?) {
        // Null emissions are skipped.
        if (value == null) return
        fragment.toastErrorFragmentDefault(value)
    }
}
