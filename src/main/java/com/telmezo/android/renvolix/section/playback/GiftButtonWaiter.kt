/*
 * Waits five seconds, then binds the MV to the header gift view or shows the quick send gift
 * button.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.MV
import kotlinx.coroutines.delay

internal suspend fun GiftButtonWaiter(
    mv: MV,
    fragment: PlaybackFragment
) {
    delay(5000)
    if (mv.sendGiftRec != null) {
        fragment.mViewStubHeaderBinding?.playbackGift?.setMv(mv)
    } else {
        // A null profile or count counts as zero, so only a positive count with no sendGiftRec
        // shows the quick button.
        if ((AccountManager.profileExtra?.consumeCnt ?: 0) > 0) {
            fragment.showQuickSendGiftButton()
        } else {
            fragment.mViewStubHeaderBinding?.playbackGift?.setMv(mv)
        }
    }
}
