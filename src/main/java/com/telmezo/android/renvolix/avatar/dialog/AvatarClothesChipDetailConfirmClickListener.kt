package com.telmezo.android.renvolix.avatar.dialog

import android.view.View

/** The chip dialog's buy button: hands the clothing to the dialog's buyer, then closes it. */
internal class AvatarClothesChipDetailConfirmClickListener(
    private val dialog: AvatarClothesChipDetailDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.buy()
    }
}
