/*
 * Shows a list of play-history entries, each row with a cover, a title, an uploader name and a
 * relative play time. `refreshData` replaces the whole list and removes duplicate ids. `addData`
 * appends a page and skips entries whose id is already shown. `removeData` and `clearData` shrink
 * the list. The `LoadMoreAdapter` base asks for `getRealItemCount`, `createHolder` and
 * `bindHolder`. Each bound row sends its click and long-click to the `OnItemClickListener` given
 * at construction, together with the wrapper it currently shows.
 */
package com.telmezo.android.renvolix.section.me.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MVWrapper
import com.telmezo.android.renvolix.databinding.ItemPlayHistoryRvBinding
import com.telmezo.android.renvolix.utils.formatTimeAgo
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.LoadMoreAdapter
import com.telmezo.basic.utils.UIUtils
import image.loadStaticImageWithDefaults

/**
 * `data` is the one backing list that every method reads and changes in place, so the list passed
 * in becomes the adapter's own storage.
 */
class PlayHistoryRvAdapter(var data: MutableList<MVWrapper>, val listener: PlayHistoryRvAdapter.OnItemClickListener) : LoadMoreAdapter(false, false) {

    interface OnItemClickListener {
        fun onClick(view: View, mvWrapper: MVWrapper)
        fun onLongClick(view: View, mvWrapper: MVWrapper): Boolean
    }

    /**
     * An empty `newData` returns at once, so this call never clears the list or notifies the
     * adapter.
     */
    fun refreshData(newData: MutableList<MVWrapper>) {
        if (newData.isEmpty()) return
        data.clear()
        // Keyed by id so duplicates collapse while keeping insertion order
        val tempData = mutableMapOf<Long, MVWrapper>()
        // Entries with a null id are dropped. The list was cleared before this block, so an
        // exception while collecting leaves it empty, and the adapter is still notified below.
        try {
            newData.forEach { mvWrapper ->
                mvWrapper.id?.toLong()?.let {
                    tempData[it] = mvWrapper
                }
            }
            // `mutableMapOf` keeps the order in which each key first appears, and a later
            // duplicate overwrites the value in place. For example, ids 5, 7, 5 give two rows: 5
            // first, holding the second wrapper with that id, then 7.
            if (tempData.isNotEmpty()) {
                data.addAll(tempData.values.toList())
            }
        } catch (ignored: Exception) {
        }
        notifyDataSetChanged()
    }

    /**
     * This removes duplicates from the caller's `subData` itself, comparing raw ids with `==`.
     * Duplicates inside `subData` are not checked against each other.
     */
    fun addData(subData: MutableList<MVWrapper>) {
        if (subData.isEmpty()) return
        try {
            // Drop entries that are already shown
            val iterator = subData.iterator()
            while (iterator.hasNext()) {
                val mvWrapper = iterator.next()
                if (data.any { it.id == mvWrapper.id }) {
                    iterator.remove()
                }
            }
            if (subData.isNotEmpty()) {
                data.addAll(subData)
                // The inserted range starts at the old size. For example, with 10 rows and a page
                // of 4 where one is already shown, 3 remain, `data` grows to 13 and rows 10 to 12
                // are reported.
                notifyItemRangeInserted(data.size - subData.size, subData.size)
            }
        } catch (ignored: Exception) {
        }
    }

    override fun getRealItemCount(): Int {
        return data.size
    }

    override fun createHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_play_history_rv, viewGroup, false)
        return PlayHistoryHolder(ItemPlayHistoryRvBinding.bind(view))
    }

    override fun bindHolder(viewHolder: RecyclerView.ViewHolder, dataIndex: Int) {
        // The size check keeps an index beyond `data` from reaching `data[dataIndex]`.
        if (data.size > dataIndex && viewHolder is PlayHistoryHolder) {
            viewHolder.bind(data[dataIndex], listener)
        }
    }

    class PlayHistoryHolder(val view: ItemPlayHistoryRvBinding) : KaraViewHolder<ItemPlayHistoryRvBinding>(view) {
        fun bind(mvWrapper: MVWrapper, listener: PlayHistoryRvAdapter.OnItemClickListener) {
            view.run {
                val mv = mvWrapper.data
                playHistoryAvatar.loadStaticImageWithDefaults(mv?.coverUrl, 3)
                playHistoryName.text = mv?.title
                playHistoryDesc.text = mv?.user?.screenName
                playHistoryTime.text = formatTimeAgo(root.context, mv?.playAt ?: 0L)
                // New params are built on every bind, so layout rules added for one `mixType` do
                // not pile up on a recycled row.
                val relativeParams = RelativeLayout.LayoutParams(playHistoryDesc.layoutParams)
                // For `mixType` 1, the badge is shown and the description sits after the title,
                // below the badge. Otherwise the badge is gone and the description lines up with
                // the badge's left edge.
                if (mv?.mixType == 1) {
                    playHistoryHighquality.visibility = View.VISIBLE
                    relativeParams.topMargin = UIUtils.dp2px(3f, root.context).toInt()
                    relativeParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT
                    relativeParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT
                    relativeParams.addRule(RelativeLayout.END_OF, R.id.play_history_name)
                    relativeParams.addRule(RelativeLayout.BELOW, R.id.play_history_highquality)
                    playHistoryDesc.layoutParams = relativeParams
                } else {
                    playHistoryHighquality.visibility = View.GONE
                    relativeParams.topMargin = UIUtils.dp2px(3f, root.context).toInt()
                    relativeParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT
                    relativeParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT
                    relativeParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.play_history_highquality)
                    relativeParams.addRule(RelativeLayout.BELOW, R.id.play_history_highquality)
                    playHistoryDesc.layoutParams = relativeParams
                }
                // The listeners are reset on each bind, so a recycled row reports the wrapper it
                // shows now, not an earlier one.
                root.setOnLongClickListener {
                    listener.onLongClick(it, mvWrapper)
                }
                root.setOnClickListener {
                    listener.onClick(it, mvWrapper)
                }
            }
        }
    }

    /**
     * Only the first entry whose `data?.mvId` equals `mv.mvId` is removed. The whole list is
     * redrawn even when nothing matched.
     */
    fun removeData(mv: MV) {
        val iterator = data.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().data?.mvId == mv.mvId) {
                iterator.remove()
                break
            }
        }
        notifyDataSetChanged()
    }

    fun clearData() {
        data.clear()
        notifyDataSetChanged()
    }
}
