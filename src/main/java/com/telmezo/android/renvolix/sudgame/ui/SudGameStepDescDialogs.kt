/*
 * Shows the step description dialog that matches a game id on the given activity, under a fixed
 * fragment tag.
 */
package com.telmezo.android.renvolix.sudgame.ui

import androidx.fragment.app.FragmentActivity

import com.telmezo.android.renvolix.sudgame.dialog.SudGameDrawGuessDescDialog
import com.telmezo.android.renvolix.sudgame.dialog.SudGameSpyDescDialog
import com.telmezo.android.renvolix.sudgame.dialog.SudGameUnoDescDialog

object SudGameStepDescDialogs {
fun showStepDescDialog(gameId: Int, baseActivity: FragmentActivity) {
    // Only ids 1, 2 and 3 show a dialog. Any other id, such as 0, falls to the empty branch and
    // nothing is shown.
    when(gameId) {
        1 -> {
            SudGameSpyDescDialog.create().showDialog(baseActivity, "spy_step")
        }

        2 -> {
            SudGameUnoDescDialog.newInstance().showDialog(baseActivity, "uno_step")
        }

        3 -> {
            SudGameDrawGuessDescDialog.newInstance().showDialog(baseActivity, "drawguess_step")
        }

        else -> {

        }
    }
}
}
