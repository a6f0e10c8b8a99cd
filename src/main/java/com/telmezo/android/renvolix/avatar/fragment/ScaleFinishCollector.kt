/*
 * Reacts to a Boolean flow: true finishes the host activity, while false shrinks the avatar view
 * back and hides the equipment setting fragment if one exists.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.utils.hideFragment
import kotlinx.coroutines.flow.FlowCollector

internal class ScaleFinishCollector(
    private val fragment: AvatarHomeFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // Does nothing when the fragment has no attached activity.
            fragment.activity?.finish()
        } else {
            fragment.mAvatarViewModel.scaleSmall(false)
            fragment.mAvatarEquipmentSettingFragment?.let { fragmentOfSet ->
                fragment.childFragmentManager.beginTransaction().let { manager ->
                    manager.hideFragment(fragmentOfSet)
                    // Commits synchronously and tolerates an already saved state, so the hide
                    // still applies after onSaveInstanceState.
                    manager.commitNowAllowingStateLoss()
                }
            }
        }
    }
}
