/*
 * Shows a score bar with the user's avatar, a score label that slides along the bar, and a
 * top-score label. The layout is inflated in init. setScore and setTopScore map scores on a 0–100
 * scale to x positions across the progress view's width, so placement is correct only after layout
 * has given widths.
 */
package com.telmezo.android.renvolix.section.sing.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.LayoutScoreProgressBinding
import com.telmezo.basic.utils.UIUtils
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

class KaraScoreProgressView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val mViewBinding: LayoutScoreProgressBinding
    private val minScorePadding: Float

    @SuppressLint("SetTextI18n")
    fun setScore(score: Double?) {
        score?.let {
            if (score < 0) {
                return
            }
            // The progress view gets the truncated integer score.
            mViewBinding.progress.progress = it.toInt()
            mViewBinding.myScore.text = String.format("%.3f", it) + getContext().getString(R.string.kara_score_title)
            // Before layout the width is 0; text is updated but the label is not moved.
            if (mViewBinding.progress.width == 0) {
                return
            }
            // Example: score 50, bar width 300, avatar right 60 gives x 210; the label never sits
            // closer than 5dp to the avatar.
            mViewBinding.myScore.x = Math.max(
                    (mViewBinding.avatarMe.right.toDouble() + it.toDouble() / 100 * mViewBinding.progress.width.toDouble()).toFloat(),
                    mViewBinding.avatarMe.right + minScorePadding
            )
        }
    }

    fun setTopScore(score: Double?) {
        score ?: return
        mViewBinding.topScore.text = String.format("%.3f", score)
        // Centers the label on the score's point: left + score/100 * width, minus half the label
        // width (0 if the label has not been laid out).
        mViewBinding.topScore.x = (mViewBinding.progress.left + score / 100 * mViewBinding.progress.width - mViewBinding.topScore.width / 2).toFloat()
    }

    fun setUserImage(imageInfo: ImageInfo?) {
        val placeHolder = R.drawable.ic_default_avatar_1
        // Circular crop with a 0.5dp white border; the default avatar serves both while loading
        // and on error.
        val option = GlideImageOptions.Builder()
                .scaleMode(GlideImageOptions.ScaleMode.CIRCLE)
                .circleWithBorder(DpUtils.dp2px(getContext(), 0.5f), resources.getColor(com.mbridge.msdk.R.color.white))
                .placeholder(placeHolder)
                .errorDrawable(placeHolder)
        mViewBinding.avatarMe.loadStaticImageWithDefaults(
                info = imageInfo,
                options = option)
    }

    init {
        mViewBinding = LayoutScoreProgressBinding.inflate(LayoutInflater.from(getContext()), this, true)
        minScorePadding = UIUtils.dp2px(5f, getContext())
    }
}
