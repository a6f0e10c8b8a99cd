/*
 * Starts playback of file in enterEffectProV2, reached by casting mViewBinding to
 * FragmentLiveInteractEffectBinding; the cast throws if the binding is another type.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.databinding.FragmentLiveInteractEffectBinding
import java.io.File

private suspend fun startPlayCoroutine(thiz: InteractEffectFragment, file: File) {
    val binding =
        (thiz.mViewBinding as FragmentLiveInteractEffectBinding)
    binding.enterEffectProV2.startPlay(file)
}
