/*
 * Maps panel loading codes to fragment views: 1 shows loading, 2 shows the error view with retry,
 * and 3 shows success. Any other code changes nothing.
 */
package com.telmezo.android.renvolix.section.ktv.user

import kotlinx.coroutines.flow.FlowCollector

internal class PanelLoadingCollector(
    private val fragment: KtvUserRoomDetailFragment,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        when (value) {
            1 -> fragment.toLoadingView()
            2 -> fragment.toErrorRetryView()
            3 -> fragment.toSuccessView()
        }
    }
}
