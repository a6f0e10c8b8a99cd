/*
 * Shows recent contacts as a row of avatar cells whose width is recomputed on every bind from the
 * container width and the span count. The adapter gives each holder the contact at its position
 * together with its own width, listener and span count. The holder resizes its root, loads the
 * avatar and sends taps back through OnAvatarClickListener with the contact that is bound at that
 * moment.
 */
package com.telmezo.android.renvolix.widget.share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.databinding.ShareContactItemBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class ShareContactsRvAdapter(
        var data: List<RecentContactsItem>,
        var containerWidth: Int,
        val listener: OnAvatarClickListener,
        val spanCount: Int = 5) : RecyclerView.Adapter<ShareContactsRvAdapter.ShareContactItemHolder>() {

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ShareContactItemHolder, position: Int) {
        holder.bind(data[position], containerWidth, listener, spanCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareContactItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.share_contact_item, parent, false)
        return ShareContactItemHolder(ShareContactItemBinding.bind(itemView))
    }

    class ShareContactItemHolder(val view: ShareContactItemBinding) : KaraViewHolder<ShareContactItemBinding>(view) {
        fun bind(user: RecentContactsItem, containerWidth: Int, listener: OnAvatarClickListener, spanCount: Int) {
            val context = view.root.context
            // Cell width is (containerWidth minus 22dp) divided by spanCount, using integer
            // division; for example, 1080px with 22dp at density 3 (66px) gives 1014 / 5 = 202px.
            val dp2px = DisplayUtils.dpIntToPxWithContext(context, 22).toInt()
            val width = containerWidth - dp2px
            val lp = view.shareContactRoot.layoutParams
            // The layout params object is changed in place rather than replaced, so the new width
            // applies on the next layout of this recycled view.
            lp.width = width / spanCount
            val avatar = view.shareContactAvatar
            avatar.loadStaticImageWithDefaults(user.avatarUrl, 0)
            // The click listener is set again on each bind, so a recycled cell always reports the
            // contact it currently shows.
            view.root.setOnClickListener { v -> listener.onClickAvatar(v, user) }
        }
    }

    interface OnAvatarClickListener {
        fun onClickAvatar(view: View, user: RecentContactsItem)
    }

}
