/*
 * Cancel action for the share dialog; it performs no work.
 */
package com.telmezo.android.renvolix.section.chat

import android.content.DialogInterface

internal object ShareCancelAction : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {}
}
