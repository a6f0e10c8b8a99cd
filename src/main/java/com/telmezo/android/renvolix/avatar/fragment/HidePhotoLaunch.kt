/*
 * Collects hidePhotoFragmentFlow into an AvatarPhotoRemover while the fragment's view is at least
 * minState, cancelling below it and restarting on re-entry.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun hidePhotoLaunch(minState: Lifecycle.State, fragment: AvatarHomeFragment) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
        fragment.mAvatarViewModel.hidePhotoFragmentFlow
            .collect(AvatarPhotoRemover(fragment))
    }
}
