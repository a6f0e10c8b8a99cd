/*
 * A mode-switch confirmation dialog that shows HTML-styled text and two buttons, and tells a
 * SwitchListener only about a confirmed switch. onCreate attaches the pre-inflated binding, makes
 * the window transparent, full width and undimmed, and sends both buttons to onClick.
 */
package com.telmezo.android.renvolix.section.singnew.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.LayoutPreviewSwitchSingModeBinding
import com.telmezo.android.renvolix.utils.setColoredHtmlChecked

class PreviewModeSwitchDialog(context: Context) : Dialog(context, 2131952476), View.OnClickListener {

  /**
   * Inflated when the dialog is constructed, but attached only in onCreate through setContentView.
   */
  private val mViewBinding: LayoutPreviewSwitchSingModeBinding = LayoutPreviewSwitchSingModeBinding.inflate(layoutInflater)
  private var listener: SwitchListener? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(mViewBinding.root)
    window?.apply {
      setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      val params = attributes
      // Fully opaque content with zero dim, so the screen behind the dialog is not darkened.
      params.alpha = 1.0f
      params.dimAmount = 0.0f
      attributes = params
    }
    val text = context.getString(2131892993)
    // The text is rendered as HTML, with the highlight colour applied by the helper.
    mViewBinding.tvModeContent?.setColoredHtmlChecked(text, "#DA4FC3")
    mViewBinding.btModeSwitch?.setOnClickListener(this)
    mViewBinding.btModeCancle?.setOnClickListener(this)
  }

  override fun onClick(v: View?) {

    when (v?.id) {

      R.id.btModeSwitch -> {

        // The dialog is dismissed before the listener is told, so the callback runs while the
        // dialog is already closing. If no listener was set, confirming only closes the dialog.
        dismiss()
        listener?.onSwitch()
      }
      R.id.btModeCancle -> {

        dismiss()
      }
      else -> {

      }
    }
  }

  fun setListener(listener: SwitchListener) {

    this.listener = listener
  }

  interface SwitchListener {

    fun onSwitch()
  }
}
