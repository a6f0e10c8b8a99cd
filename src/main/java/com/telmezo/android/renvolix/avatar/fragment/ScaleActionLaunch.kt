/*
 * Collects scaleAction into a new CameraStateFlowCollector each time the fragment's view reaches
 * minState, cancelling collection when it drops below.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun scaleActionLaunch(minState: Lifecycle.State, fragment: AvatarHomeFragment) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
        fragment.mAvatarViewModel.scaleAction
            .collect(CameraStateFlowCollector(fragment))
    }
}
