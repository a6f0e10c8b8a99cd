package com.telmezo.basic.view.karadialog

import android.app.Activity
import java.util.WeakHashMap

/**
 * Shows an activity's dialogs one at a time, highest priority first: each dismissal shows the next
 * one waiting. show(param) puts a dialog on screen at once, crowding out a showing one of lower
 * priority, which waits to be shown again.
 */
class KaraPriorityDialogManager private constructor() {

    private val waiting = mutableListOf<KaraDialogParam>()
    private var current: KaraDialogParam? = null

    fun add(param: KaraDialogParam) {
        if (param !in waiting) {
            waiting.add(param)
        }
    }

    /** Adds [dialog] at the default priority and shows the next dialog. */
    fun addDialog(dialog: KaraDialog) {
        add(KaraDialogParam.Builder().dialog(dialog).build())
        show()
    }

    /** Shows the waiting dialog of highest priority, unless one is showing. */
    fun show() {
        if (current != null) {
            return
        }
        while (true) {
            val next = waiting.maxByOrNull { it.priority } ?: return
            waiting.remove(next)
            if (display(next)) {
                return
            }
        }
    }

    /** Shows [param] now; a showing dialog of lower priority is crowded out and waits. */
    fun show(param: KaraDialogParam) {
        val showing = current
        if (showing === param) {
            return
        }
        if (showing != null) {
            if (showing.priority > param.priority) {
                add(param)
                return
            }
            showing.crowdOut = true
            current = null
            dismiss(showing)
            add(showing)
        }
        waiting.remove(param)
        if (!display(param)) {
            show()
        }
    }

    private fun display(param: KaraDialogParam): Boolean {
        val dialog = param.dialog
        val custom = param.customDialog
        when {
            dialog != null -> {
                if (!dialog.isCanShow) {
                    return false
                }
                dialog.setOnDismissListener(OnDismissListener { onDismissed(param) })
                current = param
                param.crowdOut = false
                param.isShowing = true
                dialog.show()
            }
            custom != null -> {
                custom.setOnDismissListener { onDismissed(param) }
                current = param
                param.crowdOut = false
                param.isShowing = true
                custom.show()
            }
            else -> return false
        }
        return true
    }

    private fun dismiss(param: KaraDialogParam) {
        param.isShowing = false
        param.dialog?.dismiss(true)
        param.customDialog?.dismiss()
    }

    private fun onDismissed(param: KaraDialogParam) {
        param.isShowing = false
        if (current === param) {
            current = null
            show()
        }
    }

    companion object {
        private val managers = WeakHashMap<Activity, KaraPriorityDialogManager>()

        /** The manager of [activity]'s dialogs. */
        @JvmStatic
        fun getInstance(activity: Activity): KaraPriorityDialogManager =
            managers.getOrPut(activity) { KaraPriorityDialogManager() }
    }
}
