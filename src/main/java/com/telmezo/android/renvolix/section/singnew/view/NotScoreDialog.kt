package com.telmezo.android.renvolix.section.singnew.view

import android.app.AlertDialog
import android.content.Context
import com.telmezo.android.renvolix.R

/**
 * Tells that the work has no score summary (only plain recordings are scored); its one button
 * closes it.
 */
class NotScoreDialog(context: Context) : AlertDialog(context) {
    init {
        setMessage(context.getString(R.string.tips_no_score))
        setButton(BUTTON_POSITIVE, context.getString(R.string.str_confirm)) { dialog, _ -> dialog.dismiss() }
    }
}
