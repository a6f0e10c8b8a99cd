/*
 * Controls the status bar. It shows or hides the bar, sets light or dark bar content, and turns on
 * edge-to-edge immersive flags. It also works out heights for layout. reviseStatusBarHeight stores
 * the top window inset once the decor view attaches, and getStatusBarHeightSafe prefers that
 * stored value over UIUtils. Either value is capped by the ClientConfigManager maximum and raised
 * to at least 1.
 */
package com.telmezo.android.renvolix.utils

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.basic.utils.UIUtils

object KaraImmersionManager {
    /**
     * Int.MIN_VALUE means no inset has been stored yet. Any value of 0 or less makes
     * getStatusBarHeightSafe fall back to UIUtils.
     */
    private var immersionBarHeight = Int.MIN_VALUE

    fun Window.setStatusBarVisible(show: Boolean) {
        val windowInsetsController =
            WindowCompat.getInsetsController(this, decorView)
        if (show) {
            windowInsetsController.show(WindowInsetsCompat.Type.statusBars())
        } else {
            windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
        }
    }

    /** setStatusBarVisible in the plain form (window first); shows the bar unless told. */
    @JvmName("setStatusBarVisibleOf")
    fun setStatusBarVisible(window: Window, show: Boolean = true) = window.setStatusBarVisible(show)

    /**
     * A view that is not found, or any exception, falls through to the action bar height.
     */
    fun Activity.getViewHeight(@IdRes resId: Int): Int {
        return try {
            val v = window.findViewById<View>(resId)
            var height = getMeasuredOrActionBarHeight(v)
            height
        } catch (e: Exception) {
            var height = getMeasuredOrActionBarHeight(null)
            height
        }
    }

    /**
     * An unmeasured or null view has height 0 and uses the theme's actionBarSize in pixels. For
     * example, 56dp at density 3 gives 168.
     */
    fun Activity.getMeasuredOrActionBarHeight(targetView: View?): Int {
        var height: Int = targetView?.measuredHeight ?: 0
        if (height == 0) {
            val tv = TypedValue()
            theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)
            height =
                TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
        }
        return height
    }

    /** getStatusBarHeightSafe under the name the song detail page calls. */
    fun getStatusBarHeight(context: Context): Int = getStatusBarHeightSafe(context)

    /** The extra top height under the status bar: the view's measured height, else the action bar's. */
    fun getExtraTopHeight(activity: Activity, view: View?): Int = activity.getMeasuredOrActionBarHeight(view)

    /**
     * The order of checks matters. A stored height of MIN_VALUE, with UIUtils returning 0, passes
     * the cap and is then raised to 1. The cap is applied before the floor, so a cap of 0 or less
     * still ends at 1.
     */
    fun getStatusBarHeightSafe(context: Context): Int {
        var barHeight = immersionBarHeight
        if (barHeight <= 0) {
            barHeight =
                UIUtils.getStatusBarHeight(context)
        }
        if (barHeight > ClientConfigManager.getImmersionBarSafeMaxHeight(context)) {
            barHeight = ClientConfigManager.getImmersionBarSafeMaxHeight(context)
            AppLog.logValueEvent(
                "app_buginfo",
                "fix_immersion_bar_height_with_safe_height_2",
                barHeight.toString()
            )
        }
        if (barHeight <= 0) {
            barHeight = 1
            AppLog.logValueEvent(
                "app_buginfo", "fix_immersion_bar_height_with_min_height_2",
                barHeight.toString()
            )
        }
        return barHeight
    }

    /**
     * Only registers a listener while nothing is stored. A zero inset stores nothing, so a later
     * call registers again.
     */
    fun reviseStatusBarHeight(window: Window) {
        if (immersionBarHeight != Int.MIN_VALUE) {
            return
        }
        window.decorView.addOnAttachStateChangeListener(
            object :
                View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    val heightInInset =
                        window.decorView.rootWindowInsets.systemWindowInsetTop
                    if (heightInInset != 0) {
                        immersionBarHeight = heightInInset
                    }
                    AppLog.logValueEvent(
                        "app_buginfo",
                        "immersion_bar_height",
                        immersionBarHeight.toString()
                    )
                    // An inset larger than the configured maximum is replaced by that maximum and
                    // logged.
                    if (immersionBarHeight > ClientConfigManager.getImmersionBarSafeMaxHeight(
                            v.context
                        )
                    ) {
                        immersionBarHeight =
                            ClientConfigManager.getImmersionBarSafeMaxHeight(v.context)
                        AppLog.logValueEvent(
                            "app_buginfo",
                            "fix_immersion_bar_height_with_safe_height",
                            immersionBarHeight.toString()
                        )
                    }
                    // Removing itself makes each registration run its work on one attach only.
                    window.decorView.removeOnAttachStateChangeListener(this)
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
    }

    /**
     * isLight set to true asks for dark bar content on a light bar. By default that holds outside
     * night mode. A null window does nothing.
     */
    fun setLightStatusBar(window: Window?, isLight: Boolean = !ThemeManager.isNightMode()) {
        window?.let {
            val controller = WindowCompat.getInsetsController(it, it.decorView)
            controller.isAppearanceLightStatusBars = isLight
        }
    }

    /**
     * The layout flags let content draw under a transparent status bar.
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to apply, and the translucent
     * flag is cleared so it does not override that color.
     */
    fun setImmersiveStatusBar(context: Context, window: Window) {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = context.resources.getColor(android.R.color.transparent)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
}
