/*
 * Shows a grid or list of game cards. Each card's image comes from TruthOrDareUtil, chosen from
 * the card's status and question type. A tap on a card's image reports that card to the listener
 * given in the constructor.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.databinding.TruthOrDareCardItemBinding
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.util.TruthOrDareUtil
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import gamedata.TruthOrDareCard

class TruthOrDareCardAdapter(val clickListener: ((TruthOrDareCard) -> Unit)) :
    BaseRecyclerAdapter<TruthOrDareCardAdapter.QuestionViewHolder, TruthOrDareCard>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return QuestionViewHolder(TruthOrDareCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only because onCreateViewHolder never builds any other holder type.
        val questionHolder = holder as QuestionViewHolder
        questionHolder.bind(datas[position], position)
    }

    inner class QuestionViewHolder(val mViewBinding: TruthOrDareCardItemBinding) :
        KaraViewHolder<TruthOrDareCardItemBinding>(mViewBinding) {
        fun bind(card: TruthOrDareCard, position: Int) {
            // Resets the row to visible on each bind, so a visibility change made to a recycled
            // holder does not carry over to the next card.
            mViewBinding.root.setVisible()
            mViewBinding.truthCardItemIv.setImageResource(
                TruthOrDareUtil.getCardDrawableRes(card.cardStatus, card.questionType)
            )
            // The listener is replaced on every bind, so a tap always reports the card bound most
            // recently, not an earlier card from a recycled row.
            mViewBinding.truthCardItemIv.setOnClickListener {
                clickListener.invoke(card)
            }
        }
    }
}
