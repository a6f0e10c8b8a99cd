/*
 * While the fragment's view lifecycle is at least the given state, runs AvatarEventCollector
 * through launchInScope; repeatOnLifecycle cancels the block below that state and restarts it on
 * re-entry.
 */
package com.telmezo.android.renvolix.section.playback

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.utils.launchInScope

suspend fun LifecycleRepeatCoroutine(
  frag: Fragment,
  state: Lifecycle.State,
  player: PlaybackFragment
) {
  // viewLifecycleOwner throws if the fragment has no view yet.
  val lifecycle = frag.viewLifecycleOwner.lifecycle
  lifecycle.repeatOnLifecycle(state) { launchInScope(this) { AvatarEventCollector(player) } }
}
