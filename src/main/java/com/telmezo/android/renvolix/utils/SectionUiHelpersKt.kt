package com.telmezo.android.renvolix.utils

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.widget.EmptyView
import retrofit2.Response

/**
 * Small helpers that the ktv, search, discover, desire-wall and game-panel screens import from
 * utils: unit conversions, list-state handling, corner radii and the gift-count animators.
 */

/** This many dp in whole pixels, e.g. 12.dpInt() is 36 on a density-3 screen. */
fun Int.dpInt(): Int = dpIntToPxInt()

/** This many dp in whole pixels (14f.toPxInt). */
val Float.toPxInt: Int
    get() = dpFloatToPxInt()

/** sp in pixels, with this context's font scale. */
fun Context.sp2px(spValue: Float): Float = spToPxWithContext(this, spValue)

/** The FragmentActivity this context belongs to, or null. */
fun Context?.fragmentActivityOf(): FragmentActivity? = ActivityUtils.findFragmentActivity(this)

/** Visible when visible, otherwise invisible (keeps its space). */
fun View?.visibleOrInvisible(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * Stops the refresh and load-more spinners; when the list is empty the empty view shows its empty
 * state with the retry listener, otherwise it is hidden.
 */
fun finishLoadAndShowEmpty(
    list: Collection<*>?,
    refreshLayout: SmartRefreshLayout?,
    emptyView: EmptyView?,
    onRetryListener: View.OnClickListener?
) {
    refreshLayout?.finishRefresh()
    refreshLayout?.finishLoadMore()
    if (list.isNullOrEmpty()) {
        emptyView?.loadEmpty(onRetryListener)
    } else {
        emptyView?.loadComplete()
    }
}

/**
 * GradientDrawable corner radii in its order (top-left, top-right, bottom-right, bottom-left),
 * each corner with equal x and y radius.
 */
fun buildCornerRadii(topLeft: Number, topRight: Number, bottomRight: Number, bottomLeft: Number): FloatArray {
    val tl = topLeft.toFloat()
    val tr = topRight.toFloat()
    val br = bottomRight.toFloat()
    val bl = bottomLeft.toFloat()
    return floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
}

/** unwrapHttpResponse with the response first: success gets the data, fail the error. */
suspend fun <T> wrapNetworkCall(
    response: Response<HttpResponse<T>>,
    success: (T) -> Unit,
    fail: (Throwable) -> Unit
) = response.unwrapHttpResponse(success, fail)

/** Fades the view in and out again once (the gift-count label's pop). */
fun View.createAlphaPulseAnimator(duration: Long = 1000L): ValueAnimator =
    ValueAnimator.ofFloat(0f, 1f, 1f, 0f).apply {
        this.duration = duration
        addUpdateListener { alpha = it.animatedValue as Float }
    }

/** Floats the view up by distance pixels from where it rests, then puts it back at the end. */
fun View.createTranslateYAnimator(distance: Float, duration: Long = 1000L): ValueAnimator =
    ValueAnimator.ofFloat(0f, -distance).apply {
        this.duration = duration
        addUpdateListener { translationY = it.animatedValue as Float }
        addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                translationY = 0f
            }
        })
    }

/** Shrinks the view to minScale and back once (a press-like bounce). */
fun View.createScaleAnimator(minScale: Float, duration: Long = 400L): ValueAnimator =
    ValueAnimator.ofFloat(1f, minScale, 1f).apply {
        this.duration = duration
        addUpdateListener {
            val s = it.animatedValue as Float
            scaleX = s
            scaleY = s
        }
    }

/** Posts the value to the UnPeekLiveData only when it differs from the current one. */
fun <T> UnPeekLiveData<T>.postUnPeekValueIfChanged(newValue: T) = postFilterSameValue(newValue)

/** The FragmentActivity this context belongs to, or null (context.getActivity()). */
@JvmName("getActivityOf")
fun Context?.getActivity(): FragmentActivity? = ActivityUtils.findFragmentActivity(this)

/** The FragmentActivity the context belongs to, or null (getActivity(context)). */
fun getActivity(context: Context?): FragmentActivity? = ActivityUtils.findFragmentActivity(context)

/**
 * Puts a screen's content fragment into the activity's container (addFragment(this, fragment,
 * R.id.x) in an activity): no slide animation, and kept off the back stack unless asked.
 */
fun addFragment(
    activity: FragmentActivity,
    fragment: Fragment,
    containerViewId: Int,
    addToBack: Boolean = false,
    tag: String? = null
) = activity.addFragment(fragment, containerViewId, addToBack, tag, animate = false)

/** The text's <em> spans in the given colour resource, parsed as html (toColoredHtmlTextStyled). */
fun coloredText(text: String?, colorRes: Int): CharSequence = toColoredHtmlTextStyled(text, colorRes)

fun colorText(text: String?, colorRes: Int): CharSequence = toColoredHtmlTextStyled(text, colorRes)

/**
 * Runs block once, the next time the adapter reports a full data change (notifyDataSetChanged),
 * then stops listening.
 */
fun RecyclerView.Adapter<*>.runOnNextDataChanged(block: () -> Unit) {
    registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            unregisterAdapterDataObserver(this)
            block()
        }
    })
}

/** The server colour in the form Color.parseColor reads (normalizeColor: "#RRGGBBAA" -> "#AARRGGBB"). */
fun String.normalizedColorPattern(): String = normalizeColor()

/** launchCoroutineIn(scope, block) with the scope as receiver: viewModelScope.launchCoroutineIn { }. */
fun kotlinx.coroutines.CoroutineScope.launchCoroutineIn(
    block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit
): kotlinx.coroutines.Job = launchCoroutineIn(this, block)

/** The Int? state checks in the call form with the value as argument: isCodeZero(state). */
fun isCodeZero(value: Int?): Boolean = value.isCodeZero()

fun isCodeOne(value: Int?): Boolean = value.isCodeOne()

fun isValueTwo(value: Int?): Boolean = value.isValueTwo()

fun isOneOrTwo(value: Int?): Boolean = value.isOneOrTwo()

fun isTypeOne(value: Int?): Boolean = value.isTypeOne()

/** setGenderIcon / setLayoutSize with the view as first argument. */
fun setGenderIcon(view: android.widget.ImageView?, gender: Int?) = view.setGenderIcon(gender)

fun setLayoutSize(view: View, width: Int?, height: Int?) = view.setLayoutSize(width, height)

/** formatTimestamp(seconds, pattern) with the seconds as receiver: ts.formatTimestamp("MM.dd"). */
fun Long.formatTimestamp(pattern: String = "MM-dd"): String = formatTimestamp(this, pattern)

/** Seconds as H:MM, receiver form of [formatHourMinute] (billing countdown text). */
fun Long.formatHourMinute(): String? = formatHourMinute(this)

/** A band tag "<em>title</em> content": the emphasised title ([NumberUtils.bandTitle]). */
fun String.formatBandTitle(): String = NumberUtils.bandTitle(this)

/** A band tag "<em>title</em> content": the text after the emphasis ([NumberUtils.bandContent]). */
fun String.formatBandContent(): String = NumberUtils.bandContent(this)

/** Receiver form of [formatCountWithSuffix] (12345 gives "12.3K"). */
fun Int.formatCountWithSuffix(): String = formatCountWithSuffix(this)
