/*
 * Shows a list of hot search words. Each HotSearchV2 item's type picks its row: 100 gives a title
 * row showing only the item's text, and any other type, or a missing item, gives a ranked word
 * row. The adapter reads its public list directly for the count, the view type and binding.
 * refreshData replaces that list's contents in place. A word row shows a rank badge taken from its
 * adapter position, is hidden when its text is blank, and passes the position and the item to
 * clickAction when it is tapped.
 */
package com.telmezo.android.renvolix.section.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.data.bean.HotSearchV2
import com.telmezo.android.renvolix.databinding.ItemSearchHotBinding
import com.telmezo.android.renvolix.databinding.ItemSearchRankTitleBinding
import com.telmezo.android.renvolix.utils.runOnNextDataChanged
import com.telmezo.android.renvolix.widget.KaraViewHolder

class SearchHotWordAdapter(
    val list: MutableList<HotSearchV2> = mutableListOf(),
    val clickAction: ((Int, HotSearchV2) -> Unit)? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_HOT_WORD = 0
        const val VIEW_TYPE_TITLE = 100
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // A missing item falls back to 0, which onCreateViewHolder treats like any non-title type,
        // so it gets a word row.
        return list.getOrNull(position)?.type ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HotWordViewHolder){
            // The raw adapter position is passed on as dataPos, so any title rows placed before a
            // word also raise its shown number.
            holder.bind(list.getOrNull(position), position, clickAction)
        }else if (holder is SearchHotTitleViewHolder){
            holder.bind(list.getOrNull(position)?.text)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            VIEW_TYPE_TITLE -> {
                SearchHotTitleViewHolder(
                    ItemSearchRankTitleBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ),
                        parent, false
                    )
                )
            }
            else -> {
                HotWordViewHolder(
                    ItemSearchHotBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ),
                        parent, false
                    )
                )
            }
        }
        return holder
    }


    /**
     * Clears and refills the backing list in place, and a null newList leaves it empty. The
     * completion is handed to runOnNextDataChanged rather than being called here.
     */
    fun refreshData(newList: List<HotSearchV2>?= null, completion: (() -> Unit)?) {
        list.clear()
        newList?.let { list.addAll(it) }
        this.runOnNextDataChanged {  completion?.invoke() }
    }


    class HotWordViewHolder(val root: ItemSearchHotBinding) :
        KaraViewHolder<ItemSearchHotBinding>(root) {
        fun bind(
            hot: HotSearchV2? = null,
            dataPos: Int,
            clickAction: ((Int, HotSearchV2) -> Unit)? = null
        ) {
            hot?.let { hot ->
                root.title.text = hot.text
                // The width is 70 percent of AppResourceCache.maxLines, truncated, so 1000 gives
                // 700.
                root.title.maxWidth = (AppResourceCache.maxLines * 0.70).toInt()
                root.title.setOnClickListener {
                    clickAction?.invoke(dataPos, hot)
                }
                // A tap anywhere on the row goes through the title's listener, so clickAction
                // fires with the same position and item.
                root.root.setOnClickListener {
                    root.title.performClick()
                }
                // Positions 1 to 3 get their own badge background and no text. Any other position,
                // including 0, shows its number, so position 7 shows "7" on the common background.
                when (dataPos) {
                    1 -> {root.hotNumber.text = ""
                        root.hotNumber.setBackgroundResource(R.drawable.bg_search_hot_number_top_1)}
                    2 -> {root.hotNumber.text = ""
                        root.hotNumber.setBackgroundResource(R.drawable.bg_search_hot_number_top_2)}
                    3 -> {root.hotNumber.text = ""
                        root.hotNumber.setBackgroundResource(R.drawable.bg_search_hot_number_top_3)}
                    else -> {root.hotNumber.text = "$dataPos"
                        root.hotNumber.setBackgroundResource(R.drawable.bg_search_hot_number_others)}
                }

                // Both branches set the visibility because a recycled holder keeps the state from
                // its previous item.
                if (hot.text.isBlank()){
                    root.searchHotPannel.visibility = View.GONE
                }else{
                    root.searchHotPannel.visibility = View.VISIBLE
                }

                // Only the end drawable is set: wordType 1 shows the hot icon and 2 the new icon.
                // Any other value passes 0, which removes an icon left by an earlier binding.
                root.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, when(hot.wordType){
                    1 -> R.drawable.ic_search_hot
                    2 -> R.drawable.ic_search_new
                    else -> 0
                }, 0)


            }
        }

        override fun clearImage(visitSource: String?) {
            super.clearImage(visitSource)
        }
    }
}
