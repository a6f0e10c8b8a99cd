/*
 * Hides the fragment's avatar whenever the attached view is clicked, whatever its current
 * visibility.
 */
package com.telmezo.android.renvolix.avatar.fragment

import android.view.View

class HideAvatarClickListener(
    private val fragment: AvatarEquipmentSettingFragment,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.modifyAvatarVisible(visible = false)
    }
}
