/*
 * Closes the equipment setting fragment on any click, whichever view was tapped.
 */
package com.telmezo.android.renvolix.avatar.fragment

import android.view.View

class DismissClickListener(
    private val fragment: AvatarEquipmentSettingFragment,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.dismiss()
    }
}
