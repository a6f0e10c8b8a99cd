/*
 * Shows wishes found by search as RecyclerView rows. Each row's description starts at three lines,
 * and an arrow expands it to seven lines or collapses it again. refreshData and clear replace the
 * backing list and redraw every row. onBindViewHolder passes each wish to the inner
 * WishViewHolder, which reads the adapter's firstWishPos and judgeArrow and sends taps to
 * itemListener. firstWishPos keeps the first position ever bound, and only the row at that
 * position shows the tip view; neither refreshData nor clear resets it.
 */
package com.telmezo.android.renvolix.section.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.Wish
import com.telmezo.android.renvolix.databinding.ItemWishSearchBinding
import com.telmezo.android.renvolix.section.search.SearchTracker
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import image.loadStaticImageWithDefaults

class SearchWishAdapter(val data: MutableList<Wish>, val itemListener: OnItemClickListener, val searchTab: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var keyword: String? = null
    private val logExtra = hashMapOf(
            "search_id" to SearchTracker.getSearchId(),
            "search_tab" to searchTab
    )
    /**
     * -1 means no row has been bound yet; onBindViewHolder sets it once and never changes it after
     * that.
     */
    private var firstWishPos: Int = -1

    // Shows the expand/collapse arrow only when the description is truncated or already expanded
    private fun judgeArrow(desc: TextView, arrow: ImageView?) {
        if (desc.layout == null) {
            arrow?.visibility = View.GONE
            return
        }
        try {
            // An ellipsis on the last visible line means the text was cut at maxLines. With
            // lineCount above 3 the view is already at seven lines, so the up arrow shows. For
            // example, a ten-line text at maxLines 3 gives lineCount 3 with an ellipsis, so the
            // down arrow shows.
            if (desc.layout.getEllipsisCount(desc.lineCount - 1) > 0) {
                if (desc.lineCount > 3) {
                    arrow?.setImageResource(R.drawable.icon_wish_arrow_up)
                } else {
                    arrow?.setImageResource(R.drawable.icon_wish_arrow)
                }
                arrow?.visibility = View.VISIBLE
            } else {
                // If nothing is cut but there are more than three lines, the text is fully
                // expanded and the up arrow stays so the user can collapse it. Text that fits in
                // three lines hides the arrow.
                if (desc.lineCount > 3) {
                    arrow?.setImageResource(R.drawable.icon_wish_arrow_up)
                    arrow?.visibility = View.VISIBLE
                } else {
                    arrow?.setImageResource(R.drawable.icon_wish_arrow)
                    arrow?.visibility = View.GONE
                }
            }
        } catch (error: Exception) {
        }
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    fun getHeaderCount(): Int = 0

    /**
     * The header count is 0, so the count equals data.size, and an empty list gives 0.
     */
    override fun getItemCount(): Int = if (data.size == 0) 0 else (data.size + getHeaderCount())

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With no header rows, position indexes data directly; the range check skips any position
        // outside the list.
        if (position in data.indices && holder is WishViewHolder) {
            if (firstWishPos == -1) {
                firstWishPos = position
            }
            holder.bind(data[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row inflates the same layout whatever viewType is passed.
        val bind = ItemWishSearchBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_wish_search, parent, false))
        return WishViewHolder(bind)
    }

    fun refreshData(newData: List<Wish>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    fun refreshKeyword(keyword: String) {
        this.keyword = keyword
    }

    inner class WishViewHolder(val root: ItemWishSearchBinding) : KaraViewHolder<ItemWishSearchBinding>(root) {

        fun bind(data: Wish, position: Int) {
            root.apply {
                tip.visibility = if (position == firstWishPos) View.VISIBLE else View.GONE
                avatar?.loadStaticImageWithDefaults(data.user?.avatarUrl, 0)
                name.text = data.song?.name
                from.text = "From:${data.user?.screenName}"
                desc.maxLines = 3
                desc.text = data.content
                // Posting waits until the text has been laid out, so judgeArrow sees a layout and
                // lineCount that match the new text and the three-line limit.
                desc.post { this@SearchWishAdapter.judgeArrow(desc, arrow) }
                arrow.setOnClickListener {
                    if (it.context == null) return@setOnClickListener
                    try {
                        // A layout of exactly three lines counts as collapsed and grows to seven;
                        // more than three counts as expanded and shrinks back to three. Any
                        // exception, such as a missing layout, is swallowed.
                        if (desc.layout.lineCount == 3) {
                            desc.maxLines = 7
                            arrow.visibility = View.VISIBLE
                            arrow.setImageResource(R.drawable.icon_wish_arrow_up)
                        } else if (desc.layout.lineCount > 3) {
                            desc.maxLines = 3
                            arrow.visibility = View.VISIBLE
                            arrow.setImageResource(R.drawable.icon_wish_arrow)
                        }
                    } catch (error: Exception) {
                    }
                }

                // The position and wish are captured at bind time and passed unchanged to the
                // listener.
                root.setOnClickListener { view ->
                    itemListener.onClickItem(view, position, data)
                }

                // Logs the recommend-sing events and then calls the same listener as a row tap,
                // with the button as the view.
                wishUse.setOnClickListener { view ->
                    UmengLogger.logEvent("search", "click_wish_recommend")
                    AnalyticsTracker.logEvent("search", "click_wish_recommend_sing", hashMapOf("search_id" to SearchTracker.getSearchId()))
                    itemListener.onClickItem(view, position, data)
                }
            }
        }

    }
}
