package com.ixnenex.karagame.common.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/** The status bar of the game's screens (drawn over by their content) and dp sizes. */
object StatusBarUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Float = dpToPx(context, dp.toFloat()).toFloat()

    /** A transparent status bar with the content laid out under it. */
    @JvmStatic
    fun setStatusBarTransparent(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    @JvmStatic
    fun setStatusBar(activity: Activity) = setStatusBarTransparent(activity)

    @JvmStatic
    fun setTranslucent(activity: Activity) = setStatusBarTransparent(activity)

    @JvmStatic
    fun init(activity: Activity) = setStatusBarTransparent(activity)

    /** No status bar at all, as the game room shows. */
    @JvmStatic
    fun setFullScreen(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
