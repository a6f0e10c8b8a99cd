package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.util.TruthOrDareCallback
import gamedata.TruthOrDareCard
import gamedata.TruthOrDareGameData

/**
 * The card table of a running truth-or-dare round: the round's cards in a grid, one
 * [TruthOrDareCardAdapter] row per card. A tapped card is handed to the action listener's
 * onCardSelected; TruthOrDareView forwards it to the presenter, which flips it.
 *
 * The layout file truth_or_dare_playing_view is a bare FrameLayout, so the grid is built here.
 * The column count is not recorded anywhere in the project; [SPAN_COUNT] 3 fits the default of
 * six cards (TruthOrDareSetViewModel's cardCnt = 6) as two rows of three.
 */
class TruthOrDarePlayingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var actionListener: TruthOrDareCallback? = null

    private val cardAdapter = TruthOrDareCardAdapter { card: TruthOrDareCard ->
        actionListener?.onCardSelected(card)
    }

    private val cardRecycler: RecyclerView = RecyclerView(context).apply {
        layoutManager = GridLayoutManager(context, SPAN_COUNT)
        adapter = cardAdapter
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    init {
        addView(
            cardRecycler,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    fun setActionListener(listener: TruthOrDareCallback) {
        actionListener = listener
    }

    /** Shows the round's card list; a null list clears the table. */
    fun setGameData(gameData: TruthOrDareGameData) {
        cardAdapter.refreshData(gameData.cardList)
    }

    /**
     * The card view at [index] in the grid, or null for a null index or a card that is not laid
     * out (the presenter then skips its flip animation).
     */
    fun getRecyclerCardView(index: Int?): View? {
        if (index == null || index < 0) return null
        return cardRecycler.layoutManager?.findViewByPosition(index)
    }

    companion object {
        private const val SPAN_COUNT = 3
    }
}
