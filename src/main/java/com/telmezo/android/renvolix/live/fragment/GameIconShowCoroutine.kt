/*
 * After a ten-second wait, logs a game-icon event, swaps the game button's image to the flip
 * item's icon, and reports the flip to the animation manager.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.GameEntryData
import com.telmezo.android.renvolix.databinding.IncludeLiveAudienceLayoutBinding
import com.telmezo.android.renvolix.utils.AvatarAnimator
import kotlinx.coroutines.delay

internal suspend fun GameIconShowCoroutine(binding: IncludeLiveAudienceLayoutBinding, data: GameEntryData?, fragment: BaseAvFragment<*>) {
    // Cancelling the calling coroutine during this 10000 ms delay skips every step below.
    delay(10 * 1000L)
    AppLog.logLabelEvent("game", "game_icon_iteration_show")
    // A null data or flip item gives a null icon here, passed alongside the party-game drawable
    // resource.
    AvatarAnimator.loadAvatarImage(binding.liveAudiGameBtn, data?.flipItem?.icon, R.drawable.ic_live_party_game)
    // The flip is reported only when a game id exists.
    data?.flipItem?.gameId?.let { fragment.viewModel.animManager.reportGameFlip(it) }
}
