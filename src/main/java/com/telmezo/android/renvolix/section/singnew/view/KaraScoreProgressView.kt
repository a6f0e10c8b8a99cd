/*
 * A score bar that sets a progress value and places two score labels across its width in
 * proportion to a 0–100 score, next to the user's avatar. setScore moves the user's label to the
 * right of the avatar by the score's percentage of the bar width. setTopScore centres the top
 * label over the matching point on the bar. setUserImage loads a circular avatar with a thin white
 * border.
 */
package com.telmezo.android.renvolix.section.singnew.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.LayoutScoreProgressBinding
import com.telmezo.basic.utils.UIUtils
import com.mbridge.msdk.R
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

class KaraScoreProgressView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

  private val mViewBinding: LayoutScoreProgressBinding = LayoutScoreProgressBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * A 5 dp minimum offset, in pixels, that keeps the user's label clear of the avatar's right
   * edge.
   */
  private val minScorePadding = UIUtils.dp2px(5f, context)

  @SuppressLint("SetTextI18n")
  fun setScore(score: Double?) {
    mViewBinding?.let {
      // A null or negative score returns early and leaves the previous display as it was.
      if (score == null || score < 0) return
      (it.progress).progress = score.toInt()
      it.myScore?.text = String.format("%.3f", score) + context.getString(2131893104)
      // Before layout the bar width is 0, so positioning is skipped and the label keeps its old x.
      // Example: a 300 px bar, score 50 and avatar right edge at 40 put the label at 40 + 150 =
      // 190. A score of 0 puts it at 40 + minScorePadding.
      if (it.progress?.width != 0) {

        it.myScore?.x = Math.max(
          (it.avatarMe.right + score / 100 * (it.progress.width)).toFloat(),
          it.avatarMe.right + minScorePadding
        )
      }
    }
  }

  fun setTopScore(score: Double?) {
    mViewBinding?.let {
      if (score == null) return
      it.topScore?.text = String.format("%.3f", score)
      // The label is centred on the score point. Example: bar left 20, width 300, score 80 and a
      // 60 px label give 20 + 240 − 30 = 230.
      it.topScore?.x = ((it.progress.left + score / 100 * it.progress.width) - it.topScore.width / 2).toFloat()
    }
  }

  fun setUserImage(imageInfo: ImageInfo?) {
    mViewBinding?.let {
      it.avatarMe.loadStaticImageWithDefaults(imageInfo,
        options = GlideImageOptions.Builder().scaleMode(GlideImageOptions.ScaleMode.CIRCLE)
          .circleWithBorder(DpUtils.dpToPx(context, 0.5f), resources.getColor(R.color.white))
          .placeholder(2131234416).errorDrawable(2131234416)
      )
    }
  }
}
