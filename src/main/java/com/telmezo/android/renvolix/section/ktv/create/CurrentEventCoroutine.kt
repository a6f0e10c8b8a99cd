/*
 * Picks the banner whose event id matches the current event id and pushes it into the activity's
 * view model; an empty banner list or a null id returns early.
 */
package com.telmezo.android.renvolix.section.ktv.create

import com.telmezo.android.renvolix.data.bean.BannerList

internal fun currentEventCoroutine(
    evtId: Int?,
    bannerList: BannerList,
    activity: CreateKtvActivity
) {
    val items = bannerList.banners?.takeIf { it.isNotEmpty() } ?: return
    val currentEvtId = evtId ?: return
    // When no banner matches, null is stored as both the last selected event and the selected
    // event.
    val currentEvent = items.firstOrNull {
        it.evtId == currentEvtId
    }
    activity.viewModel.setLastSelectedEvent(currentEvent)
    activity.viewModel.selectedEvent.value = currentEvent
}
