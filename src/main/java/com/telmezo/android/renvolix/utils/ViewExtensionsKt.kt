package com.telmezo.android.renvolix.utils

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * Each helper is called both as an extension and with the view as first argument, so each has a
 * plain form under its own JVM name. A null view is left alone.
 */
fun View?.setGone() {
    this?.visibility = View.GONE
}

@JvmName("setGoneOf")
fun setGone(view: View?) = view.setGone()

/**
 * No argument shows the view; false hides it as GONE, like setVisibleOrGone.
 */
fun View?.setVisible(isVisible: Boolean = true) {
    this?.visibility = if (isVisible) View.VISIBLE else View.GONE
}

@JvmName("setVisibleOf")
fun setVisible(view: View?) = view.setVisible()

fun View?.setInvisible() {
    this?.visibility = View.INVISIBLE
}

@JvmName("setInvisibleOf")
fun setInvisible(view: View?) = view.setInvisible()

fun View?.setVisibleOrGone(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}

@JvmName("setVisibleOrGoneOf")
fun setVisibleOrGone(view: View?, visible: Boolean) = view.setVisibleOrGone(visible)

fun View?.setVisibleOrInvisible(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

@JvmName("setVisibleOrInvisibleOf")
fun setVisibleOrInvisible(view: View?, visible: Boolean) = view.setVisibleOrInvisible(visible)

fun View?.visible() = setVisible()

/** True while the view is VISIBLE; a null view is not. */
fun View?.isVisible(): Boolean = this?.visibility == View.VISIBLE

val View.isVisible: Boolean
    @JvmName("isVisibleProperty") get() = visibility == View.VISIBLE

@JvmName("isVisibleOf")
fun isVisible(view: View?): Boolean = view.isVisible()

fun View?.gone() = setGone()

@JvmName("findActivityOf")
fun Context?.findActivity(): Activity? = this?.let { findActivity(it) }

fun View.findActivityOfView(): Activity? = findActivity(context)

@JvmName("findActivityOfViewOf")
fun findActivityOfView(view: View): Activity? = view.findActivityOfView()

/**
 * A null context counts as destroyed. A context with no activity behind it counts as alive.
 */
fun Context?.isActivityDestroyed(): Boolean {
    if (this == null) return true
    val activity = findActivity(this) ?: return false
    return activity.isFinishing || activity.isDestroyed
}

@JvmName("isActivityDestroyedOf")
fun isActivityDestroyed(context: Context?): Boolean = context.isActivityDestroyed()

val Activity.isActivityDestroyed: Boolean
    get() = isActivityDestroyed()

/**
 * Reports the adapter positions that come into view once the list settles. Without shouldRepeat
 * a position is reported once until the adapter's data changes; with it, again each time it comes
 * back into view. The listener is removed when the lifecycle owner is destroyed.
 */
fun RecyclerView.addViewImpressionCallback(callback: (List<Int>) -> Unit) =
    addViewImpressionCallback(callback, false)

fun RecyclerView.addViewImpressionCallback(
    callback: (List<Int>) -> Unit,
    shouldRepeat: Boolean = false,
    adapter: RecyclerView.Adapter<*>? = null,
    lifecycleOwner: LifecycleOwner? = null
) {
    val listener = object : ImpressionListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The first layout also calls onScrolled, which gives the first report.
            if (isFirstVisible) {
                isFirstVisible = false
                report(recyclerView)
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                report(recyclerView)
            }
        }

        private fun report(recyclerView: RecyclerView) {
            newList.clear()
            for (i in 0 until recyclerView.childCount) {
                val position = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i))
                if (position != RecyclerView.NO_POSITION) newList.add(position)
            }
            newList.sort()
            callbackList.clear()
            callbackList.addAll(newList.filter { it !in lastImpressionList })
            if (shouldRepeat) lastImpressionList.clear()
            lastImpressionList.addAll(if (shouldRepeat) newList else callbackList)
            if (callbackList.isNotEmpty()) callback(callbackList.toList())
        }
    }
    addOnScrollListener(listener)
    val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            listener.clear()
        }
    }
    adapter?.registerAdapterDataObserver(observer)
    lifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            removeOnScrollListener(listener)
            adapter?.unregisterAdapterDataObserver(observer)
        }
    })
}
