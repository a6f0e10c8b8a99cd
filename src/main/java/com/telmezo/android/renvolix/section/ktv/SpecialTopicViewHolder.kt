/*
 * Binds a special topic entry into a card: a cover image, a title over a fixed four-colour
 * gradient strip, an optional description, and a click that logs the tap and opens
 * SpecialTopicActivity for the topic. refresh sets all of this on every bind, and clearImage
 * releases the cover when the list asks for it.
 */
package com.telmezo.android.renvolix.section.ktv

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils

import androidx.constraintlayout.widget.ConstraintLayout

import com.telmezo.android.mini_anko.backgroundDrawable
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.ItemRecommendSpecialSubjectViewHolderBinding
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedSpecialTopic
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.R

import image.clearImage
import image.loadStaticImage

class SpecialTopicViewHolder(binding: ItemRecommendSpecialSubjectViewHolderBinding) :
    KaraViewHolder<ItemRecommendSpecialSubjectViewHolderBinding>(binding) {


    /**
     * Builds a new left-to-right gradient with four colour stops on every call and sets it as the
     * title strip background.
     */
    private fun setTitleBg() {
        val bg = GradientDrawable()
        bg.gradientType = GradientDrawable.LINEAR_GRADIENT
        bg.setColors(
            intArrayOf(
                Color.parseColor("#E94AA0"),
                Color.parseColor("#410AB4"),
                Color.parseColor("#2D6FF9"),
                Color.parseColor("#15FDA1")
            )
        )
        bg.orientation = GradientDrawable.Orientation.LEFT_RIGHT

        binding.ivTitleBg?.run {
            backgroundDrawable = bg
        }
    }


    fun refresh(
        data: RoomFeedSpecialTopic,
        roomLabel: String = "",
        posForData: Int? = null,
        uiType: Int = 0
    ) {
        //uiType为1时按半屏宽度计算宽高比
        val rate =
            if (uiType == 1) {
                // Half of AppResourceCache.maxLines less 31dp, with integer division. The ratio's
                // height is 64dp plus this width scaled by 142/172. For example, 1080 px at
                // density 3 gives width (1080 - 93) / 2 = 493 and height 192 + 493 * 142 / 172 ≈
                // 599.01, so the ratio is "h,493:599.01…". The "h," prefix makes ConstraintLayout
                // derive height from width. Any other uiType gives a square card.
                val itemWidth = (AppResourceCache.maxLines - DisplayUtils.dpIntToPxInt(31)) / 2
                "h," + itemWidth + ":" + (DisplayUtils.dpIntToPxInt(64) + itemWidth * 142f / 172f)
            } else {
                "h,1:1"
            }
        (binding.container.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = rate
        // Other uiType values do not reset these text sizes and colours, so the views keep
        // whatever styling they already had.
        if (uiType == 1) {
            binding.tvTitle.textSize = 12f
            binding.tvTitle.textColor = binding.root.resources.getColor(R.color.color_7)
            binding.tvDesc.textSize = 11f
            binding.tvDesc.textColor = binding.root.resources.getColor(R.color.color_21)
        }
        setTitleBg()
        binding.ivBg?.run {
            loadStaticImage(data.coverUrl)
        }
        binding.tvTitle?.run {
            text = data.topicName
        }
        binding.tvDesc?.run {
            text = data.desc
        }
        binding.tvTitle?.run {
            ellipsize = TextUtils.TruncateAt.END
        }
        // With an empty description the title may take two lines and the description view is
        // hidden; otherwise the title gets one line, ellipsized at the end.
        if (data.desc.isEmpty()) {
            binding.tvTitle?.run {
                maxLines = 2
            }
            binding.tvDesc.setVisibleOrGone(false)
        } else {
            binding.tvTitle?.run {
                maxLines = 1
            }
            binding.tvDesc.setVisibleOrGone(true)

        }
        // posForData is logged through toString, so a missing position is sent as the text "null".
        binding.root.setOnClickListener {
            AppLog.logEvent("ktv_room", "topic_click", hashMapOf("related_name" to data.relatedName, "position" to posForData.toString()))
            SpecialTopicActivity.start(binding.root.context, data.relatedName, data.topicName)
        }
    }


    /**
     * Only the cover image is cleared; visitSource is not used.
     */
    override fun clearImage(visitSource: String?) {
        binding.ivBg?.run {
            this.clearImage()
        }
    }

}
