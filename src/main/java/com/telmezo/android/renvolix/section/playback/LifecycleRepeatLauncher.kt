/*
 * Each time the fragment's view lifecycle reaches the given state, starts eight collectors for the
 * player side by side, six through launch and two through launchInScope.
 */
package com.telmezo.android.renvolix.section.playback

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.utils.launchInScope
import kotlinx.coroutines.launch

suspend fun LifecycleRepeatLauncher(
  frag: Fragment,
  state: Lifecycle.State,
  player: PlaybackFragment
) {
  // Dropping below state cancels this block's scope and its launched children; re-entry starts
  // them again, and the call returns only after the lifecycle is destroyed.
  frag.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
    launch { InitialCollector(player) }
    launch { SingLevelGuideCollector(player) }
    launch { AvatarMallPanelCollector(player) }
    launch { BookBuySucceedCollector(player) }
    launch { RotationScreenCollector(player) }
    launch { GoldenCoinCollector(player) }
    launchInScope(this) { GameDialogCollector(player) }
    launchInScope(this) { GameDialogVisibilityCollector(player) }
  }
}
