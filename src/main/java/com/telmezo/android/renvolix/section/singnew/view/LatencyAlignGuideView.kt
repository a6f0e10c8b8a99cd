/*
 * A guide overlay that inflates its layout into itself and can attach directly above an anchor
 * view inside that anchor's RelativeLayout parent. Any click on it removes it from its parent.
 */
package com.telmezo.android.renvolix.section.singnew.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.telmezo.android.renvolix.utils.removeFromParent
import com.telmezo.basic.utils.UIUtils

class LatencyAlignGuideView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  init {
    View.inflate(context, 2131560142, this)
    setOnClickListener {
      removeFromParent(this@LatencyAlignGuideView)
    }
  }

  /**
   * Does nothing unless the anchor's parent is a RelativeLayout, because the placement depends on
   * RelativeLayout rules. The guide spans the anchor's left and right edges and sits just above
   * it.
   */
  fun addBeyond(view: View, centerX: Int) {
    val parent = view.parent
    if (parent is RelativeLayout) {
      val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      layoutParams.addRule(RelativeLayout.ALIGN_LEFT, view.id)
      layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, view.id)
      layoutParams.addRule(RelativeLayout.ABOVE, view.id)
      // Shifts the guide 110 dp left of centerX and clamps the result at 0. For example, centerX
      // 400 px with 110 dp equal to 330 px gives a 70 px left margin.
      val left = centerX - UIUtils.dp2px(110f, context)
      layoutParams.leftMargin = if (left > 0) left.toInt() else 0
      this@LatencyAlignGuideView.layoutParams = layoutParams
      parent.addView(this@LatencyAlignGuideView)
    }
  }
}
