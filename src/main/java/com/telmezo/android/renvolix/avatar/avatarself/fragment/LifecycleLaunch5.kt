package com.telmezo.android.renvolix.avatar.avatarself.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// Restarts collection of the hide-equipment setting each time the view lifecycle reaches minActiveState.
suspend fun AvatarFaceHomeFragment.launchHideEquipmentObserver(
    fragment: Fragment,
    minActiveState: Lifecycle.State
) {
    // Reading viewLifecycleOwner throws when no view exists, so call this only between view
    // creation and destruction.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        mAvatarViewModel.hideEquipmentSetting.collect(PendingAddClearCollector)
    }
}
