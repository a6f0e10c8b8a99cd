/*
 * Adapts AlertDialog.Builder to the DialogBuilder interface. Each button method registers a
 * platform click listener that forwards only the dialog to the caller's callback. Title and
 * message setters are used by alert(), and show() builds and displays the dialog in one step.
 */
package com.telmezo.android.mini_anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

class AndroidDialogBuilder(val ctx: Context): DialogBuilder<AlertDialog> {
    private var themeId: Int? = 0

    private val builder = AlertDialog.Builder(ctx)

    /**
     * The four click helpers behave the same: each ignores the button index `which` and passes the
     * dialog on unchanged.
     */
    private fun onNegativeClicked(onClicked: (DialogInterface) -> Unit, dialog: DialogInterface, which: Int) {
        onClicked(dialog)
    }

    private fun onNegativeResClicked(onClicked: (DialogInterface) -> Unit, dialog: DialogInterface, which: Int) {
        onClicked(dialog)
    }

    private fun onPositiveClicked(onClicked: (DialogInterface) -> Unit, dialog: DialogInterface, which: Int) {
        onClicked(dialog)
    }

    private fun onPositiveResClicked(onClicked: (DialogInterface) -> Unit, dialog: DialogInterface, which: Int) {
        onClicked(dialog)
    }

    override fun positiveButton(buttonText: String, onClicked: (DialogInterface) -> Unit) {
        // A later positiveButton call replaces this one, since the platform builder keeps one
        // positive button.
        builder.setPositiveButton(buttonText) { dialog, which -> onPositiveClicked(onClicked, dialog, which) }
    }

    override fun positiveButtonRes(buttonTextRes: Int, onClicked: (DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonTextRes) { dialog, which -> onPositiveResClicked(onClicked, dialog, which) }
    }

    override fun negativeButton(buttonText: String, onClicked: (DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonText) { dialog, which -> onNegativeClicked(onClicked, dialog, which) }
    }

    override fun negativeButtonRes(buttonTextRes: Int, onClicked: (DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonTextRes) { dialog, which -> onNegativeResClicked(onClicked, dialog, which) }
    }

    /**
     * AlertDialog.Builder.show creates the dialog from the settings made so far and displays it.
     * Buttons therefore have to be added before this call.
     */
    override fun show(): AlertDialog {
        return builder.show()
    }

    fun setMessage(message: CharSequence?) {
        builder.setMessage(message)
    }

    fun setTitle(title: CharSequence?) {
        builder.setTitle(title)
    }

}
