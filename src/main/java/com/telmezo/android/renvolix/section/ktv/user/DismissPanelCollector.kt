/*
 * Collects dismiss-panel text from a flow and closes the fragment's dialog whenever a non-blank
 * value arrives; null, empty or whitespace-only text does nothing.
 */
package com.telmezo.android.renvolix.section.ktv.user

import kotlinx.coroutines.flow.FlowCollector

internal class DismissPanelCollector(private val fragment: KtvUserRoomDetailFragment) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        onDismissText(value)
    }

    private fun onDismissText(dismissText: String?) {
        if (dismissText.isNullOrBlank().not()) {
            fragment.dismissDialog()
        }
    }
}
