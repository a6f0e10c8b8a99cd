package com.telmezo.android.renvolix.utils

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import com.telmezo.android.renvolix.R
import java.lang.ref.WeakReference

/**
 * A loading dialog with a message (progress_dialog with a text line), for screens that show a
 * message while they wait: only the last dialog shown is tracked, weakly, for later updates of
 * its message and for dismissing it.
 */
object LoadingDialogManager {

    private var dialogRef: WeakReference<Dialog>? = null
    private var messageRef: WeakReference<TextView>? = null
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Builds (but doesn't show) the dialog over activity with message; onCancel runs when the user
     * cancels it with back.
     */
    fun showLoadingDialog(activity: Activity, message: String?, onCancel: (() -> Unit)? = null): Dialog {
        val dialog = Dialog(activity, R.style.Loading_Dialog).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.progress_dialog)
        }
        val messageView = TextView(activity).apply {
            text = message.orEmpty()
            gravity = Gravity.CENTER
        }
        (dialog.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ViewGroup)
            ?.addView(
                messageView,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            )
        dialog.setCancelable(onCancel != null)
        dialog.setOnCancelListener { onCancel?.invoke() }
        dialogRef = WeakReference(dialog)
        messageRef = WeakReference(messageView)
        return dialog
    }

    /** Changes the message of the dialog shown last, if it is still there. */
    fun updateMessage(message: String?) {
        messageRef?.get()?.text = message.orEmpty()
    }

    /** Dismisses the dialog shown last after delayMs, unless its activity is finishing by then. */
    fun dismissDelayed(delayMs: Long) {
        val dialog = dialogRef?.get() ?: return
        handler.postDelayed({
            val activity = dialog.context.findActivity() as? Activity
            if (dialog.isShowing && (activity == null || !activity.isFinishing)) {
                dialog.dismiss()
            }
        }, delayMs)
    }
}
