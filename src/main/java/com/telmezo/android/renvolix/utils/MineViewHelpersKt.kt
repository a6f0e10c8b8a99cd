@file:JvmName("MineViewHelpersKt")

package com.telmezo.android.renvolix.utils

import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/** The gender icon of the profile header: setGenderIcon under the name MineFragment calls. */
fun setTypeIcon(view: ImageView?, gender: Int?) = view.setGenderIcon(gender)

/** dp to px for a Float dp value (42f.dp2Px()). */
fun Float.dp2Px(): Float = dpFloatToPx()

/**
 * The app bar can no longer be dragged by touching it; it still scrolls with the content. The
 * behaviour is created when the coordinator has not attached one yet.
 */
fun AppBarLayout.disableAppBarDrag() {
    val params = layoutParams as? CoordinatorLayout.LayoutParams ?: return
    val behavior = params.behavior as? AppBarLayout.Behavior
        ?: AppBarLayout.Behavior().also { params.behavior = it }
    behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
    })
}

/** Fragment.dpToPx(value) with the fragment as first argument (dpToPx(this, 8f)). */
fun dpToPx(fragment: androidx.fragment.app.Fragment, dpValue: Float): Int = fragment.dpToPx(dpValue)
