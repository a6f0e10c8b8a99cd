/*
 * Shows or hides the song chooser's avatar action group from the view model's current avatar mode;
 * does nothing while the view stub binding is null.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.utils.setVisibleOrGone

internal class AvatarModeCollector(private val chooseSongFragment: ChooseSongFragment) {
    suspend operator fun invoke(value: Boolean) {
        chooseSongFragment.mViewStubViewBinding?.avatarActionGroup?.setVisibleOrGone(chooseSongFragment.liveViewModel.isAvatarMode())
    }
}
