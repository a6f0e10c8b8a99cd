/*
 * Lambda that dismisses whichever PokeDialog it receives and does nothing else.
 */
package com.telmezo.android.renvolix.sudgame.ui

import com.telmezo.android.renvolix.common.dialog.PokeDialog

private val DismissDialogAction: (PokeDialog) -> Unit = {
    it.dismissDialog()
}
