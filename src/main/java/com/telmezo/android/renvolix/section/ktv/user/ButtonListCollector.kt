/*
 * Acts as a flow collector that hands each emitted button list, unchanged, to the fragment's
 * fillButton, handling one emission at a time in the order the flow sends them.
 */
package com.telmezo.android.renvolix.section.ktv.user

import kotlinx.coroutines.flow.FlowCollector

internal class ButtonListCollector(private val fragment: KtvUserRoomDetailFragment) :
    FlowCollector<List<UserRoomDetailButtonAdapter.ButtonItem>> {

    override suspend fun emit(value: List<UserRoomDetailButtonAdapter.ButtonItem>) {
        fillButtons(value)
    }

    private suspend fun fillButtons(list: List<UserRoomDetailButtonAdapter.ButtonItem>) {
        fragment.fillButton(list)
    }
}
