/*
 * A clickable headset indicator that inflates a hint bubble from a ViewStub on first use and then
 * shows or hides it. As a PopupItem2, its pop start and end callbacks also show and hide the same
 * bubble. A click inflates the stub if needed, logs an event and toggles the text. An auto-hide
 * runnable posted on the view closes the bubble after getDuration. Callers should set the record
 * mode, the score flag and hasHeadSet first, because these choose the text and the timeout. When a
 * pop ends, message 1 goes to the handler passed to setHandler.
 */
package com.telmezo.android.renvolix.section.singnew.view

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.LayoutHeadsetReminderBinding
import com.telmezo.android.renvolix.databinding.LayoutHeadsetTextContainerBinding
import com.telmezo.android.renvolix.media.AudioParameter

class HeadsetReminderView @JvmOverloads constructor(
  context: Context?,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), PopupItem2 {

  private val mViewBinding: LayoutHeadsetReminderBinding = LayoutHeadsetReminderBinding.inflate(LayoutInflater.from(context), this, true)
  private var mViewStubBinding: LayoutHeadsetTextContainerBinding? = null

  private var isVideoRecord = false
  private var canScore: Boolean = true
  var hasHeadSet: Boolean = false
  private var popHandler: Handler? = null

  /**
   * This runnable is posted only from toggleText and is removed on every toggle and on detach, so
   * each toggle leaves at most one pending hide.
   */
  private val hideTask: Runnable =
    Runnable {
      mViewStubBinding?.layoutHeadsetText?.visibility = View.GONE
    }

  init {

    setOnClickListener {

      inflateHintView()

      UmengLogger.logEvent("sing", "click_headset")

      toggleText()
    }
  }

  private fun inflateHintView() {
    // Once a stub has been inflated and replaced, its parent becomes null. This check therefore
    // inflates only on the first click; until then mViewStubBinding is null and every bubble call
    // does nothing.
    if (mViewBinding.layoutHeadsetTextStub.parent != null) {
      val stubView =
        mViewBinding.layoutHeadsetTextStub.inflate()
      mViewStubBinding = LayoutHeadsetTextContainerBinding.bind(stubView)
    }
  }

  override fun getDuration(): Long {

    // Video recording, or having no headset, keeps the bubble up for 5000 ms. Audio mode with a
    // headset hides it after only 100 ms.
    return if (isVideoRecord || !hasHeadSet) 5000L else 100L
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Drops any pending hide so the runnable cannot run after the view has left the window.
    removeCallbacks(hideTask)
  }

  override fun onPopEnd() {
    mViewStubBinding?.layoutHeadsetText?.visibility = View.GONE
    // Message.obtain reuses a pooled message. If setHandler was never called, nothing is sent.
    val msg = Message.obtain()
    msg.what = 1
    popHandler?.sendMessage(msg)
  }

  override fun onPopStart() {
    mViewStubBinding?.layoutHeadsetText?.visibility = View.VISIBLE
  }

  fun setCanScoreAndRecordMode(canScore: Boolean, isVideo: Boolean) {

    this.isVideoRecord = isVideo
    this.canScore = canScore
  }

  fun setHandler(inHandler: Handler) {

    this.popHandler = inHandler
  }

  fun toggleText() {

    // Cancels the earlier timer first so that it cannot close a bubble this toggle reopens.
    removeCallbacks(hideTask)
    // Video mode overrides the score and guide flags when the text resource is chosen.
    val textId =
      if (this.isVideoRecord) 2131894104 else if (this.canScore && AudioParameter.isGuideOn()) 2131894112 else 2131894113
    mViewStubBinding?.itemTitleText?.setText(textId)
    val isShowing = mViewStubBinding?.layoutHeadsetText?.visibility == View.VISIBLE
    if (isShowing) {

      mViewStubBinding?.layoutHeadsetText?.visibility = View.GONE
    } else {

      mViewStubBinding?.layoutHeadsetText?.visibility = View.VISIBLE
      // Only the show branch schedules an auto-hide; hiding with a second click leaves nothing
      // pending.
      postDelayed(hideTask, getDuration())
    }
  }
}
