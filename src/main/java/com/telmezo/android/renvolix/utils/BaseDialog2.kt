package com.telmezo.android.renvolix.utils

import androidx.lifecycle.LifecycleOwner

/** Hears that a queued dialog was dismissed. */
interface DismissListener {
    fun onDismiss()
}

/**
 * A dialog that DialogQueueManager shows in turn: show() shows it and hands over the listener that
 * must hear its dismissal. It returns false when the dialog could not be shown.
 */
abstract class BaseDialog2 {

    /** The owner whose destruction drops the dialog from the queue; null keeps it queued. */
    open val lifecycleOwner: LifecycleOwner?
        get() = null

    abstract fun addOnDismissListener(dismissListener: DismissListener): Boolean

    fun show(dismissListener: DismissListener): Boolean = addOnDismissListener(dismissListener)
}
