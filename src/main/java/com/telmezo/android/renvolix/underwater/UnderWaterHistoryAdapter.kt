/*
 * Binds a list of SeaHistoryItem records to RecyclerView rows. Each row shows a coin amount, an
 * icon and name picked by gift ID, a formatted timestamp and an optional breakdown line. The
 * adapter owns the mutable datas list: refreshData replaces its contents, and addData appends and
 * announces only the new range. onCreateViewHolder always builds a DetailViewHolder.
 * onBindViewHolder passes it the item at the position, or null when the position is out of range.
 */
package com.telmezo.android.renvolix.underwater

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.ItemUnderWaterHistoryBinding
import com.telmezo.android.renvolix.sudgame.bean.SeaHistoryItem
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import java.text.SimpleDateFormat
import java.util.Date

class UnderWaterHistoryAdapter(val datas: MutableList<SeaHistoryItem> = mutableListOf()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class DetailViewHolder(val v: ItemUnderWaterHistoryBinding) : KaraViewHolder<ItemUnderWaterHistoryBinding>(v) {

        /**
         * The formatter is kept per holder and reused across binds, and its pattern puts the date
         * and time on separate lines.
         */
        private val sdf = SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss")

        /**
         * Returns null and touches no view when data is null, so a recycled row keeps whatever it
         * showed before.
         */
        fun bind(data: SeaHistoryItem?): Unit? = data?.let {
            v.run {
                itemUnderWaterHistoryCoinCount.text = data.winCoin
                // Only the three listed gift IDs get an icon and a localized name. Any other ID
                // clears the image and leaves the name empty, so the count line reads like "x3".
                val itemName = when (data.giftID) {
                    7045L -> {
                        itemUnderWaterHistoryIv.setImageResource(R.drawable.ic_shell)
                        getAppString(R.string.ic_shell)
                    }
                    7047L -> {
                        itemUnderWaterHistoryIv.setImageResource(R.drawable.ic_shark_jaw)
                        getAppString(R.string.ic_sharkJaw)
                    }
                    7043L -> {
                        itemUnderWaterHistoryIv.setImageResource(R.drawable.ic_seaweed)
                        getAppString(R.string.ic_seaweed)
                    }
                    else -> {
                        itemUnderWaterHistoryIv.setImageDrawable(null)
                        ""
                    }
                }
                itemUnderWaterHistoryGiftCount.text = "${itemName}x${data.count}"
                // ctime is given in seconds
                data.ctime?.toLong()?.let { ctime ->
                    itemUnderWaterHistoryTime.setVisible()
                    // Seconds are multiplied by 1000 for the milliseconds Date expects, e.g.
                    // 1700000000 becomes 1700000000000. A formatting exception leaves the view
                    // visible but blank.
                    itemUnderWaterHistoryTime.text = try {
                        val date = Date(ctime * 1000)
                        sdf.format(date).toString()
                    } catch (e: Exception) {
                        ""
                    }
                } ?: { itemUnderWaterHistoryTime.setGone() }()
                // The breakdown is hidden when detail is an empty list or count is exactly 1. A
                // null detail with any other count shows the view with empty text.
                if (data.detail?.isEmpty() == true || data.count == 1) {
                    itemUnderWaterHistoryDetail.setGone()
                } else {
                    itemUnderWaterHistoryDetail.setVisible()
                    var text = ""
                    data.detail?.let {
                        val last = it.size - 1
                        // Entries are joined with a full-width comma placed only between items, so
                        // three entries get two separators.
                        for (i in 0..last) {
                            val item = it[i]
                            text += v.itemUnderWaterHistoryDetail.context.getString(R.string.dataDetail, item.winCoin, item.count.toString())
                            if (i < it.size - 1) {
                                text += "，"
                            }
                        }
                    }
                    itemUnderWaterHistoryDetail.text = text
                }
            }
        }
    }

    override fun getItemCount() = datas.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            DetailViewHolder(ItemUnderWaterHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DetailViewHolder) {
            holder.bind(datas.getOrNull(position))
        }
    }

    /**
     * Clears and refills the same list object rather than replacing it, then redraws every row.
     */
    fun refreshData(list: List<SeaHistoryItem>) {
        datas.clear()
        datas.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Notifies from the old size, so with 5 rows and 3 added, positions 5 to 7 are announced as
     * inserted.
     */
    fun addData(list: List<SeaHistoryItem>) {
        val pos = datas.size
        datas.addAll(list)
        notifyItemRangeInserted(pos, list.size)
    }
}
