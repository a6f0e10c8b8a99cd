/*
 * Shows recent contacts as avatar cells sized so that spanCount of them fill one row. Each tap
 * goes to OnAvatarClickListener along with the tapped item. An item with a null uid is drawn as a
 * "more friends" entry, using a local icon and hint text in place of a user's avatar and name.
 */
package com.telmezo.android.renvolix.widget.share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.databinding.ShareOtherItemBinding
import com.telmezo.android.renvolix.utils.dp2px
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class ShareOtherRvAdapter(var data: List<RecentContactsItem>,
                          val listener: OnAvatarClickListener,
                          val spanCount: Int = 5) : RecyclerView.Adapter<ShareOtherRvAdapter.ShareOtherHolder>() {

    class ShareOtherHolder(val view: ShareOtherItemBinding) : KaraViewHolder<ShareOtherItemBinding>(view) {
        fun bind(user: RecentContactsItem, listener: OnAvatarClickListener, spanCount: Int) {
            // Row width is AppResourceCache.maxLines less 16dp per side; e.g. 1080 minus 2×48px is
            // 984, and with spanCount 5 each cell gets 196px.
            val rvWidth = AppResourceCache.maxLines - view.root.context.dp2px(16).toInt() * 2
            // The width is set on every bind, so each recycled holder takes the width for the
            // current spanCount.
            view.shareOtherRoot.layoutParams.width = rvWidth / spanCount
            if (user.uid == null) {
                view.shareOtherAvatar.loadStaticImageWithDefaults(
                    R.drawable.ic_more_friends, 0)
                view.shareOtherTitle.text = view.root.context.getString(R.string.more_friends_hint)
            } else {
                view.shareOtherAvatar.loadStaticImageWithDefaults(user.avatarUrl, 0)
                view.shareOtherTitle.text = user.screenName
            }
            // The listener receives the null-uid entry too, so it has to tell that case apart from
            // a real contact.
            view.root.setOnClickListener { listener.onClickAvatar(it, user) }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareOtherHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.share_other_item, parent,
            false)
        return ShareOtherHolder(ShareOtherItemBinding.bind(view))
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ShareOtherHolder, position: Int) {
        holder.bind(data[position], listener, spanCount)
    }

    interface OnAvatarClickListener {
        fun onClickAvatar(view: View, user: RecentContactsItem)
    }
}
