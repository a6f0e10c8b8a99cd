package com.telmezo.android.renvolix.common.karaemoji.keyboardListener

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches the soft keyboard of one window: a global-layout listener on its decor view compares the
 * visible frame with the root height and reports (isOpen, keyboardHeight) when either changes.
 * Each getInstance()/create() gives a new watcher, so every screen holds and unregisters its own.
 */
class KeyboardWatcher private constructor() {

    private var decorView: View? = null
    private var listener: ((isOpen: Boolean, keyboardHeight: Int) -> Unit)? = null
    private var isOpen = false

    /** Last height seen while the keyboard was open; kept after it closes. */
    private var keyboardHeight = 0

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { onLayoutChanged() }

    fun register(context: Context, decorView: View?, listener: (isOpen: Boolean, keyboardHeight: Int) -> Unit): KeyboardWatcher {
        unregister()
        this.decorView = decorView
        this.listener = listener
        decorView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        return this
    }

    fun unregister() {
        decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        decorView = null
    }

    fun release() {
        unregister()
        listener = null
    }

    /** (keyboard open now, keyboard height: the current one, or the last seen when closed). */
    fun getKeyboardState(activity: Activity, editText: View): Pair<Boolean, Int> {
        val view = activity.window?.decorView ?: editText.rootView
        val height = coveredHeight(view)
        val open = isKeyboardHeight(view, height)
        if (open) keyboardHeight = height
        return Pair(open, keyboardHeight)
    }

    private fun onLayoutChanged() {
        val view = decorView ?: return
        val height = coveredHeight(view)
        val open = isKeyboardHeight(view, height)
        if (open) {
            if (isOpen && height == keyboardHeight) return
            keyboardHeight = height
        } else if (!isOpen) {
            return
        }
        isOpen = open
        listener?.invoke(open, keyboardHeight)
    }

    /** Height of the window not covered by the visible frame (keyboard, navigation bar). */
    private fun coveredHeight(view: View): Int {
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        return (view.rootView.height - rect.bottom).coerceAtLeast(0)
    }

    // A navigation bar covers far less than a sixth of the window; a keyboard covers more.
    private fun isKeyboardHeight(view: View, height: Int): Boolean = height > view.rootView.height / 6

    companion object {
        fun getInstance(): KeyboardWatcher = KeyboardWatcher()

        fun create(): KeyboardWatcher = KeyboardWatcher()
    }
}
