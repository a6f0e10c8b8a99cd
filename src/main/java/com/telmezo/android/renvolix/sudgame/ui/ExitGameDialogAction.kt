/*
 * Dismisses the receiver dialog first, then shows a new ExitGameDialog on the given activity under
 * the tag "ExitGameDialog"; the PokeDialog argument is ignored.
 */
package com.telmezo.android.renvolix.sudgame.ui

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.common.dialog.PokeDialog
import com.telmezo.android.renvolix.sudgame.dialog.ExitGameDialog

private val ExitGameDialogAction: PokeDialog.(PokeDialog, FragmentActivity) -> Unit = { _, activity ->
    dismissDialog()
    ExitGameDialog().showDialog(
        activity,
        "ExitGameDialog"
    )
}
