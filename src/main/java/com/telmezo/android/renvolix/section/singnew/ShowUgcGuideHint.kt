/*
 * Decides, 100 ms after being called, how to show the guide hint when musicSource is 0: with no
 * MIDI data and no video being taken it only sets a flag, otherwise it waits ten seconds and shows
 * the hint and its text if the stub binding exists.
 */
package com.telmezo.android.renvolix.section.singnew

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.LayoutSingUgcGuideHintBinding
import kotlinx.coroutines.delay

internal class ShowUgcGuideHint(private val fragment: SingMainFragment) {
    suspend fun show() {
        delay(100)
        val isUgc = fragment.viewModel.musicSource.value == 0
        val midiDataCur = fragment.viewModel.getMidiData().value
        val midiDataFirst = fragment.viewModel.getMidiData().value
        // Any other musicSource value skips both branches, so nothing is shown.
        if (isUgc && midiDataCur == null && midiDataFirst == null && !fragment.singViewModel.isTakeVideo) {
            // The hint is shown later, once the MIDI data is attached.
            fragment.needShowGuideHintWhenAttachMidi = true
        } else if (isUgc) {
            delay(10000)
            val binding: LayoutSingUgcGuideHintBinding? = fragment.mViewStubUgcGuideBinding
            binding?.singUgcGuideHintGuide?.show()
            binding?.singUgcGuideHintText?.let { textView ->
                textView.text = fragment.getString(R.string.sing_guide_hint_text)
            }
        }
    }
}
