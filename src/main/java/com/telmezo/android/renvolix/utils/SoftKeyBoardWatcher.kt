/*
 * Infers keyboard changes from the height of the window's visible frame, read on every global
 * layout of the activity's decor view. The first layout only records a baseline. Later layouts
 * compare the new height with that baseline and report only jumps larger than 80dp, moving the
 * baseline only when they report. The observer lambda keeps the watcher alive. Its listener can be
 * set only through Registrar.attach.
 */
package com.telmezo.android.renvolix.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import com.telmezo.android.renvolix.app.App
import com.telmezo.basic.image.picturelib.selector.tools.ScreenUtils

/**
 *  SoftKeyBoardWatcher 监听系统软键盘的弹出和隐藏
 */
class SoftKeyBoardWatcher(activity: Activity) {

    private var lastVisibleHeight = 0
    private var listener: SoftKeyBoardChangeListener? = null
    private var decorView: View? = null

    init {
        decorView = activity.window?.decorView
        registerLayoutListener()
    }

    private fun registerLayoutListener() {
        val vto = decorView?.viewTreeObserver
        vto?.addOnGlobalLayoutListener {
            onGlobalLayout()
        }
    }

    private fun onGlobalLayout() {
        val rect = Rect()
        decorView!!.getWindowVisibleDisplayFrame(rect)
        val visibleHeight = rect.height()
        // A zero baseline marks the first layout, which reports nothing.
        if (lastVisibleHeight == 0) {
            lastVisibleHeight = visibleHeight
            return
        }
        if (lastVisibleHeight == visibleHeight) {
            return
        }
        // Smaller changes leave the baseline untouched, so several small steps add up until their
        // total passes 80dp. For example, going from 2000 to 1200 reports 800 and makes 1200 the
        // new baseline.
        if (lastVisibleHeight - visibleHeight > ScreenUtils.dip2px(App.context2, 80f)) {
            //软键盘弹出
            listener?.apply {
                onKeyboardHidden(lastVisibleHeight - visibleHeight)
            }
            lastVisibleHeight = visibleHeight
            return
        } else if (visibleHeight - lastVisibleHeight > ScreenUtils.dip2px(App.context2, 80f)) {
            //软键盘收起
            listener?.apply {
                onKeyboardShown(visibleHeight - lastVisibleHeight)
            }
            lastVisibleHeight = visibleHeight
        }
    }

    private fun setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener: SoftKeyBoardChangeListener) {
        listener = onSoftKeyBoardChangeListener
    }

    interface SoftKeyBoardChangeListener {
        fun onKeyboardShown(height: Int)
        fun onKeyboardHidden(height: Int)
    }

    /**
     * attach builds a watcher that registers itself on creation; the caller keeps no reference to
     * it.
     */
    companion object Registrar {
        fun attach(activity: Activity, onSoftKeyBoardChangeListener: SoftKeyBoardChangeListener) {
            SoftKeyBoardWatcher(activity).setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener)
        }
    }
}
