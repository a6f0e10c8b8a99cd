/*
 * Renders a list of live rooms, each row showing either the room owner alone or the first friend
 * in the room with the owner as a smaller anchor. The adapter keeps rows in `multiList`, which
 * `refreshData` replaces wholesale. `onBindViewHolder` passes the row's `LiveInfo` and the current
 * `clickAction` to the holder, which picks the layout from `friends` and wires the row click. Each
 * holder captures `clickAction` when bound, so a callback registered later reaches only rows bound
 * after that.
 */
package com.telmezo.android.renvolix.live.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.ItemLiveFeedFriendItemBinding
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class LiveFeedFriendAdapter(
    val multiList: MutableList<LiveInfo> = mutableListOf(),
    var clickAction: ((Int, Any?) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = multiList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LiveFeedFriendItemHolder(
            ItemLiveFeedFriendItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
    /**
     * Clears and refills the same list instance rather than swapping it, so `multiList` keeps its
     * identity; `notifyDataSetChanged` then rebinds every visible row.
     */
    fun refreshData(list:List<LiveInfo>){
        multiList.clear()
        multiList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LiveFeedFriendItemHolder) {
            // `getOrNull` turns an out-of-range position into null, and `bind` does nothing for
            // null.
            holder.bind(multiList.getOrNull(position), clickAction)
        }
    }

    companion object {
        const val TYPE_FRIEND_LIVE = 0x1
    }

    /**
     * Takes effect only for rows bound afterwards, because each holder captures the callback
     * during `bind`.
     */
    fun registerClickAction(click: ((Int, Any?) -> Unit)?) {
        this.clickAction = click
    }

    class LiveFeedFriendItemHolder(val mViewBinding: ItemLiveFeedFriendItemBinding) :
        KaraViewHolder<ItemLiveFeedFriendItemBinding>(mViewBinding) {
        /**
         * Returns null when `data` is null; in that case the recycled row keeps its previous
         * images, text and click listener.
         */
        fun bind(data: LiveInfo? = null, clickAction: ((Int, Any?) -> Unit)? = null): Unit? {
            return data?.let {
                // With no friends, only the main avatar and name are used, filled from the owner.
                // With `friends = [A, B]`, the main views show A, the anchor views show the owner,
                // and B is ignored.
                if (it.friends.isNullOrEmpty()) {
                    mViewBinding.itemLiveFeedFriendAnchorAvatar.setGone()
                    mViewBinding.itemLiveFeedFriendAnchorName.setGone()
                    mViewBinding.itemLiveFeedFriendAvatar.loadStaticImageWithDefaults(it.owner?.avatarUrl)
                    mViewBinding.itemLiveFeedFriendName.text = it.owner?.screenName
                } else {
                    mViewBinding.itemLiveFeedFriendAnchorAvatar.setVisible()
                    mViewBinding.itemLiveFeedFriendAnchorName.setVisible()
                    mViewBinding.itemLiveFeedFriendAvatar.loadStaticImageWithDefaults(it.friends?.getOrNull(0)?.avatarUrl)
                    mViewBinding.itemLiveFeedFriendName.text =
                        String.format(containerView.resources.getString(R.string.Friend_Room), it.friends?.getOrNull(0)?.screenName)
                    mViewBinding.itemLiveFeedFriendAnchorAvatar.loadStaticImage(it.owner?.avatarUrl)
                    mViewBinding.itemLiveFeedFriendAnchorName.text = it.owner?.screenName
                }
                // A click reports the code 2 together with the whole `LiveInfo`.
                containerView.setOnClickListener { _ -> clickAction?.invoke(2, it) }
            }
        }
    }
}
