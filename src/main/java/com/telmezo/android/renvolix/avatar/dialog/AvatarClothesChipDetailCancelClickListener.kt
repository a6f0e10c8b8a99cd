package com.telmezo.android.renvolix.avatar.dialog

import android.view.View

/** The chip dialog's cancel button: closes the dialog. */
internal class AvatarClothesChipDetailCancelClickListener(
    private val dialog: AvatarClothesChipDetailDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismissDialog()
    }
}
