/*
 * Collects the view model's buttonList flow, suspending the caller while collection lasts.
 */
package com.telmezo.android.renvolix.section.ktv.user

internal class ButtonListFlowJob(private val fragment: KtvUserRoomDetailFragment) {

    suspend fun collectButtonList() {
        fragment.viewModel.buttonList.collect(ButtonListCollector(fragment))
    }
}
