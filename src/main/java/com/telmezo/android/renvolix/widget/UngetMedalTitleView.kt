/*
 * Shows a medal's title, with a treasure icon when the medal has a treasure, in a selected or
 * unselected text style. setData applies both the icon and the style. setIsSelected changes only
 * the style, so callers can toggle selection without rebinding the medal.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.UngetMedalTitleViewBinding
import com.telmezo.android.renvolix.section.medal.MedalData

class UngetMedalTitleView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * at construction.
     */
    private val mViewBinding =
            UngetMedalTitleViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(medal: MedalData, isSelected: Boolean) {
        mViewBinding.apply {
            val isTreasure = medal.treasure != null
            setIsSelected(isSelected)
            if (isTreasure) {
                ivTreasure.visibility = View.VISIBLE
                ivTreasure.setImageResource(R.drawable.ic_treasure)
            } else {
                ivTreasure.visibility = View.GONE
                // Clearing the resource stops a reused view from keeping a previous medal's icon.
                ivTreasure.setImageResource(0)
            }
            // A null title shows as empty text.
            tvTitle.text = medal.title ?: ""
        }
    }

    fun setIsSelected(isSelected: Boolean) {
        mViewBinding.apply {
            if (isSelected) {
                viewLine.visibility = View.VISIBLE
                tvTitle.setTextColor(Color.WHITE)
                tvTitle.textSize = 17f
                tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                // INVISIBLE keeps the underline's space, so the title does not shift between
                // states.
                viewLine.visibility = View.INVISIBLE
                tvTitle. textSize = 14f
                tvTitle.setTextColor(
                    resources.getColor(R.color.colorTextMedalTitleUnSelected))
                tvTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }

    }

}
