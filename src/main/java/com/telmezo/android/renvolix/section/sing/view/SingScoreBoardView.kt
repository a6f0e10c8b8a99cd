/*
 * Shows three skill counters as "matched / total" text. setSkillCount stores the totals, hides the
 * board when every total is zero and shows 0 matched. setSkillMatchCount then fills in the matched
 * counts, capped at the stored totals, so it must be called after setSkillCount.
 */
package com.telmezo.android.renvolix.section.sing.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.databinding.LayoutSingScoreBoardBinding
import com.telmezo.basic.media.score.SongExData
import com.telmezo.basic.utils.MultiSizedSpan
import kotlin.math.min

class SingScoreBoardView : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mViewBinding = LayoutSingScoreBoardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * This keeps the totals from setSkillCount so that setSkillMatchCount can show them and cap
     * against them.
     */
    private val exData = SongExData()

    private val mViewBinding: LayoutSingScoreBoardBinding

    /**
     * MultiSizedSpan covers match.length to match.length + 3, which is the " / " separator. For
     * example, match "12" and total "20" give "12 / 20", with the span over indexes 2 to 5.
     */
    private fun getTextSpan(match: String, total: String): CharSequence {
        return SpannableString("$match / $total").apply {
            setSpan(
                MultiSizedSpan(6, context), match.length, match.length
                        + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
    }

    /**
     * This returns false for null, or when all three totals are 0, which hides the board.
     */
    private fun valid(data: SongExData?): Boolean {
        data ?: return false
        return data.glissandoTotal != 0 || data.mordentTotal != 0 || data.vibratoTotal != 0
    }

    fun setSkillCount(data: SongExData?) {
        visibility = if (valid(data)) View.VISIBLE else View.GONE
        exData.glissandoTotal = data?.glissandoTotal ?: 0
        exData.mordentTotal = data?.mordentTotal ?: 0
        exData.vibratoTotal = data?.vibratoTotal ?: 0
        mViewBinding.vibratoScore.text = getTextSpan("0", exData.vibratoTotal.toString())
        mViewBinding.glissandoScore.text = getTextSpan("0", exData.glissandoTotal.toString())
        mViewBinding.mordentScore.text = getTextSpan("0", exData.mordentTotal.toString())
    }

    fun setSkillMatchCount(data: SongExData?) {
        exData.glissandoMatch = data?.glissandoMatch ?: 0
        exData.mordentMatch = data?.mordentMatch ?: 0
        exData.vibratoMatch = data?.vibratoMatch ?: 0
        // min caps each match at its total, so 7 matched out of 5 shows "5 / 5". If no totals were
        // stored, every counter shows "0 / 0".
        mViewBinding.vibratoScore.text = getTextSpan(
            min(exData.vibratoMatch,
                exData.vibratoTotal).toString(),
            exData.vibratoTotal.toString()
        )
        mViewBinding.glissandoScore.text = getTextSpan(
            min(exData.glissandoMatch,
                exData.glissandoTotal).toString(),
            exData.glissandoTotal.toString()
        )
        mViewBinding.mordentScore.text = getTextSpan(
            min(exData.mordentMatch,
                exData.mordentTotal).toString(),
            exData.mordentTotal.toString()
        )
    }

}
