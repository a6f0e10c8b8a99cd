/*
 * Opens the avatar chip page through the home view model whenever the attached view is clicked.
 */
package com.telmezo.android.renvolix.avatar.fragment

import android.view.View

class ShowAvatarChipClickListener(
    private val fragment: AvatarEquipmentSettingFragment,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.homeViewModel.showAvatarChipPage()
    }
}
