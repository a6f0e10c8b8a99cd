/*
 * Shows vibrato, glissando and mordent progress as "matched / total" text and hides itself when no
 * skill has a total. setSkillCount stores the totals and shows zero matches, and
 * setSkillMatchCount then fills in the matched counts against those stored totals. Both setters
 * use the binding, so they must run after onFinishInflate.
 */
package com.telmezo.android.renvolix.section.singsing.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.databinding.LayoutSingScoreBoardV2Binding
import com.telmezo.basic.media.score.SongExData
import com.telmezo.basic.utils.MultiSizedSpan

class SingScoreBoardViewV2 : ConstraintLayout {
    private lateinit var mViewBinding: LayoutSingScoreBoardV2Binding
    /**
     * Holds the totals between the two setters, so setSkillMatchCount can show them without
     * receiving them again.
     */
    private val exData: SongExData = SongExData()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object

    private fun getTextSpan(moleculeStr: String, denominatorStr: String): CharSequence {
        val span = SpannableString("$moleculeStr / $denominatorStr")
        // The span covers only the " / " separator; for "3 / 10" it spans indices 1 to 4.
        span.setSpan(MultiSizedSpan(6, context), moleculeStr.length, moleculeStr.length + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        return span
    }

    /**
     * False for null or when all three totals are zero, so a song with no skills hides the board.
     */
    private fun valid(songExData: SongExData?): Boolean {
        return when {
            songExData == null -> false
            songExData.glissandoTotal != 0 -> true
            songExData.mordentTotal != 0 -> true
            songExData.vibratoTotal != 0 -> true
            else -> false
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds to the children already inflated into this layout, so the setters cannot run
        // before this.
        mViewBinding = LayoutSingScoreBoardV2Binding.bind(this)
    }

    /**
     * 设置各个技巧总值
     */
    fun setSkillCount(data: SongExData?) {
        // With null data, every total falls back to 0 and the board is GONE.
        visibility = if (valid(data)) View.VISIBLE else View.GONE
        exData.run {
            glissandoTotal = data?.glissandoTotal ?: 0
            mordentTotal = data?.mordentTotal ?: 0
            vibratoTotal = data?.vibratoTotal ?: 0
        }
        mViewBinding.run {
            vibratoScore.text = getTextSpan("0", exData.vibratoTotal.toString())
            glissandoScore.text = getTextSpan("0", exData.glissandoTotal.toString())
            mordentScore.text = getTextSpan("0", exData.mordentTotal.toString())
        }
    }

    /**
     * 设置各个技巧已完成数量
     */
    fun setSkillMatchCount(data: SongExData?) {
        exData.run {
            glissandoMatch = data?.glissandoMatch ?: 0
            mordentMatch = data?.mordentMatch ?: 0
            vibratoMatch = data?.vibratoMatch ?: 0
        }
        // The visibility is not changed here; it stays as setSkillCount left it.
        mViewBinding.run {
            vibratoScore.text = getTextSpan(exData.vibratoMatch.toString(), exData.vibratoTotal.toString())
            glissandoScore.text = getTextSpan(exData.glissandoMatch.toString(), exData.glissandoTotal.toString())
            mordentScore.text = getTextSpan(exData.mordentMatch.toString(), exData.mordentTotal.toString())
        }
    }
}
