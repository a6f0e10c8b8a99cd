/*
 * Shows a default error toast on the fragment for each non-null throwable from the server-error
 * flow.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import kotlinx.coroutines.flow.FlowCollector

internal class ServerErrorCollector(private val fragment: KtvUserRoomDetailFragment): FlowCollector<Throwable?> {
    override suspend fun emit(value: Throwable?) {
        // Null emissions are skipped.
        if (value == null) return
        fragment.toastErrorFragmentDefault(value)
    }
}
