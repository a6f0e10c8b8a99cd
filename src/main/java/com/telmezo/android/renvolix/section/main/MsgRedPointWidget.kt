package com.telmezo.android.renvolix.section.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.telmezo.android.renvolix.databinding.LayoutMsgRedPointWidgetBinding
import com.telmezo.android.renvolix.utils.dpToPx
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible

class MsgRedPointWidget : LinearLayout {
    private val mViewBinding =
        LayoutMsgRedPointWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):
            super(context, attrs, 0)

    fun showNumberAirWithLevel(number: Int?, level: Int = 99) {
        val count = number ?: 0
        if (count <= 0) {
            setGone()
            return
        }

        val pr = layoutParams
        if (count > level) {
            mViewBinding.countText.text = "$level"
            pr.width = dpToPx(context, 28).toInt()
            mViewBinding.moreIcon.setVisible()
        } else if (count > 10) {
            mViewBinding.countText.text = "$count"
            pr.width = dpToPx(context, 22).toInt()
            mViewBinding.moreIcon.setGone()
        } else {
            mViewBinding.countText.text = "$count"
            pr.width = dpToPx(context, 15).toInt()
            mViewBinding.moreIcon.setGone()
        }
        layoutParams = pr
    }

    fun showNumberAirWithLevelSimple(number: Int?, level: Int = 9) {
        val count = number ?: 0
        if (count <= 0) {
            setGone()
            return
        }

        val pr = layoutParams
        if (count > level) {
            mViewBinding.countText.text = "$level"
            pr.width = dpToPx(context, 22).toInt()
            mViewBinding.moreIcon.setVisible()
        } else {
            mViewBinding.countText.text = "$count"
            pr.width = dpToPx(context, 15).toInt()
            mViewBinding.moreIcon.setGone()
        }
        layoutParams = pr
    }
}
