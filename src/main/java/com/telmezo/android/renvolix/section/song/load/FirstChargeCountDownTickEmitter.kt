package com.telmezo.android.renvolix.section.song.load

class FirstChargeCountDownTickEmitter(
    private val viewModel: SongLoadViewModel,
    private val millisUntilFinished: Long,
) {
    suspend operator fun invoke() {
        // Emits the remaining milliseconds fixed at construction, not a live value.
        viewModel._firstChargeGuideBannerCountDown.emit(millisUntilFinished)
    }
}
