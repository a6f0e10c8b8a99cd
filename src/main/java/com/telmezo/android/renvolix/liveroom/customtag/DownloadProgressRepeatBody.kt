/*
 * Suspends while collecting downloadProgressUIStateFlow into a new DownloadProgressCollector,
 * until the flow ends or the caller is cancelled.
 */
package com.telmezo.android.renvolix.liveroom.customtag

suspend fun DownloadProgressRepeatBody(activity: LiveRoomCoverCustomTagActivity) {
    activity.viewModel.downloadProgressUIStateFlow.collect(DownloadProgressCollector(activity))
}
