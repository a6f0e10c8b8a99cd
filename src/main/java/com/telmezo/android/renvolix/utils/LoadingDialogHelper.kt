package com.telmezo.android.renvolix.utils

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity

/**
 * The loading dialogs as the sing, billing and avatar screens use them, over LoadingDialog.
 */
object LoadingDialogHelper {

    val instance: LoadingDialogHelper
        get() = this

    /**
     * A loading dialog with a message, not yet shown (the caller shows it); onCancel runs when
     * the user cancels it.
     */
    fun showDialog(context: Context, text: String?, onCancel: (() -> Unit)? = null): Dialog =
        Dialog(context, R.style.Loading_Dialog).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(TextView(context).apply { this.text = text })
            setCancelable(onCancel != null)
            setOnCancelListener { onCancel?.invoke() }
        }

    /** The plain loading dialog over the current activity, while a payment is pending. */
    fun showPending() = LoadingDialog.showSafely(KaraBaseActivity.currentActivity, cancelable = false)

    /** The data the loading waited for has arrived: the dialog closes. */
    fun refreshLoading() = LoadingDialog.dismissDialog()

    fun dismiss() = LoadingDialog.dismissDialog()
}
