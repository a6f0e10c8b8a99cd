/*
 * Helpers for soft-keyboard and touch handling on an activity's content view. Keyboard visibility
 * is inferred rather than queried: the root view height minus the height of the window's visible
 * frame is compared with a 100dp threshold. isKeyboardVisible does this once on demand, and the
 * listener from setVisibilityEventListener does it on every global layout. That listener reports
 * only changes, and callers keep the returned listener to pass to removeOnGlobalLayoutListener
 * later. A scroll check for EditText and a screen-position hit test are included too.
 */
package com.telmezo.basic.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.EditText

import util.AiGiftManager

class KeyboardUtils {
    companion object {

        /**
         * 尝试判断View是否可以垂直滚动
         *
         * @param editText EditText
         * @return 可以垂直滚动返回true，否则返回false
         */
        fun canVerticalScroll(editText: EditText): Boolean {
            val scrollY = editText.scrollY
            // With no layout yet, as before the first measure, the field counts as not scrollable.
            val layout = editText.layout ?: return false
            val scrollRange =
                layout.height - (editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom)
            // For example, a 500px layout in a 300px text area gives a range of 200, and the field
            // counts as scrollable when scrollY is above 0 or below 199. Shorter text gives a
            // negative range and false.
            return scrollRange != 0 && (scrollY > 0 || scrollY < scrollRange - 1)
        }

        /*
         * 单位转换
         */
        fun dp2px(context: Context, dp: Int): Int {
            // Adding 0.5 before truncating rounds positive values half up, so 100dp at density
            // 2.625 gives 263.
            return (getDensity(context) * dp + 0.5).toInt()
        }

        fun getDensity(context: Context): Float {
            return context.resources.displayMetrics.density
        }

        /**
         * Height gap, in dp, that the root-minus-visible-frame difference must exceed for the
         * keyboard to count as open.
         */
        val KEYBOARD_VISIBLE_THRESHOLD_DP = 100

        /**
         * 检查屏幕软键盘是否可见
         */
        fun isKeyboardVisible(activity: Activity?): Boolean {
            if (activity == null) {
                return false
            }
            val keyboardMinHeight: Int =
                AiGiftManager.round(dp2px(activity, KEYBOARD_VISIBLE_THRESHOLD_DP))
            val r = Rect()
            val contentView: View =
                activity.findViewById<View>(android.R.id.content) as ViewGroup
            //contentView就是根布局，这.getChildAt(0) 选的就是R.layout资源对应的布局，也就是跟你XML一样
            //XML可以设自己的根布局
            val decorInvisibleHeight: View = (contentView as ViewGroup).getChildAt(0)
            decorInvisibleHeight.getWindowVisibleDisplayFrame(r)
            if (decorInvisibleHeight.rootView.height - r.height() > keyboardMinHeight) {
                return true
            }
            return false
        }

        /**
         * 设置界面键盘显示/隐藏监听者。
         *
         * @param activity 页面参数，不可为空。
         * @param listener 自定义监听者，不可为空。
         */
        fun setVisibilityEventListener(
            activity: Activity?,
            listener: KeyboardVisibilityEventListener?
        ): OnGlobalLayoutListener {
            if (activity == null) {
                throw NullPointerException("Parameter:activity must not be null")
            }
            if (listener == null) {
                throw NullPointerException("Parameter:listener must not be null")
            }
            val contentView: View? = activity.findViewById<View>(android.R.id.content)
            // Observes the first child of the content view. When there is none, the listener is
            // still returned but never registered, and its callback would return at once.
            val activityRoot = (contentView as? ViewGroup)?.getChildAt(0)
            val mLayoutListener: OnGlobalLayoutListener = object : OnGlobalLayoutListener {
                private val r = Rect()
                private val visibleThreshold =
                    dp2px(
                        activity,
                        KEYBOARD_VISIBLE_THRESHOLD_DP
                    )
                // Starts as closed, so a keyboard already open at registration is reported on the
                // first layout pass, and a closed one is not.
                private var wasOpened = false
                override fun onGlobalLayout() {
                    if (activityRoot == null) {
                        return
                    }
                    // 应用可以显示的区域。此处包括应用占用的区域，以及ActionBar和状态栏，但不含设备底部的虚拟按键。
                    activityRoot.getWindowVisibleDisplayFrame(r)
                    val heightDiff: Int = activityRoot.rootView.height - r.height()
                    // For example, a 2400px root with a 1500px visible frame gives 900, which
                    // exceeds 263 (100dp at density 2.625), so isOpen is true.
                    val isOpen = heightDiff > visibleThreshold
                    if (isOpen == wasOpened) {
                        // 状态没有改变
                        return
                    }
                    wasOpened = isOpen
                    // The listener receives the whole height gap, not the gap minus the threshold.
                    val keyboardHeight = heightDiff
                    // Returning true from the callback unregisters this listener, making it
                    // one-shot; returning false keeps it running.
                    if (listener.onVisibilityChanged(isOpen, keyboardHeight)) {
                        activityRoot.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            }
            if (activityRoot != null) {
                activityRoot.viewTreeObserver.addOnGlobalLayoutListener(
                    mLayoutListener
                )
            }
            // Returned even when it was not registered, so the caller can always pass it to
            // removeOnGlobalLayoutListener.
            return mLayoutListener
        }

        /**
         * 移除
         */
        fun removeOnGlobalLayoutListener(
            activity: Activity?,
            listener: OnGlobalLayoutListener?
        ) {
            if (activity == null) {
                throw NullPointerException("Parameter activity must not be null")
            }
            if (listener == null) {
                throw NullPointerException("Parameter listener must not be null")
            }
            val contentView: View? = activity.findViewById<View>(android.R.id.content)
            val activityRoot = (contentView as? ViewGroup)?.getChildAt(0)
            // Does nothing when the content view has no first child or when the listener was never
            // added.
            activityRoot?.viewTreeObserver?.removeOnGlobalLayoutListener(
                listener
            )
        }

        /**
         * 判断触点是否在某个View的范围内
         */
        fun touchPointInViewRange(
            view: View,
            ev: MotionEvent
        ): Boolean {
            val viewLocation = IntArray(2)
            view.getLocationOnScreen(viewLocation)
            val x = viewLocation[0]
            val y = viewLocation[1]
            // ev.x and ev.y are compared directly with the view's screen position, so they are
            // treated as screen coordinates. Edges count as inside: a view at (100, 200) that is
            // 50px wide accepts x from 100 to 150.
            return !(ev.x < x || ev.x > x + view.width || ev.y < y || ev.y > y + view.height)
        }
    }

    /**
     * 自定义的一个监听者。
     */
    interface KeyboardVisibilityEventListener {
        /**
         * Return true to have the listener removed after this call; false keeps it receiving
         * changes.
         */
        fun onVisibilityChanged(isOpen: Boolean, heightDiff: Int): Boolean
    }
}
