/*
 * Shows a reward guide overlay filled from an XConfig.PublishRewardGuide, and hides it either
 * after a timeout or when it is tapped. The binding is attached in onFinishInflate, so refresh
 * only works on a view that has been inflated from XML. refresh posts the auto-hide runnable on a
 * main-thread Handler, and a tap cancels that same runnable. onDetachedFromWindow drops every
 * pending callback. The listener passed to refresh is notified on either path of hiding.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telmezo.android.mini_anko.backgroundColor
import com.telmezo.android.mini_anko.dip
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.databinding.LayoutLimitPublishRewardGuideBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.utils.UIUtils
import image.GlideImageOptions
import image.loadStaticImageWithDefaults
import logging.Logger2

class SingPublishRewardGuideView : ConstraintLayout {
    /**
     * This is assigned in onFinishInflate; calling refresh earlier throws because the lateinit
     * property is still unset.
     */
    private lateinit var mViewBinding: LayoutLimitPublishRewardGuideBinding
    private var listener: OnDismissListener2? = null
    private val mHandler = Handler(Looper.getMainLooper())

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        0
    ) {
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing all callbacks stops a pending auto-hide from touching the view after it leaves
        // the window. In that case the listener is not notified.
        mHandler?.removeCallbacksAndMessages(null)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mViewBinding = LayoutLimitPublishRewardGuideBinding.bind(this)
    }

    fun refresh(
        data: XConfig.PublishRewardGuide,
        visitSource: Int = VISIT_SOURCE_PREVIEW,
        userBg: Boolean = true,
        listener: OnDismissListener2? = null
    ) {

        // This hides the container and notifies the listener. It is shared with the click handler
        // so that a tap can cancel it.
        val runnable = Runnable {
            mViewBinding.limitRewardGuideContainer?.setGone()
            listener?.onDismiss()
        }
        // The delay is showPeriod seconds, defaulting to 5. For example, a showPeriod of 3 posts
        // the runnable 3000 ms later.
        mHandler.postDelayed(
            runnable,
            (data.showPeriod ?: 5) * 1000L.toLong()
        )

        // the container is itself a SingPublishRewardGuideView, so the handler and binding used here are its own
        mViewBinding.limitRewardGuideContainer.run {
            setVisible()
            setOnClickListener {
                listener?.onDismiss()
                // Removing the runnable keeps the listener from being notified a second time when
                // the timeout would have fired.
                mHandler?.removeCallbacks(runnable)
                mViewBinding.limitRewardGuideContainer?.setGone()
            }
        }

        // userBg selects the color_B2000000_70 resource as the backdrop; otherwise the overlay is
        // transparent.
        if (userBg) {
            mViewBinding.limitRewardGuideContainer.backgroundColor =
                ContextCompat.getColor(
                    App.getAppContext(),
                    R.color.color_B2000000_70
                )
        } else {
            mViewBinding.limitRewardGuideContainer.backgroundColor =
                Color.TRANSPARENT
        }

        // Sizes are in dp, defaulting to 62 by 68. They are converted to pixels both for the
        // layout params and for the image request's override size, so the loaded bitmap matches
        // the view.
        val iconWidth = data.iconWidth ?: 62
        val iconHeight = data.iconHeight ?: 68
        mViewBinding.rewardGuideIcon.layoutParams.apply {
            width = context.dip(iconWidth)
            height = context.dip(iconHeight)
        }
        mViewBinding.rewardGuideIcon.loadStaticImageWithDefaults(
            data.rewardIcon,
            -2,
            options = GlideImageOptions.Builder().override(
                context.dip(iconWidth),
                context.dip(iconHeight)
            )
        )
        mViewBinding.rewardGuideTitle.text = data.title
        mViewBinding.rewardGuideDes.text = data.description

        // Only the preview source widens the hint. For example, on a 1080 px wide screen the width
        // becomes 1080 × 0.8293333, which truncates to 895 px. Errors here are logged and ignored
        // so that the rest of the guide still shows.
        if (visitSource == VISIT_SOURCE_PREVIEW) {
            try {
                mViewBinding.limitRewardGuideHint.also {
                    it.layoutParams.width =
                        (UIUtils.getScreenWidth(context) * 0.8293333f).toInt()
                }
            } catch (e: Throwable) {
                logging.Logger2.d(e)
            }
        }
    }

    interface OnDismissListener2 {
        fun onDismiss()
    }

    companion object {
        const val VISIT_SOURCE_PREVIEW = 0
        const val VISIT_SOURCE_PUBLISH = 1
    }
}
