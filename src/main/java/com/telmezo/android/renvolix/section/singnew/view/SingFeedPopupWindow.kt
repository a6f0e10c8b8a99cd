/*
 * A full-screen popup that asks the user to confirm a feed action and shows a disabled switch
 * reflecting whether recording is enabled. Every click routed to onClick dismisses the popup; only
 * the confirm text calls onFeedConfirmed first. Touching the disabled switch reports
 * onUnavailableSwitch and then dismisses. show does nothing if the hosting activity is already
 * destroyed; otherwise it shows the popup at the bottom of the given root view.
 */
package com.telmezo.android.renvolix.section.singnew.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.PopupSingFeedBinding
import com.telmezo.android.renvolix.section.singnew.SingRecordConfig
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.widget.KaraSwitch

class SingFeedPopupWindow @JvmOverloads constructor(
  context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PopupWindow(context, attrs, defStyleAttr), View.OnClickListener {

  private var listener: FeedListener? = null

  init {
    // The context must not be null; the !! operator throws otherwise.
    initView(context!!)
  }

  private fun initView(ctx: Context) {

    val binding = PopupSingFeedBinding.inflate(LayoutInflater.from(ctx))
    contentView = binding.root
    // Match-parent size, together with the listener on rootView, means a tap on the background
    // reaches onClick and closes the popup.
    width = ViewGroup.LayoutParams.MATCH_PARENT
    height = ViewGroup.LayoutParams.MATCH_PARENT
    isTouchable = true
    isOutsideTouchable = true

    with(binding) {

      tvSingFeed.setOnClickListener(this@SingFeedPopupWindow)
      tvSingFeedCancel.setOnClickListener(this@SingFeedPopupWindow)
      rootView.setOnClickListener(this@SingFeedPopupWindow)
      // The record setting is read once when the popup is built; later changes do not show while
      // this instance exists.
      swSingSwitchMode.setCheck(SingRecordConfig.isRecordEnabled())

      // 设置不可用
      swSingSwitchMode.isEnabled = false
      // Because the switch is disabled, touches arrive through this listener instead of toggling
      // it. The callback runs before the popup is dismissed.
      swSingSwitchMode.setOnUnEnableListener(object : KaraSwitch.OnUnEnableTouchListener {
        override fun onUnEnableTouch(view: View) {
          listener?.onUnavailableSwitch()
          dismiss()
        }
      })
    }
  }

  override fun onClick(v: View?) {

    // Only the confirm text fires the callback; cancel and the background just fall through to
    // dismiss.
    if (v?.id == R.id.tvSingFeed) {

      listener?.onFeedConfirmed()
    }

    dismiss()
  }

  fun setItemClickListener(listener: FeedListener) {

    this.listener = listener
  }

  fun show(rootView: View) {

    val activity = rootView.context.findActivity()
    // If findActivity's result is not an Activity, the destroyed check is skipped and the popup is
    // shown anyway.
    if (activity is Activity && isActivityDestroyed(activity)) return
    showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
  }

  interface FeedListener {

    fun onFeedConfirmed()

    fun onUnavailableSwitch()
  }
}
