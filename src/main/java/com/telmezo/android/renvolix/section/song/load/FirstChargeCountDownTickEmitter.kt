/*
 * Suspend callback that holds a remaining-time value in milliseconds and emits it into the view
 * model's first-charge guide banner countdown stream.
 */
package com.telmezo.android.renvolix.section.song.load

import kotlinx.coroutines.CoroutineScope

class FirstChargeCountDownTickEmitter(
    private val viewModel: SongLoadViewModel,
    private val millisUntilFinished: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._firstChargeGuideBannerCountDown.emit(millisUntilFinished)
    }
}
