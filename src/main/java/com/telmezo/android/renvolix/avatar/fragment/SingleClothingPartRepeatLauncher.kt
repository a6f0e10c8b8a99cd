/*
 * Streams the single clothing part list into a SinglePartCollector, scoped to the fragment's view
 * lifecycle being at least minActiveState.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class SingleClothingPartRepeatLauncher(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val mallFragment: AvatarMallFragment
) {
    suspend fun start() {
        // Collection is cancelled when the lifecycle drops below the state and resumes, with a
        // fresh collector, when it returns.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            mallFragment.equipmentViewModel.avatarMallSingleClothingPartList
                .collect(SinglePartCollector(mallFragment))
        }
    }

}
