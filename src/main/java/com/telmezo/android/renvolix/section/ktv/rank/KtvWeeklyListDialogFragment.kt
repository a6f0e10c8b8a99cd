/*
 * Full-screen, undimmed popup showing a title, a subtitle and an image loaded from a URL, with a
 * default poster as placeholder. It closes after four seconds or on a tap outside the content
 * view. Values come from the arguments set by newInstance. A saved state overrides them only key
 * by key, because the current values serve as the defaults.
 */
package com.telmezo.android.renvolix.section.ktv.rank

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.DialogKtvWeeklyListBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import image.loadStaticImageWithDefaults

class KtvWeeklyListDialogFragment : KaraDialogFragment<DialogKtvWeeklyListBinding>() {

  companion object {
    /**
     * The parameter order is title then description, the reverse of the reward dialog's
     * newInstance.
     */
    fun newInstance(title: String?, description: String?, iconUrl: String?): KtvWeeklyListDialogFragment = KtvWeeklyListDialogFragment().also {
      it.arguments = Bundle().apply {
        putString("reward_desc", description ?: "")
        putString("reward_title", title ?: "")
        // The icon URL is kept under the key "content".
        putString("content", iconUrl ?: "")
      }
    }
  }

  /**
   * A single four-second countdown: onTick is empty, and onFinish dismisses the dialog.
   */
  private val countDownTimer: CountDownTimer = object : CountDownTimer(4000, 4000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
      dismissDialog()
    }
  }
  private var title: String? = null
  private var description: String = ""
  private var iconUrl: String = ""

  override fun bindingView(): DialogKtvWeeklyListBinding {
    return DialogKtvWeeklyListBinding.inflate(layoutInflater)
  }

  /**
   * Cancels the countdown so it does not call dismissDialog after this dismissal.
   */
  override fun dismiss() {
    countDownTimer.cancel()
    super.dismiss()
  }

  override fun onStart() {
    super.onStart()
    val window = dialog!!.window
    val lp = window?.attributes
    lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
    lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
    window?.attributes = lp
    // 设置背景区域透明度，0为完全透明，1为完全不透明
    window?.setDimAmount(0f)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    arguments?.let {
      title = it.getString("reward_title", "")
      description = it.getString("reward_desc", "")
      iconUrl = it.getString("content", "")
    }

    savedInstanceState?.let {
      // Bundle.getString returns the default when the key is missing or null, so an absent key
      // keeps the argument value.
      title = it.getString("reward_title", title)
      description = it.getString("reward_desc", description)
      iconUrl = it.getString("content", iconUrl)
    }

    mViewBinding.dialogKtvWeeklyListTitle.text = title
    mViewBinding.dialogKtvWeeklyListSubTitle.text = description
    mViewBinding.dialogKtvWeeklyListIvContent.loadStaticImageWithDefaults(iconUrl, placeHolder = R.drawable.default_poster)

    mViewBinding.dialogKtvWeeklyListRootView.setOnClickListener {
      dismissDialog()
    }
    mViewBinding.dialogKtvWeeklyListContentView.setOnClickListener {
      // Swallow clicks so they do not reach the root and dismiss the dialog
    }

    // Started each time the view is created. Either a tap on the root or dismiss ends the popup
    // before the timer does.
    countDownTimer.start()
  }

}
