/*
 * Shows a full-screen dialog with no dim behind it, offering a close control and an open control.
 * Each click logs a banner click event with its own banner name and then dismisses; the open
 * control runs the supplied action before dismissing. Once the view exists, the clicks are wired
 * and a 440 ms pop-in animation plays.
 */
package com.telmezo.android.renvolix.live.dialog

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.databinding.FragmentTrafficOpenBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import kotlin.math.max

/**
 * When open is null, the open control only logs and dismisses.
 */
class TrafficOpenDialog(val open: (() -> Unit)? = null) : KaraDialogFragment<FragmentTrafficOpenBinding>() {

    private fun initView() {
        mViewBinding.trafficOpenClose.setOnClickListener {
            AnalyticsTracker.logUserAction(
                event = "banner",
                label = "click",
                extra = kotlin.collections.HashMap<String, String>().apply { put("banner_name", "close_flow_giftpack") }
            )
            dismissDialog()
        }

        mViewBinding.trafficOpenTv.setOnClickListener {
            AnalyticsTracker.logUserAction(
                event = "banner",
                label = "click",
                extra = kotlin.collections.HashMap<String, String>().apply { put("banner_name", "open_flow_giftpack") }
            )
            // The action runs before the dismiss, so it is called while the dialog is still
            // showing.
            open?.invoke()
            dismissDialog()
        }
    }

    private fun setAnim() {
        // Captured by the listener, so it keeps the highest value across frames.
        var maxValue = 0f
        // There are twelve keyframes, which gives eleven 40 ms segments over 440 ms; the scale
        // overshoots to 1.2 and dips to 0.7 before settling at 1.
        val trafficOpenAnim = ValueAnimator.ofFloat(0f, 0.3f, 0.6f, 0.9f, 1f, 1.2f, 1.1f, 0.9f, 0.7f, 0.85f, 0.9f, 1f)
        trafficOpenAnim.duration = 440
        trafficOpenAnim.addUpdateListener {
            val currentValue = it.animatedValue as Float
            mViewBinding.trafficOpenIv?.scaleX = currentValue
            mViewBinding.trafficOpenIv?.scaleY = currentValue

            // Alpha follows the highest scale reached so far, capped at 1
            maxValue = max(currentValue, maxValue)
            // For example, once the 1.2 frame has passed, maxValue is 1.2 and alpha stays 1
            // through the later 0.7 frame.
            val currentAlpha = maxValue.coerceAtMost(1f)
            mViewBinding.trafficOpenClose?.alpha = currentAlpha
            mViewBinding.trafficOpenTv?.alpha = currentAlpha
            // The text scales by the same capped value, so it grows to full size once and does not
            // follow the bounce.
            mViewBinding.trafficOpenTv?.scaleX = currentAlpha
            mViewBinding.trafficOpenTv?.scaleY = currentAlpha
        }

        // Wraps the single animator with the same duration and starts it immediately.
        AnimatorSet().apply {
            play(trafficOpenAnim)
            duration = trafficOpenAnim.duration
            start()
        }
    }

    /**
     * 在初始化好LayoutId之后处理一些初始化View、View点击、业务逻辑的地方
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setAnim()
    }

    override fun onResume() {
        // The window is changed before super.onResume so the dialog fills the screen with no
        // padding and no dim.
        val params = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = params
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setDimAmount(0f)

        super.onResume()
    }

    override fun bindingView(): FragmentTrafficOpenBinding {
        return FragmentTrafficOpenBinding.inflate(layoutInflater)
    }

    companion object {
        fun newInstance(openAction: (() -> Unit)?): TrafficOpenDialog {
            return TrafficOpenDialog(openAction)
        }
    }
}
