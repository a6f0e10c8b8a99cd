package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.video.beauty.FaceUnityAttr
import kotlinx.coroutines.flow.FlowCollector

/** Applies the room's pushed sticker (or its end) to the video page's beauty effects. */
internal class FilterShowAction(private val fragment: VideoFragment) : FlowCollector<FaceUnityAttr?> {
    override suspend fun emit(value: FaceUnityAttr?) {
        if (!fragment.shouldReceiveLiveData()) return
        fragment.changeToShowFilter()
    }
}
