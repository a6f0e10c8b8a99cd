/*
 * Binds TruthOrDareQuestion items to list rows, each showing a selection mark, the question text,
 * a background colour and a delete button. TruthOrDareUtil picks the colour from the question type
 * and hasUid(), and the same hasUid() flag decides whether the delete button shows. Taps do
 * nothing here: they pass the bound position to the clickListener or delListener given by the
 * owner, which decides what selecting or deleting means.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.databinding.TruthOrDareQuestionItemBinding
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.bean.TruthOrDareQuestion
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.util.TruthOrDareUtil
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder

class TruthOrDareQuestionAdapter(
    val clickListener: (position: Int) -> Unit,
    val delListener: (position: Int) -> Unit
) : BaseRecyclerAdapter<TruthOrDareQuestionAdapter.QuestionViewHolder, TruthOrDareQuestion>() {

    /**
     * The cast holds because onCreateViewHolder below only ever builds QuestionViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as QuestionViewHolder).bind(datas[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing false for attachToParent leaves adding the row to RecyclerView.
        val binding = TruthOrDareQuestionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return QuestionViewHolder(binding)
    }

    inner class QuestionViewHolder(val mViewBinding: TruthOrDareQuestionItemBinding)
        : KaraViewHolder<TruthOrDareQuestionItemBinding>(mViewBinding) {

        fun bind(question: TruthOrDareQuestion, position: Int) {
            mViewBinding.apply {
                truthQuestionItemSelectIv.isSelected = question.isSelected
                truthQuestionItemContent.text = question.content
                truthQuestionItemBgCl.setNormalBackgroundColor(
                    root.context.getColor(
                        TruthOrDareUtil.getQuestionTextColorRes(question.questionType, question.hasUid())
                    )
                )
                // Delete is shown only when hasUid() is true, the same flag that chose the
                // background colour above.
                truthQuestionItemDel.setVisibleOrGone(question.hasUid())
                // Both listeners report the position captured at bind time, so the list has to be
                // rebound after items shift for the index to match the data.
                truthQuestionItemDel.setOnClickListener {
                    delListener(position)
                }
                root.setOnClickListener {
                    clickListener(position)
                }
            }
        }
    }
}
