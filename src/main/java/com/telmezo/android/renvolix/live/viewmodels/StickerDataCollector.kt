/*
 * Handles sticker beans one at a time. Beans lacking a bundle name, duration or module type are
 * skipped. Each bundle gets up to five seconds to download, and on success the sticker is shown
 * for its duration and then cleared by emitting null.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.live.data.FaceUnityDurationBean
import com.telmezo.android.renvolix.video.beauty.FaceUnityAttr
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeoutOrNull

internal class StickerDataCollector(private val model: LiveViewModel) : FlowCollector<FaceUnityDurationBean> {
    override suspend fun emit(value: FaceUnityDurationBean) {
        val bundleName = value.bundleName ?: return
        val duration = value.duration ?: return
        val moduleType = value.moduleType ?: return
        // After 5000 ms the download gives null and this bean is skipped.
        val success = withTimeoutOrNull(5000) {
            downloadResource(model, value)
        }
        if (success == true) {
            val attr = FaceUnityAttr(moduleType, sticker = bundleName)
            model._stickerNeedShowData.emit(attr)
            // The duration is scaled by 1000 before the delay, so a duration of 3 gives a 3000 ms
            // delay. The next bean waits until this delay ends.
            delay((duration * 1000).toLong())
            model._stickerNeedShowData.emit(null)
        }
    }
}
