package com.telmezo.android.renvolix.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.TextView

/*
 * Small view and context helpers under the names other files import from this package.
 */

/** Shows the view and raises its alpha to 1 over duration ms. */
fun View.fadeIn(duration: Long = 300L) {
    animate().cancel()
    if (visibility != View.VISIBLE) {
        alpha = 0f
        visibility = View.VISIBLE
    }
    animate().alpha(1f).setDuration(duration).start()
}

/** Lowers the view's alpha to 0 over duration ms, then hides it (GONE). */
fun View.fadeOut(duration: Long = 300L) {
    animate().cancel()
    animate().alpha(0f).setDuration(duration).withEndAction { visibility = View.GONE }.start()
}

/** Puts text on the clipboard as plain text. */
fun Context.copyToClipboard(text: String?) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
    clipboard.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
}

/** A count badge: hidden at 0 or below, "99+" above 99. */
fun TextView.setBadgeCount(count: Int) {
    if (count <= 0) {
        visibility = View.GONE
        return
    }
    visibility = View.VISIBLE
    text = if (count > 99) "99+" else count.toString()
}

/** The activity this context is or wraps, or null. */
fun Context.asActivity(): Activity? {
    var ctx: Context? = this
    while (ctx is ContextWrapper) {
        if (ctx is Activity) return ctx
        ctx = ctx.baseContext
    }
    return null
}

val Context.activity: Activity?
    get() = asActivity()

/** A click listener that ignores clicks within intervalMs of the last one it passed on. */
fun View.setOnDebouncedClickListener(intervalMs: Long = 500L, action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClick >= intervalMs) {
            lastClick = now
            action(it)
        }
    }
}

/** dp in pixels for this context's density. */
fun Context.dpWithContext(dp: Int): Float = dp * resources.displayMetrics.density

fun View.isVisibleView(): Boolean = visibility == View.VISIBLE

fun View.setLayoutHeight(height: Int) {
    val lp = layoutParams ?: return
    lp.height = height
    layoutParams = lp
}

fun View.setLayoutWidth(width: Int) {
    val lp = layoutParams ?: return
    lp.width = width
    layoutParams = lp
}

/** This many dp in pixels, as a Float. */
fun Int.dp2pxF(): Float = dpIntToPxInt().toFloat()

/** Shows the view sliding down from above its place while fading in. */
fun View.animateIn(duration: Long = 300L) {
    animate().cancel()
    visibility = View.VISIBLE
    alpha = 0f
    translationY = -height.toFloat().coerceAtLeast(1f)
    animate().alpha(1f).translationY(0f).setDuration(duration).start()
}

/** Slides the view up out of its place while fading out, then hides it (GONE). */
fun View.animateOut(duration: Long = 300L) {
    animate().cancel()
    animate().alpha(0f).translationY(-height.toFloat()).setDuration(duration)
        .withEndAction {
            visibility = View.GONE
            translationY = 0f
        }.start()
}

/**
 * The first and last visible adapter positions of a linear or grid (or staggered) list, as
 * [first, last]; empty for other layouts or when nothing is visible.
 */
fun androidx.recyclerview.widget.RecyclerView.LayoutManager.findVisiblePositions(): IntArray = when (this) {
    is androidx.recyclerview.widget.LinearLayoutManager -> {
        val first = findFirstVisibleItemPosition()
        val last = findLastVisibleItemPosition()
        if (first < 0 || last < 0) IntArray(0) else intArrayOf(first, last)
    }
    is androidx.recyclerview.widget.StaggeredGridLayoutManager -> {
        val first = findFirstVisibleItemPositions(null).filter { it >= 0 }.minOrNull()
        val last = findLastVisibleItemPositions(null).filter { it >= 0 }.maxOrNull()
        if (first == null || last == null) IntArray(0) else intArrayOf(first, last)
    }
    else -> IntArray(0)
}

/**
 * The adapter positions of the visible items; with completely, only those fully shown.
 */
fun androidx.recyclerview.widget.RecyclerView.visibleItemPositions(completely: Boolean = false): List<Int> {
    val lm = layoutManager as? androidx.recyclerview.widget.LinearLayoutManager ?: return emptyList()
    val first = if (completely) lm.findFirstCompletelyVisibleItemPosition() else lm.findFirstVisibleItemPosition()
    val last = if (completely) lm.findLastCompletelyVisibleItemPosition() else lm.findLastVisibleItemPosition()
    if (first < 0 || last < first) return emptyList()
    return (first..last).toList()
}
