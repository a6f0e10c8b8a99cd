/*
 * Suspends collecting the view model's preview cover state, handing every value to
 * CustomPreviewCollector.
 */
package com.telmezo.android.renvolix.liveroom.customtag

class PreviewCoverStateCollector(
    private val activity: LiveRoomCoverCustomTagActivity
) {
    suspend fun collectPreviewCoverState() {
        activity.viewModel.previewCoverState.collect(CustomPreviewCollector(activity))
    }
}
