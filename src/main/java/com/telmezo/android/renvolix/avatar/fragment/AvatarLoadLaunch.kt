/*
 * Observes the avatar for the view model's uid while the fragment's view is at least minState,
 * passing each update to a ProfileFlowCollector.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun avatarLoadLaunch(minState: Lifecycle.State, fragment: AvatarHomeFragment) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
        val uid = fragment.mAvatarViewModel.uid
        // With no uid nothing is collected until the view re-enters minState and uid is read
        // again.
        if (uid != null) {
            fragment.mAvatarViewModel.avatarRepository
                .observeAvatar(uid)
                .collect(ProfileFlowCollector(fragment, uid))
        }
    }
}
