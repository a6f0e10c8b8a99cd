/*
 * Adds a skip/close button over the current activity's window and finishes that activity when the
 * button is tapped. The activity comes from setActivity and is held weakly, so each entry point
 * first checks that it is still alive and not finishing. addJumpButton attaches the button at
 * once. showJumpButtonDelayed instead attaches a hidden jump_button layout through
 * ensureButtonLayout, and a JumpButtonRunnable counts down on that view's message queue, one tick
 * per second, before revealing it. Only one countdown task is kept, and starting another cancels
 * the previous one.
 */
package com.telmezo.android.renvolix.section.ad

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setVisibleOrGoneTagged
import com.telmezo.basic.utils.DLog
import java.lang.ref.WeakReference
import logging.Logger2

object JumpButton {
    /**
     * Set by setActivity and cleared by destroy. It is weak so this singleton does not keep a
     * finished activity alive.
     */
    var activityRef: WeakReference<Activity>? = null
        private set
    /**
     * The single pending countdown, cancelled and replaced by each showJumpButtonDelayed call that
     * gets past its btn_jump check.
     */
    private var jumpButtonTask: JumpButtonRunnable? = null

    /** addJumpButton with only the log extras (the reward page's delayed skip button). */
    fun showJumpButton(extra: HashMap<String, String>? = null): Boolean = addJumpButton(extra)

    /**
     * Returns false when there is no live activity. Otherwise it returns true, even if attaching
     * the view threw, because the exception is only logged.
     */
    fun addJumpButton(extra: HashMap<String, String>? = null,
                      callback: ((Boolean) -> Unit)? = null): Boolean {
        trackEvent("addJumpButton start")

        val activity = activityRef?.get() ?: return false
        if (activity.isFinishing) return false

        val inflater =
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        var ref: View? =
                inflater.inflate(R.layout.jump_button, null)
        var closeButton = ref?.findViewById<View>(R.id.btn_jump)

        try {
            // Reuses an existing btn_jump so repeated calls do not stack buttons. The cast of
            // decorView to FrameLayout can throw, and the catch only logs it.
            val finalView = activity.window.decorView.findViewById<View>(R.id.btn_jump)
            if (finalView == null) {
                val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT)
                lp.gravity = Gravity.RIGHT
                (activity.window.decorView as FrameLayout).addView(ref, lp)
            } else {
                closeButton = finalView
                var root: View = finalView
                // Climbs to the ancestor that sits directly under decorView, so a click removes
                // the whole attached layout rather than just the button.
                while (root.parent is View && root.parent !== activity.window.decorView) {
                    root = root.parent as View
                }
                ref = root
            }
            AppLog.recordEvent("ad", "show_close_btn", extra?.get("ad_platform"), extra)
        } catch (e: Exception) {
            trackEvent("add jump button error:${e.message}")
        } finally {
            trackEvent("add jump button finish")
        }
        // ref and callback are captured here. A click removes ref, finishes the activity and then
        // reports true.
        closeButton?.setOnClickListener {
            onCloseClick(ref, callback, it)
        }
        UmengLogger.logEvent("interstitial_ad", "button_closed_impression")
        return true

    }

    private fun onCloseClick(ref: View?,
                             callback: ((Boolean) -> Unit)?,
                             it: View) {
        // Nothing was attached, so there is nothing to remove and the activity is left open.
        if (ref == null) {
            return
        }
        try {
            (ref.parent as ViewGroup).removeView(ref)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The callback always receives true, whatever closeActivity returned.
        closeActivity()
        callback?.invoke(true)
        trackEvent("click jump button")
        UmengLogger.logEvent("interstitial_ad", "button_closed_click")
    }

    private fun trackEvent(label: String, value: String? = null, extra: HashMap<String, String>? = null) {
        // Every label goes to DLog, and the debug-log copy is written only when App.isDebugMode()
        // is true.
        DLog.onEvent("ad", "advertising", label, value, extra)
        if (App.isDebugMode()) {
            DebugLog.logDebugWithTag(Logger2.tag("ads"), "$label>>$value>>$extra")
        }
    }

    /**
     * 延迟添加jump 按钮
     */
    fun showJumpButtonDelayed(guideType: Int, timeInterval: Float,
                              extra: HashMap<String, String>?, callback: (Boolean) -> Unit): Boolean {
        val activity = activityRef?.get()
        // A btn_jump already in the window, whether from addJumpButton or an earlier
        // ensureButtonLayout, makes this return false without touching the running countdown.
        if (activity?.window?.decorView?.findViewById<View>(R.id.btn_jump) != null){
            DebugLog.logWithTag(Logger2.tag("vip_trail2"), "btn_jump has added")
            return false
        }
        trackEvent("addJumpButton start ,guideType:$guideType $timeInterval")
        // Stops any previous countdown first, so two runnables never tick on the same layout.
        jumpButtonTask?.cancel()
        val buttonLayout = ensureButtonLayout()
        if (buttonLayout != null) {
            jumpButtonTask = JumpButtonRunnable(buttonLayout, timeInterval,
                    guideType, callback, extra)
            // The first tick runs synchronously on the caller's thread, and later ticks are posted
            // to the layout's queue. The method returns true even when no layout could be made.
            jumpButtonTask?.run()
        }
        return true

    }

    /**
     * True only when a live, not-finishing activity was told to finish without throwing.
     */
    fun closeActivity(): Boolean {
        val activity = activityRef?.get() ?: return false
        if (activity.isFinishing) return false

        return try {
            activity.finish()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun destroy() {
        activityRef = null
        trackEvent("destroy JumpButton finish")
    }

    fun setActivity(activity: Activity?) {
        activityRef = if (activity == null) {
            null
        } else {
            WeakReference(activity)
        }
    }

    /**
     * One countdown over a button layout, where each run is a one-second tick. With timeInterval 3
     * the ticks see 3, 2, 1 and then 0, so the close button appears about three seconds after the
     * first run. With 2.5 they see 2.5, 1.5, 0.5 and -0.5, which also reveals it on the fourth
     * tick.
     */
    class JumpButtonRunnable(
            buttonView: RelativeLayout,
            timeInterval: Float, private val guideType: Int
            , callback: (Boolean) -> Unit, private val extra: HashMap<String, String>?)
        : Runnable {
        private val onCloseClickListener = View.OnClickListener { onCloseClick(it) }
        private val onVipClickListener = View.OnClickListener { onVipClick(callback, it) }

        private fun onVipClick(callback: (Boolean) -> Unit, view: View) {
            callback.invoke(true)
            AppLog.logEvent("vip", "ad_vip_btn_click", hashMapOf("btn_type" to "purchase", "refer" to "interstitial_ad_btn"))
        }


        private fun onCloseClick(it: View) {
            // If the activity cannot be finished, the button is hidden instead.
            if (!closeActivity()) {
                buttonViewRef.get()?.findViewById<TextView>(R.id.btn_jump)?.setVisibleOrGone(false)
            }
            trackEvent("click jump button")
            UmengLogger.logEventWithParams("interstitial_ad",
                    "button_closed_click",
                    hashMapOf("guide_type" to guideType.toString())
            )

        }

        /**
         * Weak so a pending countdown does not keep the layout, and through it the activity, in
         * memory.
         */
        private val buttonViewRef = WeakReference(buttonView)
        private var remainingTime = timeInterval.toFloat()
        private var running = false

        /**
         * Clearing running and removing posted callbacks stops further ticks; a run that is
         * already executing still completes.
         */
        fun cancel() {
            running = false
            buttonViewRef.get()?.removeCallbacks(this)
        }

        /**
         * 是否显示vip入口
         */
        private fun showVipButton(button: View?, tvButton: TextView?): Boolean {
            // With no VIP products in the billing repository, the caller falls back to hiding the
            // layout for this tick.
            if (!hasVipProducts()) {
                return false
            }
            val needReport = button?.setVisibleOrGoneTagged(true) ?: false
            button?.setOnClickListener(onVipClickListener)
            // The countdown is shown truncated, so a remainingTime of 2.5 reads as (2).
            tvButton?.text = getAppString(R.string.vip_ad_btn_unload_show) + " (${remainingTime.toInt()})"
            // The "vip" tag makes the show events log once per switch into VIP mode rather than on
            // every tick.
            if (tvButton?.tag != "vip") {
                tvButton?.tag = "vip"

                val hasChance = AccountManager.checkFreeTrial(false)
                AppLog.logEvent("vip", "ad_vip_btn_show",
                        hashMapOf("btn_type" to "purchase",
                                "refer" to "interstitial_ad_btn",
                                "has_chance" to "$hasChance"))
                if (needReport) {
                    UmengLogger.logEvent("interstitial_ad", "button_closed_impression")
                }

            }
            return true
        }

        @SuppressLint("SetTextI18n")
        override fun run() {
            val ref: View? = buttonViewRef.get()
            running = true
            DebugLog.logWithTag(Logger2.tag("vip_trail2"), "addJumpButton check button ," + remainingTime)
            val tvCloseButton = ref?.findViewById<TextView>(R.id.btn_jump)
            // Countdown over: reveal the layout, make it close the activity, and stop ticking.
            if (remainingTime <= 0) {
                val isVisible = ref?.setVisibleOrGoneTagged(true) ?: false
                ref?.setOnClickListener(onCloseClickListener)
                tvCloseButton?.text = getAppString(R.string.jump_ad)
                cancel()
                // The "common" tag limits this logging to the first reveal. extra is mutated with
                // guideType before it is recorded.
                if (tvCloseButton?.tag != "common") {
                    tvCloseButton?.tag = "common"
                    val adPlatform = extra?.get("ad_platform")
                    extra?.put("guideType", guideType.toString())
                    AppLog.recordEvent("ad", "show_close_btn", adPlatform, extra)
                    if (isVisible) {
                        UmengLogger.logEvent("interstitial_ad", "button_closed_impression")
                    }
                }
            } else {

                // Only guideType 1 may show the VIP offer during the countdown. Any other type
                // keeps the layout hidden.
                if (guideType == 1 && showVipButton(ref, tvCloseButton)) {
                    // VIP button is shown during the countdown
                } else {
                    trackEvent("addJumpButton3 not visible \$$remainingTime,guideType:$guideType billdata:${hasVipProducts()}")
                    ref?.setVisibleOrGone(false)
                }
                // The decrement happens after this tick's display, so the next tick, posted 1000
                // ms later, sees one second less.
                remainingTime--
                ref?.postDelayed(this, 1000)
            }
        }


    }

    fun ensureButtonLayout(): RelativeLayout? {
        val activity = activityRef?.get() ?: return null
        if (activity.isFinishing) return null
        // Reuses the window's adButtonLayout if present, so only one is attached.
        val finalView = activity.window.decorView.findViewById<RelativeLayout>(R.id.adButtonLayout)
        if (finalView == null) {
            var ref: RelativeLayout? = null
            try {
                val inflater =
                        activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // The layout is added hidden, and JumpButtonRunnable decides when it becomes
                // visible. If inflation throws, null is returned.
                ref = inflater.inflate(R.layout.jump_button, null) as RelativeLayout
                val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT)
                lp.gravity = Gravity.RIGHT
                (activity.window.decorView as FrameLayout).addView(ref, lp)
                ref.setVisibleOrGone(false)
            } catch (e: Exception) {
                trackEvent("add jump button error:${e.message}")
            } finally {
                trackEvent("add jump button finish")
            }
            return ref
        }
        return finalView

    }


    private fun hasVipProducts(): Boolean {
        // A null repository, LiveData or value all count as no products.
        return BillingManager2.billingRepository?.vipProductsLiveData?.value?.isNotEmpty() == true
    }

}
