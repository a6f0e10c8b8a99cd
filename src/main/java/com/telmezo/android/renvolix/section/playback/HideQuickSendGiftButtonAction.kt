/*
 * Hides the quick-send gift button on the main dispatcher within the fragment's lifecycle scope;
 * nothing happens to the view if its stub binding is null.
 */
package com.telmezo.android.renvolix.section.playback

import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.utils.setGone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class HideQuickSendGiftButtonAction(private val player: PlaybackFragment) : Function0<Unit> {
  override fun invoke() {
    // An active earlier job is cancelled first so it stops running; a null job is skipped.
    player.hideQuickSendGiftButtonJob?.run {
      if (isActive)
        cancel()
    }
    player.lifecycleScope.launch(Dispatchers.Main) {
      val gift = player.mViewStubQuickSendGiftBinding?.quickSendGiftButton
      gift?.run { setGone() }
    }
  }
}
