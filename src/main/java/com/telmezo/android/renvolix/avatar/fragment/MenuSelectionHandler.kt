/*
 * Acts as a (viewType, position) click callback. It returns early when the fragment's context
 * yields no activity. Only view type 0 with an Int payload selects that single menu and updates
 * the adapter, and everything else is ignored.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.utils.ActivityUtils

internal class MenuSelectionHandler(private val avatarMallFragment: AvatarMallFragment) :
    (Int, Any?) -> Unit {
    override fun invoke(viewType: Int, rawPosition: Any?) {
        ActivityUtils.findActivity(avatarMallFragment.context) ?: return
        if (viewType == 0) {
            (rawPosition as? Int)?.let { privId ->
                avatarMallFragment.equipmentViewModel.selectSingleMenu(privId)
                avatarMallFragment.modifySelectSingleMenuAdapter(privId)
            }
        }
    }
}
