/*
 * Pop-up queue entry that wraps a View, a Dialog or another object and turns start and end into
 * showing and hiding it, with a duration that KaraBaseFragment uses to schedule automatic removal.
 */
package com.telmezo.android.renvolix.common.baseview

import android.app.Dialog
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import androidx.core.widget.PopupWindowCompat

class PopViewTask(
    private val view: Any,
    private val popView: PopAnimationCallback?,
    private val autoDismiss: Boolean,
    private val displayDuration: Long
) : PopAnimationCallback {

    override fun getDuration(): Long {
        return if (autoDismiss) {
            // With autoDismiss, a displayDuration of 1500 gives 1500, while 0 falls back to
            // popView's duration, or to 5000 when popView is null; without autoDismiss the result
            // is -1, and no timer is scheduled.
            if (displayDuration > 0) displayDuration else popView?.getDuration() ?: 5000
        } else {
            -1
        }
    }

    override fun onPopEnd() {
        // popView's callbacks run only when view matches none of the listed types; a PopupWindow
        // or a Toast gets no action here.
        when (view) {
            is View -> {
                view.visibility = View.GONE
            }

            is PopupWindow -> {

            }

            is PopupWindowCompat -> {

            }

            is Toast -> {

            }

            is Dialog -> {
                view.dismiss()
            }

            else -> {
                popView?.onPopEnd()
            }
        }
    }

    override fun onPopStart() {
        when (view) {
            is View -> {
                // A View is shown by making it visible, and onPopEnd later hides it with GONE.
                view.visibility = View.VISIBLE
            }

            is PopupWindow -> {

            }

            is PopupWindowCompat -> {

            }

            is Toast -> {

            }

            is Dialog -> {
                view.show()
            }

            else -> {
                popView?.onPopStart()
            }
        }
    }
}
