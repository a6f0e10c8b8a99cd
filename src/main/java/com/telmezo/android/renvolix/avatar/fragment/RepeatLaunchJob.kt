package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Runs ScopeLaunchJob for the avatar fragment each time the fragment's view lifecycle reaches the
 * given state, and cancels it when the lifecycle falls below that state.
 */
internal suspend fun RepeatLaunchJob(fragment: Fragment, state: Lifecycle.State, scope: AvatarEquipmentSettingFragment) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        ScopeLaunchJob(scope)
    }
}
