package com.telmezo.android.renvolix.section.song.load

class FirstChargeCountDownFinishEmitter(
    private val viewModel: SongLoadViewModel,
) {
    suspend operator fun invoke() {
        // A null emission marks the countdown finished; tick emissions carry remaining
        // milliseconds.
        viewModel._firstChargeGuideBannerCountDown.emit(null)
    }
}
