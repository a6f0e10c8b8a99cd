/*
 * Dialog callback that ignores both its arguments and does nothing.
 */
package com.telmezo.android.renvolix.underwater

import android.app.Dialog

/**
 * 忽略对话框回调
 */
internal object NoOpDialogListener : (Boolean?, Dialog) -> Unit {

    override fun invoke(middle: Boolean?, dialog: Dialog) = Unit

}
