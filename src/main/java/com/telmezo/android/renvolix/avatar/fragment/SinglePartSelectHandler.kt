/*
 * Handles single part list actions as an (Int, Any?) -> Unit callback. Code 0 selects a part by
 * its String id, code 2 opens the avatar preview, and other codes do nothing.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.utils.ActivityUtils

internal class SinglePartSelectHandler(private val mallFragment: AvatarMallFragment) :
    (Int, Any?) -> Unit {
    override fun invoke(actionType: Int, arg: Any?) {
        // When no activity is found for the fragment's context, every action, including the
        // preview, is ignored.
        if (ActivityUtils.findActivity(mallFragment.context) != null) {
            when (actionType) {
                // select the single part with the given id
                0 -> {
                    (arg as? String)?.let {
                        // A non-String argument skips the selection.
                        mallFragment.modifySelectSinglePartAdapter(it)
                    }
                }
                // open the preview
                2 -> {
                    mallFragment.homeViewModel.showGiftPanelAvatarPreview()
                }
            }
        }
    }

}
