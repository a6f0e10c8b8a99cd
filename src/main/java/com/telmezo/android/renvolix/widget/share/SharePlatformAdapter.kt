/*
 * Lists external share targets, each cell showing the item's string and icon resources with
 * rounded icon corners. A tap goes to OnPlatformClickListener with that item. Only position 0 can
 * show the last-share tag, and only when its lastShareTime is above 10.
 */
package com.telmezo.android.renvolix.widget.share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.share.data.ShareOuterData
import com.telmezo.android.renvolix.databinding.ItemSharePlatformBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.utils.UIUtils
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

class SharePlatformAdapter(val dataList: List<ShareOuterData>,
                           val sharePlatformListener: OnPlatformClickListener) : RecyclerView.Adapter<SharePlatformAdapter.ShareViewHolder>() {

    class ShareViewHolder(val root: ItemSharePlatformBinding) :
        KaraViewHolder<ItemSharePlatformBinding>(root)

    interface OnPlatformClickListener {
        fun onClickPlatform(view: View, shareData: ShareOuterData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder {
        val view = ItemSharePlatformBinding.inflate(LayoutInflater.from(parent.context), parent,
            false)
        return ShareViewHolder(view)
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
        val d = dataList[position]
        holder.root.txtSharePlatform.setText(d.stringRes)
        holder.root.imgSharePlatform.loadStaticImageWithDefaults(d.iconRes,
            options = GlideImageOptions.Builder().roundedCorners(UIUtils.dp2px(11.0f, holder.itemView.context).toInt()))
        // Both branches set visibility because a recycled holder could still show the tag from an
        // earlier position.
        if (position == 0 && d.lastShareTime > 10) {
            holder.root.txtLastShareTag.visibility = View.VISIBLE
        } else {
            holder.root.txtLastShareTag.visibility = View.GONE
        }
        // The click listener is set again on each bind so that it captures this position's item,
        // not one left over from recycling.
        holder.itemView.setOnClickListener { sharePlatformListener.onClickPlatform(it, d) }
    }
}
