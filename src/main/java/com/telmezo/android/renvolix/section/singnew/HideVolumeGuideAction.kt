/*
 * Suspends five seconds, then dismisses the volume hint guide; here the binding is non-null, so no
 * presence check applies.
 */
package com.telmezo.android.renvolix.section.singnew

import com.telmezo.android.renvolix.databinding.SingVolumeGuideBinding
import kotlinx.coroutines.delay

class HideVolumeGuideAction(private val mVolumeGuideBinding: SingVolumeGuideBinding) {
    suspend operator fun invoke() {
        delay(5 * 1000)
        mVolumeGuideBinding.volumeHintGuide.dismiss()
    }
}
