/*
 * Shows a notification banner in its own window near the bottom of an activity, and acts as its
 * own LifecycleOwner. show() fills icons and HTML text from InnerPushData, adds the view through
 * the activity's WindowManager, starts a slide-in, hold and slide-out animation, and posts a
 * dismiss runnable for the same total time. removeView() takes the window down and then calls
 * onDetachedFromWindow, which cancels the animation, the pending runnable and the analytics
 * observer. The fields isShowing, curAnim, dismissRunnable and dismissObserver carry state between
 * show, removal and detach.
 */
package com.telmezo.android.renvolix.section.notification

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.LayoutNotificationBottomBinding
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.widget.MarqueeTextView
import com.telmezo.basic.utils.UIUtils
import analytics.AnalyticsTracker
import display.DpConverter
import image.loadStaticImageWithDefaults

class NotificationBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),LifecycleOwner {

    /**
     * Set to CREATED on attach, to started and resumed while the window is visible, to paused and
     * stopped when hidden, and to DESTROYED on detach.
     */
    private val mRegistry: LifecycleRegistry

    private val mViewBinding: LayoutNotificationBottomBinding
    /**
     * True from show() until removeView(); removeView returns early when false, so a second
     * removal from the timer or the observer does nothing.
     */
    private var isShowing = false
    /**
     * Kept so that detaching can cancel an animation still running.
     */
    private var curAnim: AnimatorSet? = null

    init {
        mRegistry = LifecycleRegistry(this)
        mViewBinding = LayoutNotificationBottomBinding
            .inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    /**
     * Because gravity includes BOTTOM, y is measured upward from the bottom edge, so the banner
     * sits 167dp above the bottom of the screen at full width.
     */
    private fun attachView(activity: Activity) {
        val params = WindowManager.LayoutParams().apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            format = PixelFormat.TRANSLUCENT
            // Let touches outside the banner reach the activity underneath
            flags =
                (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            this.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            this.y = UIUtils.dp2px(167f, App.getAppContext()).toInt()
        }
        activity.windowManager?.addView(this, params)
    }

    // Slides in from the right edge, stays for the given duration, then slides out to the left
    private fun getAnimator(view: View, duration: Long): AnimatorSet {
        // For example, on a screen 1080px wide the banner moves from 1080 to 0 in 250ms, holds for
        // the given duration, then moves from 0 to -1080 in 250ms.
        val fromX = DpConverter.getScreenWidth(context).toFloat()
        val toX = 0f
        val middleX = 0f
        val endX = -fromX
        val firstAnim = ObjectAnimator.ofFloat(view, "translationX", fromX, toX)
        // Start and end values are equal, so this step only uses up time while the banner stays in
        // place.
        val secondAnim = ObjectAnimator.ofFloat(view, "translationX", middleX, middleX)
        val endAnim = ObjectAnimator.ofFloat(view, "translationX", middleX, endX)

        firstAnim.duration = 250L
        secondAnim.duration = duration
        endAnim.duration = 250L
        firstAnim.interpolator = LinearInterpolator()
        secondAnim.interpolator = LinearInterpolator()
        endAnim.interpolator = LinearInterpolator()
        val set = AnimatorSet()
        set.playSequentially(firstAnim, secondAnim, endAnim)
        return set
    }

    /**
     * Created once and reused, so the instance posted in show() is the same one that
     * removeCallbacks looks for on detach.
     */
    private fun getDismissRunnable() : Runnable {
        if (this.dismissRunnable == null){
            this.dismissRunnable = Runnable { removeView() }
        }
        return this.dismissRunnable!!
    }

    private fun initView() {
        // Starts off the right edge of the screen, so nothing shows until the animation moves it
        // in.
        mViewBinding.bottomNotifyRoot
            .translationX = DpConverter.getScreenWidth(context).toFloat()
        isShowing = false
    }

    override fun getLifecycle() = mRegistry


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Layout previews skip the lifecycle updates.
        if (isInEditMode) {
            return
        }
        mRegistry.currentState = Lifecycle.State.CREATED

    }

    /**
     * Runs on the system detach and also when removeView() calls it directly; the observer is set
     * to null after unregistering, so a second run does not unregister it again.
     */
    override fun onDetachedFromWindow() {
        mRegistry.currentState = Lifecycle.State.DESTROYED
        curAnim?.cancel()
        if (isShowing){
            // When reached through removeView(), isShowing is already false, so this step is
            // skipped on that path.
            mViewBinding.bottomNotifyTv?.removeCallbacks(getDismissRunnable())
        }
        dismissObserver?.let {
            AnalyticsTracker.unregisterEvent(
                "enter_immersive",
                it
            )
        }
        dismissObserver = null
        super.onDetachedFromWindow()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Events are sent in pairs so that observers see start before resume and pause before
        // stop.
        when (visibility) {
            View.VISIBLE -> {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }
            View.INVISIBLE, View.GONE -> {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
        }
    }

    /**
     * Returns without doing anything if there is no Activity, if it is destroyed, or if the banner
     * is not showing; exceptions from the WindowManager are printed, not thrown.
     */
    fun removeView() {
        try {
            val activity = context.findActivity() as? Activity
            if (activity == null || activity.isDestroyed || !isShowing) {
                return
            }
            activity.windowManager?.removeView(this)
            isShowing = false
            onDetachedFromWindow()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * The platform marquee scrolls only while the view is selected or focused, so both are set; a
     * repeat limit of -1 means it scrolls without end.
     */
    fun setTextMarquee(textView: TextView?) {
        textView?.apply {
            if (this is MarqueeTextView) {
                setMarqueeEnable(true)
            } else {
                ellipsize = TextUtils.TruncateAt.MARQUEE
            }
            marqueeRepeatLimit = -1
            isSingleLine = true
            isSelected = true
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
    }

    private var dismissRunnable: Runnable? = null
    private var dismissObserver : Observer<Any>? = null

    /**
     * Returns the display time in milliseconds, or 0 when the context has no Activity, in which
     * case nothing is attached.
     */
    fun show(data: InnerNotificationManager.InnerPushData):Long {
        if (ThemeManager.isNightMode()) {
            mViewBinding.bottomNotifyRoot.background = null
        } else {
            mViewBinding.bottomNotifyRoot.setBackgroundResource(R.drawable.bg_music_notification)
        }
        var duration: Long = 0L
        val activity = context.findActivity()
        if (activity is Activity) {
            val content = data.content
            // When content is null, icons and text are left unset, but the banner is still
            // attached and animated.
            if (content != null) {
                mViewBinding.bottomNotifyIcon?.let { icon ->
                    icon.loadStaticImageWithDefaults(
                        data.avatarUrl
                    )
                }
                mViewBinding.bottomNotifyRightIcon?.let { icon ->
                    icon.loadStaticImageWithDefaults(
                        data.tailUrl
                    )
                }
                setTextMarquee(mViewBinding.bottomNotifyTv)
                mViewBinding.bottomNotifyTv.text = HtmlCompat.fromHtml(
                    content,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                // avatarUrl can be a resource id; the default avatar is enlarged to 64dp and the
                // whole banner, not only the icon, is lifted 5dp. Any other avatar resets the lift
                // to 0.
                if (data.avatarUrl is Int && R.drawable.pushnotification_avatar_default == data.avatarUrl) {
                    mViewBinding.bottomNotifyIcon?.let { icon ->
                        if(icon.layoutParams != null) {
                            icon.layoutParams.apply {
                                height = DensityUtils2.dpIntToPxInt(64)
                                width = DensityUtils2.dpIntToPxInt(64)
                            }
                            translationY = -DensityUtils2.dpIntToPx(5)
                        }
                    }
                } else {
                    translationY = DensityUtils2.dpIntToPx(0)
                }
                // The like icon resource is shrunk to 12dp square.
                if (data.tailUrl is Int && R.drawable.wall_chat_like_icon == data.tailUrl) {
                    mViewBinding.bottomNotifyRightIcon?.let { icon ->
                       icon.layoutParams?.apply {
                           height = DensityUtils2.dpIntToPxInt(12)
                           width = DensityUtils2.dpIntToPxInt(12)
                       }
                    }
                }
            }
            // A click does nothing without openUrl; for mt_call_gift it also logs the click with a
            // copy of the extra map.
            mViewBinding.bottomNotifyRoot.setOnClickListener {
                val openUrl = data.openUrl
                if (openUrl != null) {
                   WebViewLauncher.open(activity, openUrl, source = 29)
                    if (data.extMessageType == "mt_call_gift") {
                        val extra = HashMap<String, String>()
                        data.extra?.let {
                            extra.putAll(it)
                        }
                        AppLog.logEvent("ktv_room", "ktv_calling_inform_click", extra)
                    }
                }
            }
            attachView(activity)
            // Defaults to 5000ms. The animation gets duration - 500 as its hold, and 250 + 4500 +
            // 250 = 5000, so it ends when the dismiss runnable fires.
            duration = data.duration ?: 5000L
            isShowing = true
            curAnim = getAnimator(mViewBinding.bottomNotifyRoot, duration - 500)
            curAnim?.start()
            mViewBinding.bottomNotifyTv.postDelayed(getDismissRunnable(), duration)
            // For mt_call_gift, an "enter_immersive" event removes the banner early. The observer
            // is made once and is unregistered on detach.
            if (data.extMessageType == "mt_call_gift"){
                if (dismissObserver == null){
                    dismissObserver = Observer {
                        removeView()
                    }
                }
                dismissObserver?.let { AnalyticsTracker.registerEvent(this,"enter_immersive", it) }
            }
        }

        return duration
    }
}
