/*
 * Suspend callback that emits null into the view model's first-charge guide banner countdown, a
 * stream that otherwise carries millisecond counts.
 */
package com.telmezo.android.renvolix.section.song.load

import kotlinx.coroutines.CoroutineScope

class FirstChargeCountDownFinishEmitter(
    private val viewModel: SongLoadViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._firstChargeGuideBannerCountDown.emit(null)
    }
}
