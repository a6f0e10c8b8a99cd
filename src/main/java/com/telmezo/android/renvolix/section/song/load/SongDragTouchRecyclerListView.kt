package com.telmezo.android.renvolix.section.song.load

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The lyric list of the song-load screen. While observed moves are on, every scroll reports each
 * child that lies between the top and bottom touch edges (px from the list's top and bottom) to
 * the OnItemTouchMoveListener, with the child's position and its offset from the top edge, so
 * that the adapter can restyle the lines as they move.
 */
class SongDragTouchRecyclerListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    interface OnItemTouchMoveListener {
        fun onItemTouchMove(view: View, position: Int, x: Float, y: Float)
    }

    private var topEdge = 0
    private var bottomEdge = 0
    private var observed = false
    private var listener: OnItemTouchMoveListener? = null

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                dispatchItemMoves()
            }
        })
    }

    fun setTouchEdge(top: Int, bottom: Int) {
        topEdge = top
        bottomEdge = bottom
    }

    fun setOnItemTouchMoveListener(listener: OnItemTouchMoveListener?) {
        this.listener = listener
    }

    fun openObservedMove(open: Boolean) {
        observed = open
        if (open) dispatchItemMoves()
    }

    private fun dispatchItemMoves() {
        val l = listener ?: return
        if (!observed) return
        val top = topEdge.toFloat()
        val bottom = (height - bottomEdge).toFloat()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.bottom < top || child.top > bottom) continue
            val position = getChildAdapterPosition(child)
            if (position == NO_POSITION) continue
            l.onItemTouchMove(child, position, child.x, child.y - top)
        }
    }
}
