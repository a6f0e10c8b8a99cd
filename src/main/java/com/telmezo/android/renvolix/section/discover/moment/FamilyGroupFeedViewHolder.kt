/*
 * Draws a horizontal list inside one feed row. bind hands a snapshot of the families to a private
 * adapter that redraws every cell, and each cell binds its own data and click. Unread state lives
 * on the data items, so clearing it on tap survives cell recycling.
 */
package com.telmezo.android.renvolix.section.discover.moment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.FeedFamilyGroupData
import com.telmezo.android.renvolix.databinding.ItemFeedFamilyGroupLayoutBinding
import com.telmezo.android.renvolix.databinding.ItemFeedFamilyLayoutBinding
import com.telmezo.android.renvolix.family.ui.FamilyHomeActivity
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImage

/**
 * The following feed's row of the user's families: one cell per family (avatar, name, a red dot
 * while it has unread messages, a mark on recommended ones); a tap opens the family's home page.
 */
class FamilyGroupFeedViewHolder(val mViewBinding: ItemFeedFamilyGroupLayoutBinding) :
    KaraViewHolder<ItemFeedFamilyGroupLayoutBinding>(mViewBinding) {

    private val adapter = FamilyCellAdapter()

    init {
        mViewBinding.itemFeedFamilyGroupRv.layoutManager =
            LinearLayoutManager(mViewBinding.root.context, LinearLayoutManager.HORIZONTAL, false)
        mViewBinding.itemFeedFamilyGroupRv.adapter = adapter
    }

    fun bind(data: MutableList<FeedFamilyGroupData>?) {
        // A copy, so changes to the caller's mutable list stay out of the row until the next bind;
        // null shows an empty row.
        adapter.items = data.orEmpty().toList()
        // The whole list is swapped, so all cells are redrawn.
        adapter.notifyDataSetChanged()
    }

    private class FamilyCellAdapter : RecyclerView.Adapter<FamilyCellHolder>() {
        var items: List<FeedFamilyGroupData> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FamilyCellHolder(
            ItemFeedFamilyLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: FamilyCellHolder, position: Int) = holder.bind(items[position])
    }

    private class FamilyCellHolder(val cell: ItemFeedFamilyLayoutBinding) : RecyclerView.ViewHolder(cell.root) {
        fun bind(item: FeedFamilyGroupData) {
            val family = item.family
            cell.itemFeedFamilyIv.loadStaticImage(family?.avatarUrl)
            cell.itemFeedFamilyTvContent.text = family?.name ?: ""
            // A null count is treated as zero, and a null rec flag hides the mark.
            cell.itemFeedFamilyRed.visibility = if ((item.unreadCnt ?: 0) > 0) View.VISIBLE else View.GONE
            cell.itemFeedFamilyIvRec.visibility = if (item.isRec == true) View.VISIBLE else View.GONE
            cell.root.setOnClickListener {
                // Without a family id the tap does nothing and the dot stays.
                val familyId = family?.familyId ?: return@setOnClickListener
                // Cleared on the item too, so the dot stays hidden when the cell is bound again.
                item.unreadCnt = 0
                cell.itemFeedFamilyRed.visibility = View.GONE
                FamilyHomeActivity.launch(it.context, familyId, "api_feed_following")
            }
        }
    }
}
