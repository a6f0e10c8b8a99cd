/*
 * Gathers small Android helpers: null-tolerant Int comparisons, delivery of LiveData values and
 * callbacks on the main thread, edits to layout params and margins, click throttling and text
 * styling. The main-thread helpers share one pattern: they run inline when ActivityUtils reports
 * the main thread, and otherwise post to ServiceExecutors.mainHandler. Click throttling keeps its
 * only state in each view's R.id.click_time tag, so every view throttles on its own. Several
 * functions are aliases that forward to another helper here.
 */
package com.telmezo.android.renvolix.utils

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.match.MatchState
import com.telmezo.android.renvolix.section.debug.DebugTool
import app.executor.ServiceExecutors

/**
 * Runs the callback synchronously only when App.isFlagEnabled() returns true; runUnlessAppFlag
 * below is its exact complement.
 */
fun runIfAppFlag(callback: () -> Unit) {
    if (App.isFlagEnabled()) {
        callback()
    }
}

/**
 * A null receiver equals no number, so this check and the single-value checks below return false
 * for null; for example, null.isOneOrThree() is false.
 */
fun Int?.isOneOrThree(): Boolean = this == 1 || this == 3

fun Int?.isValueOne(): Boolean {
    return this == 1
}

fun Int?.isCodeOne(): Boolean {
    return this == 1
}

fun Int?.isStateOne(): Boolean {
    return this == 1
}

fun Int?.isValueTwo(): Boolean {
    return this == 2
}

fun Int?.isValueThree(): Boolean {
    return this == 3
}

fun Int?.isCodeTwo(): Boolean {
    return this == 2
}

fun Int?.isCodeThree(): Boolean {
    return this == 3
}

fun Int?.isTypeOne(): Boolean {
    return this == 1
}

fun Int?.isModeOne(): Boolean {
    return this == 1
}

fun Int?.isStatusOne(): Boolean {
    return this == 1
}

fun Int?.isValueZero(): Boolean {

    return this == 0
}

fun Int?.isCodeZero(): Boolean {
    return this == 0
}

fun Int?.isTypeZero(): Boolean {
    return this == 0
}

fun Int?.isStateZero(): Boolean {
    return this == 0
}

fun Int?.isModeZero(): Boolean {
    return this == 0
}

/**
 * Only the Prepare, MatchStart and MatchSuccess variants count as matching; every other MatchState
 * gives false.
 */
fun MatchState.isMatchingState(): Boolean {
    return this is MatchState.Prepare || this is MatchState.MatchStart || this is MatchState.MatchSuccess
}

inline fun runUnlessAppFlag(callback: () -> Unit) {
    if (!App.isFlagEnabled()) {
        callback()
    }
}

/**
 * Unlike the positive checks, null yields true here, because null differs from both 1 and 3.
 */
fun Int?.isNotOneOrThree(): Boolean {
    return this != 1 && this != 3
}

fun Int?.isLevelZero(): Boolean {
    return this == 0
}

fun Int?.isLevelOne(): Boolean {
    return this == 1
}

/**
 * On the main thread the value is set at once, so observers see it before this returns. From
 * another thread it is posted to the main handler and applied later, in post order. postMain below
 * behaves the same way.
 */
fun <T> MutableLiveData<T>.nPostValue(newValue: T) {
    if (ActivityUtils.isMainThread()) {
        value = newValue
    } else {
        ServiceExecutors.mainHandler.post { value = newValue }
    }
}

/**
 * Each element is replaced by its copy() result, so the returned list and its items can be changed
 * without touching the receiver's list or objects.
 */
fun List<RoomUser>.copyRoomUsers(): MutableList<RoomUser> {
    val newList = mutableListOf<RoomUser>()
    for (user in this) {
        newList.add(user.copy())
    }
    return newList
}

/**
 * Counts above 99 show "• • •" at size 6 only when ellipsize is exactly true; with false or null
 * they show "99+" at size 9. For example, 150 with null shows "99+". Zero or a negative count
 * hides the view.
 */
@SuppressLint("SetTextI18n")
fun TextView.setBadgeNumber(badgeNumber: Int, ellipsize: Boolean?) {
    val actualTextSize: Float
    if (badgeNumber > 0) {
        visible()
        if (badgeNumber > 99) {
            if (ellipsize == true) {
                text = "• • •"
                actualTextSize = 6.0f
            } else {
                text = "99+"
                actualTextSize = 9.0f
            }
        } else {
            text = "$badgeNumber"
            actualTextSize = 9.0f
        }
        if (textSize != actualTextSize) {
            setTextSize(actualTextSize)
        }
    } else {
        gone()
    }
}

fun Int?.isLevelTwo(): Boolean {
    return this == 2
}

/**
 * Delegates to isLevelOne and isCodeTwo, so it is true only for 1 or 2, and false for null.
 */
fun Int?.isOneOrTwo(): Boolean = isLevelOne() || isCodeTwo()

fun Int?.intOrDefault(defaultValue: Int): Int {
    return this ?: defaultValue
}

fun <T : Any> T?.firstNonNull(fallback: T): T {
    return this ?: fallback
}

fun <T, B> toPair(first: T, end: B) = Pair(first, end)

fun <A, B, E> toTriple(first: A, b: B, end: E) = Triple(first, b, end)

inline fun <T, R> ifBothNotNull(first: T?, second: R?, callback: (T, R) -> Unit) {
    if (first != null && second != null) {
        callback(first, second)
    }
}

/**
 * Equality is checked twice, on the calling thread and again inside the posted block, because an
 * earlier post may have changed value before this one runs. For example, with value 5 and two
 * background calls with 6, the first sets 6 and the second sees 6 and does nothing.
 */
fun <T> MutableLiveData<T>.postFilterSameValue(newValue: T) {
    if (value == newValue) return
    if (ActivityUtils.isMainThread()) {
        value = newValue
    } else {
        ServiceExecutors.mainHandler.post {
            if (value == newValue) return@post
            value = newValue
        }
    }
}

fun <T> UnPeekLiveData<T>.postFilterSameValue(newValue: T) {
    if (value == newValue) return
    if (ActivityUtils.isMainThread()) {
        value = newValue
    } else {
        ServiceExecutors.mainHandler.post {
            if (value == newValue) return@post
            value = newValue
        }
    }
}

/**
 * The main-thread test does not depend on which looper this handler uses: a caller on the main
 * thread runs inline, and any other caller is posted to this handler.
 */
fun Handler.runOnHandler(callback: () -> Unit) {
    if (ActivityUtils.isMainThread()) {
        callback()
    } else {
        post { callback() }
    }
}

fun <T> MutableLiveData<T>.postMain(newValue: T) {
    if (ActivityUtils.isMainThread()) {
        value = newValue
    } else {
        ServiceExecutors.mainHandler.post { value = newValue }
    }
}

fun <T> UnPeekLiveData<T>.postMain(newValue: T) {
    if (ActivityUtils.isMainThread()) {
        value = newValue
    } else {
        ServiceExecutors.mainHandler.post { value = newValue }
    }
}

/**
 * Same run-inline-or-post rule as the LiveData helpers, applied to any code.
 */
fun runOnMainThread(callback: () -> Unit) {
    if (ActivityUtils.isMainThread()) {
        callback()
    } else {
        ServiceExecutors.mainHandler.post { callback() }
    }
}


fun TextView.setTextSizeByAvatar(isAvatar: Boolean) {
    var textSize = 16.0f
    if (isAvatar) {
        textSize = 14.0f
    }
    setTextSize(textSize)
}

/**
 * A null, destroyed or finishing activity all count as not alive.
 */
fun isActivityAlive(activity: Activity?): Boolean {
    return activity != null && !activity.isDestroyed && !activity.isFinishing
}

/**
 * Both margins are in dp. An avatar view gets text size 14 and a 6dp top margin, and any other
 * view gets size 16 and 10dp.
 */
fun TextView.applyAvatarStyle(
    isAvatar: Boolean,
    newTopMargin: Int = 6,
    oldTopMargin: Int = 10
) {
    setTextSizeByAvatar(isAvatar)
    applyAvatarMargin(isAvatar, newTopMargin, oldTopMargin)
}

fun View.applyAvatarMargin(
    isAvatar: Boolean,
    newTopMargin: Int = 6,
    oldTopMargin: Int = 10
) {
    val margin =
        if (isAvatar) DisplayUtils.dpIntToPx(newTopMargin) else DisplayUtils.dpIntToPx(oldTopMargin)
    val marginInt = margin.toInt()
    // Only ConstraintLayout, FrameLayout and LinearLayout params are handled; any other params
    // type leaves the margin unchanged. The left, right and bottom margins are reset to 0.
    val layoutParamsCache = layoutParams
    if (layoutParamsCache is ConstraintLayout.LayoutParams) {
        setConstraintMargins(0, marginInt, 0, 0)
    } else if (layoutParamsCache is FrameLayout.LayoutParams) {
        setFrameMargins(0, marginInt, 0, 0)
    } else if (layoutParamsCache is LinearLayout.LayoutParams) {
        setLinearMargins(0, marginInt, 0, 0)
    }
}

/**
 * The cast throws ClassCastException for any other params type. Assigning the params back makes
 * the view request a new layout, which the setters below rely on as well.
 */
fun View.setConstraintMargins(left: Int, top: Int, right: Int, bottom: Int) {
    val layoutParams = layoutParams
    (layoutParams as ConstraintLayout.LayoutParams).apply {
        setMargins(left, top, right, bottom)
        this@setConstraintMargins.layoutParams = this
    }
}

fun View.setFrameMargins(left: Int, top: Int, right: Int, bottom: Int) {
    val layoutParams = layoutParams
    (layoutParams as FrameLayout.LayoutParams).apply {
        setMargins(left, top, right, bottom)
        this@setFrameMargins.layoutParams = this
    }
}

fun View.setLinearMargins(left: Int, top: Int, right: Int, bottom: Int) {
    val layoutParams = layoutParams
    (layoutParams as LinearLayout.LayoutParams).apply {
        setMargins(left, top, right, bottom)
        this@setLinearMargins.layoutParams = this
    }
}

/**
 * A null argument leaves that dimension as it was; the params are assigned back so the change
 * takes effect.
 */
fun View.setLayoutSize(width: Int?, height: Int?) {
    val layoutParams = layoutParams
    width?.let { layoutParams.width = it }
    height?.let { layoutParams.height = it }
    this.layoutParams = layoutParams
}

fun View.setViewSize(widthParam: Int, heightParam: Int) {
    val layoutParams = layoutParams
    layoutParams.width = widthParam
    layoutParams.height = heightParam
    this.layoutParams = layoutParams
}

// Without a width the view takes its parent's full width.
fun View.setViewWidth(widthParam: Int = android.view.ViewGroup.LayoutParams.MATCH_PARENT) {
    val layoutParams = layoutParams
    layoutParams.width = widthParam
    this.layoutParams = layoutParams
}

fun View.setViewHeight(heightParam: Int) {
    val layoutParams = layoutParams
    layoutParams.height = heightParam
    this.layoutParams = layoutParams
}

/**
 * Wrapped contexts are unwrapped first, and a context with no Activity behind it gives false.
 */
fun isLiveRoomContext(context: Context): Boolean {
    return findActivity(context)?.let {
        it is LiveRoomActivity || it is LiveActivity
    } == true
}

/**
 * Follows the baseContext chain until an Activity appears. It returns null once it reaches a
 * context that is not a ContextWrapper.
 */
fun findActivity(context: Context): Activity? {
    var ctx = context
    while (ctx is ContextWrapper) {
        if (ctx is Activity) {
            return ctx
        }
        ctx = ctx.baseContext
    }
    return null
}

// Returns true once the delay has passed since the last click and records the new click time.
private fun <T : View> T.isClickThrottled(lastClickTime: Long, delay: Long): Boolean {
    val currentTime = System.currentTimeMillis()
    return if (currentTime - lastClickTime >= delay) {
        setTag(R.id.click_time, currentTime)
        true
    } else {
        false
    }
}

/**
 * This replaces any existing click listener. The first click finds no tag, so it runs at once and
 * records its time. Later clicks within delay ms of the last accepted click are dropped, and
 * dropped clicks do not move the recorded time.
 */
fun <T : View> T.throttleClick(delay: Long = 1000, block: (T) -> Unit) {
    setOnClickListener {
        val lastClickTime = getTag(R.id.click_time) as? Long
        when {
            lastClickTime == null -> {
                setTag(R.id.click_time, System.currentTimeMillis())
                block(this)
            }
            isClickThrottled(lastClickTime, delay) -> block(this)
        }
    }
}

/**
 * Requires roomSubType 0, so null fails, and then any of: at least 4 users on mic, a tall screen
 * with 2 or more, or playWayType 3 with 2 or more. For example, subtype 0 with 3 users and
 * playWayType 3 gives true.
 */
fun isEligibleForOnMic(onMicUsers: Int, playWayType: Int, roomSubType: Int?): Boolean {
    return roomSubType.isModeZero() && (onMicUsers >= 4 ||
            DisplayUtils.isTallScreen(App.appContext()) && onMicUsers >= 2 ||
            playWayType.isValueThree() && onMicUsers >= 2)
}

/**
 * getIdentifier returns 0 when no colour resource has that name, and ContextCompat.getColor then
 * throws Resources.NotFoundException.
 */
fun getColorByName(context: Context, colorKey: String): Int {
    val resId = context.resources.getIdentifier(colorKey, "color", context.packageName)
    return ContextCompat.getColor(context, resId)
}

/**
 * When called on the application context, the colour is resolved through the current activity, if
 * there is one, so that activity's theme applies; otherwise the receiver resolves it.
 */
fun Context.getContextColor(color: Int): Int {
    if (this == App.appContext()) {
        val act = KaraBaseActivity.currentActivity()
        return act?.getColor(color) ?: getColor(color)
    }
    return getColor(color)
}

fun getWebBaseUrl(): String {
    return if (!DebugTool.Flags.isTestEnvironment()) "http://test.app.example" else "https://www.app.example"
}

fun getApiBaseUrl(): String {
    return if (!DebugTool.Flags.isTestEnvironment()) "https://test.api.app.example" else "https://www.app.example"
}

/** throttleClick under the names some screens use. */
fun <T : View> T.setThrottledClick(delay: Long = 1000, block: (T) -> Unit) = throttleClick(delay, block)

fun <T : View> T.setThrottledClickListener(delay: Long = 1000, block: (T) -> Unit) = throttleClick(delay, block)

/** postFilterSameValue under the name some view models use: an equal value is not posted again. */
fun <T> MutableLiveData<T>.postValueIfChanged(newValue: T) = postFilterSameValue(newValue)

/**
 * The extension and this function compile to static methods with the same JVM signature, so one of
 * them needs a different JVM name.
 */
@JvmName("postValueIfChangedOf")
fun <T> postValueIfChanged(liveData: MutableLiveData<T>, newValue: T) = liveData.postFilterSameValue(newValue)

fun View?.invisible() = setInvisible()

fun Context?.findFragmentActivity(): FragmentActivity? = ActivityUtils.findFragmentActivity(this)

/**
 * Live-room message text over a 3D avatar scene gets a dark shadow so that it stays readable;
 * other rooms show it plain.
 */
fun TextView.setAvatarMode(isAvatar: Boolean) {
    if (isAvatar) {
        // Radius 4 and a downward offset of 1 in semi-transparent black; a radius of 0 removes the
        // shadow.
        setShadowLayer(4f, 0f, 1f, 0x99000000.toInt())
    } else {
        setShadowLayer(0f, 0f, 0f, 0)
    }
}

/**
 * A null view is a no-op.
 */
fun TextView?.applyAvatarMode(isAvatar: Boolean) {
    this?.setAvatarMode(isAvatar)
}

/**
 * Renamed on the JVM for the same signature clash as postValueIfChangedOf.
 */
@JvmName("applyAvatarModeOf")
fun applyAvatarMode(view: TextView?, isAvatar: Boolean) = view.applyAvatarMode(isAvatar)

/** The text in the given colour, bold if asked. */
fun String.toColorSpan(colorRes: Int, bold: Boolean = false): CharSequence =
    SpannableString(this).apply {
        // Both spans cover the whole string. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at
        // either end from taking the colour or the bold style.
        setSpan(ForegroundColorSpan(ContextCompat.getColor(App.context, colorRes)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (bold) setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

fun Context?.showToast(message: CharSequence?) = ToastUtils.showToast(this, message)

/**
 * Passes the fragment's context, which is null while the fragment is not attached.
 */
fun Fragment.showToast(message: CharSequence?) = ToastUtils.showToast(context, message)
