/*
 * Handles the practice and clip choices of the clip/mix selector on the sing screen. Each choice
 * logs an analytics event, calls resetIfSelected(4) on the fragment, then calls startPractise with
 * a first argument of 0 for practice or 2 for clip, plus a start and end index.
 */
package com.telmezo.android.renvolix.section.singnew

import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.widget.SongClipMixSelectView

internal class ExerciseClickListener(
    private val fragment: SingMainFragment
) : SongClipMixSelectView.ClipMixListener {
    override fun onPractiseSelected() {
        UmengLogger.instance.logEvent("sing", "click_exercise")
        fragment.resetIfSelected(4)
        // The saved selection range is reused only when the sing mode is already PRACTISE; in any
        // other mode both bounds become -1.
        val start = if (fragment.singViewModel.singMode.value === SingMode.PRACTISE) {
            fragment.selectRangeStartIndex
        } else {
            -1
        }
        val end = if (fragment.singViewModel.singMode.value === SingMode.PRACTISE) {
            fragment.selectRangeEndIndex
        } else {
            -1
        }
        fragment.startPractise(0, start, end)
    }

    override fun onClipSelected() {
        // The event carries the song's playType and mvType converted to strings.
        UmengLogger.instance.logEventWithParams(
            "sing", "click_fragment",
            hashMapOf(
                "site" to "record", "play_type" to fragment.viewModel.song.playType.toString(),
                "mv_type" to fragment.viewModel.song.mvType.toString()
            )
        )
        fragment.resetIfSelected(4)
        // Unlike practice, clip selection always passes the saved range, whatever the current sing
        // mode.
        fragment.startPractise(
            2,
            fragment.selectRangeStartIndex,
            fragment.selectRangeEndIndex
        )
    }
}
