/*
 * Plays the exit animation on both PK progress views, waits for it, clears the PK result, adjusts
 * the monster margin in video rooms, then hides both views.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.utils.setGone
import kotlinx.coroutines.delay

internal class PkProgressExitCoroutine(private val receiver: BaseAvFragment<*>) {
    suspend operator fun invoke() {
        receiver.mViewStubPkProgressBinding?.roomPkProgress?.exitAnim()
        receiver.mViewStubPkProgressAudioBinding?.roomPkProgressAudio?.exitAnim()
        // Hiding the views before this 600 ms wait would cut the exit animation short.
        delay(600)
        receiver.viewModel.pkResultAnimatorLiveData.value = null
        if (receiver.viewModel.isVideo) {
            receiver.monsterViewModel.monsterViewAdditionalMarginTopLiveData.postValue(5)
        }
        receiver.mViewStubPkProgressBinding?.roomPkProgress?.setGone()
        receiver.mViewStubPkProgressAudioBinding?.roomPkProgressAudio?.setGone()
    }
}
