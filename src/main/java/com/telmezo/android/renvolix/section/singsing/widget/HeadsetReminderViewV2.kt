/*
 * A headset reminder view that works as a popup item. Clicking it inflates a stub holding a text
 * label on the first click, logs an event and toggles that label. The label's text depends on the
 * record mode, the scoring flag and the guide setting. A shown label hides itself after
 * getDuration milliseconds through hideTask. onPopStart and onPopEnd show or hide the label, and
 * onPopEnd also notifies the handler passed to setHandler.
 */
package com.telmezo.android.renvolix.section.singsing.widget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.LayoutHeadsetReminderV2Binding
import com.telmezo.android.renvolix.databinding.LayoutHeadsetTextContainerV2Binding
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.section.singnew.view.PopupItem2

class HeadsetReminderViewV2 @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PopupItem2 {

    companion object {
        /**
         * Returns null when the root of the inflated layout is not this class.
         */
        fun inflate(context: Context): HeadsetReminderViewV2? {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_headset_reminder_v2, null, false)
            return if (view is HeadsetReminderViewV2) view else null
        }
    }

    var hasHeadSet = false
    private var isVideoRecord = false
    private var popHandler: Handler? = null
    private var canScore = true
    private lateinit var mViewBinding: LayoutHeadsetReminderV2Binding
    private lateinit var mViewStubBinding: LayoutHeadsetTextContainerV2Binding

    /**
     * Posted by toggleText and removed before each toggle and on detach, so a pending hide never
     * fires on a label that was just shown again.
     */
    private val hideTask: Runnable =Runnable{
        mViewStubBinding.layoutHeadsetText?.visibility = View.GONE
    }

    // Short display only when audio recording with a headset plugged in
    override fun getDuration(): Long =
        if (isVideoRecord || !hasHeadSet) 5000 else 100

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(hideTask)
    }

    /**
     * mViewBinding is bound here, so inflateHintView and toggleText only work after inflation has
     * finished.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        mViewBinding = LayoutHeadsetReminderV2Binding.bind(this)
        setOnClickListener {
            inflateHintView()
            UmengLogger.logEvent("sing", "click_headset")
            // toggleText reads the lateinit mViewStubBinding, which the inflateHintView call just
            // before it makes sure is bound.
            toggleText()
        }
    }

    /**
     * Hides the text only once inflateHintView has bound mViewStubBinding, since that
     * lateinit property is unset before then.
     */
    override fun onPopEnd() {
        if (::mViewStubBinding.isInitialized) mViewStubBinding.layoutHeadsetText?.visibility = View.GONE
        val msg = Message.obtain()
        msg.what = 1
        // Nothing is sent when setHandler has not been called.
        popHandler?.sendMessage(msg)
    }

    override fun onPopStart() {
        if (::mViewStubBinding.isInitialized) mViewStubBinding.layoutHeadsetText?.visibility = View.VISIBLE
    }

    fun setCanScoreAndRecordMode(canScore: Boolean, isVideo: Boolean) {
        isVideoRecord = isVideo
        this.canScore = canScore
    }

    fun setHandler(inHandler: Handler) {
        popHandler = inHandler
    }

    private fun inflateHintView() {
        // A ViewStub is detached from its parent once inflated, so this inflates and binds only on
        // the first click and later clicks reuse that binding.
        if (mViewBinding.layoutHeadsetTextStub.parent != null) {
            mViewStubBinding = LayoutHeadsetTextContainerV2Binding.bind(mViewBinding.layoutHeadsetTextStub.inflate())
        }
    }

    fun toggleText() {
        removeCallbacks(hideTask)
        var textId: Int
        // Video mode wins over the other settings; for example, video with canScore true and the
        // guide on still picks headset_video_record.
        if (isVideoRecord) {
            textId = R.string.headset_video_record
        } else if (canScore && AudioParameter.isGuideOn()) {
            textId = R.string.headset_normal
        } else {
            textId = R.string.headset_only_sing
        }
        mViewStubBinding.itemTitleText?.setText(textId)
        if (mViewStubBinding.layoutHeadsetText?.visibility == View.VISIBLE) {
            mViewStubBinding.layoutHeadsetText?.visibility = View.GONE
        } else {
            mViewStubBinding.layoutHeadsetText?.visibility = View.VISIBLE
            // Audio recording with a headset hides the label after 100 ms; every other case waits
            // 5000 ms.
            postDelayed(hideTask, getDuration())
        }
    }
}
