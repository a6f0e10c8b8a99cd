/*
 * The adapter changes the caller's datas list in place: refreshData replaces it and redraws
 * everything, while onLoadMore appends and reports only the inserted range. Each row's view type
 * comes from its position and mvId, and onCreateViewHolder builds the header holder or the MV
 * holder for that type.
 */
package com.telmezo.android.renvolix.section.ktv.choose

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.ActivityLiveroomChoosemvHeaderBinding
import com.telmezo.android.renvolix.databinding.ItemKtvChooseMvBinding
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import image.loadStaticImage

/**
 * The list of the user's own MVs on the KTV choose-MV page. A refreshed page starts with an empty
 * MV placeholder (mvId 0), shown as the list header; every other row is an MV whose click goes to
 * the listener with the MV as data.
 */
class KtvChooseMvAdapter(
    private val context: Context,
    private val datas: ArrayList<MV>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_MV = 1
    }

    fun refreshData(list: List<MV>) {
        datas.clear()
        datas.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * start is taken before adding, so with 10 rows and 5 new ones, rows 10 through 14 are
     * reported as inserted.
     */
    fun onLoadMore(list: List<MV>) {
        val start = datas.size
        datas.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = datas.size

    /**
     * Only row 0 can be the header, and only when its mvId is 0. For example, [MV(0), MV(5)] gives
     * types 0 and 1, while [MV(5), MV(0)] gives 1 and 1. Position 0 is only asked for when the
     * list is not empty, so datas[0] exists.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == 0 && datas[0].mvId == 0L) TYPE_HEADER else TYPE_MV

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == TYPE_HEADER) {
            HeaderHolder(ActivityLiveroomChoosemvHeaderBinding.inflate(inflater, parent, false))
        } else {
            MvHolder(ItemKtvChooseMvBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * A header holder gets no binding and keeps its layout as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mv = datas[position]
        if (holder is MvHolder) {
            // The song's name is used when it is present and non-empty; otherwise the MV's own
            // title is shown.
            holder.binding.title.text = mv.song?.name?.takeIf { it.isNotEmpty() } ?: mv.title
            holder.binding.artist.text = mv.song?.artist
            holder.binding.image.loadStaticImage(mv.coverUrl)
            // bindingAdapterPosition is read at click time, so it follows moves since binding,
            // while mv is the row captured at bind.
            holder.itemView.setOnClickListener { listener.onClickItem(it, holder.bindingAdapterPosition, mv) }
        }
    }

    class HeaderHolder(val binding: ActivityLiveroomChoosemvHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    class MvHolder(val binding: ItemKtvChooseMvBinding) : RecyclerView.ViewHolder(binding.root)
}
