/*
 * Keeps the song's numeric scoreVisible field in step with its boolean isScoreVisible before the
 * UI update and the event are sent.
 */
package com.telmezo.android.renvolix.section.singnew

import com.telmezo.android.renvolix.common.log.AppLog

// Mirrors the song's score visibility onto the switch and score image, then logs the state.
private fun SingPublishFragment.applyScoreVisible() {
    // True gives scoreVisible 1, a selected switch and a half-transparent score image; false gives
    // 0, an unselected switch and a fully opaque image.
    if (viewModel.song.isScoreVisible) {
        viewModel.song.scoreVisible = 1
        mViewBinding.scoreVisibleSwitchIv.isSelected = true
        mViewBinding.songScoreImg.alpha = 0.5f
    } else {
        viewModel.song.scoreVisible = 0
        mViewBinding.scoreVisibleSwitchIv.isSelected = false
        mViewBinding.songScoreImg.alpha = 1.0f
    }
    // is_check is read back from the switch that was just set, so it is "1" exactly when
    // isScoreVisible was true.
    AppLog.logEvent(
        "sing",
        "check_score_hide",
        hashMapOf(
            "is_check" to if (mViewBinding.scoreVisibleSwitchIv.isSelected) "1" else "0",
            "song_id" to viewModel.song.id.toString()
        )
    )
}
