/*
 * Lists avatar clothes UI states in two layouts, a big group row or a small row, picked from each
 * item's type. Clicks go from the holders to the optional clickAction as an action code plus a
 * payload. Download progress comes in through updateProgress, which writes it into the matching
 * items and posts a payload notification. The payload overload of onBindViewHolder then refreshes
 * only the holder's state instead of rebinding the whole row. refreshData replaces all items and
 * redraws everything.
 */
package com.telmezo.android.renvolix.avatar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.avatar.adapter.viewholder.AvatarClothesBigViewHolder
import com.telmezo.android.renvolix.avatar.adapter.viewholder.AvatarClothesSmallViewHolder
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesUiState
import com.telmezo.android.renvolix.databinding.ItemAvatarClothesGroupBinding
import com.telmezo.android.renvolix.databinding.ItemAvatarClothesSmallBinding

class AvatarMallAdapter(val list: MutableList<AvatarClothesUiState> = arrayListOf<AvatarClothesUiState>(),
    val clickAction: ((Int, Any?) -> Unit)? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // Types 0 and 1 use the big layout; any other value, including a null type or a position
        // with no item, uses the small one.
        return when (list.getOrNull(position)?.type) {
            0, 1 -> {
                VIEW_TYPE_CLOTHES_BIG
            }
            else -> {
                VIEW_TYPE_CLOTHES_SMALL
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AvatarClothesSmallViewHolder -> {
                holder.bind(list.getOrNull(position), position, clickAction)
            }
            is AvatarClothesBigViewHolder -> {
                holder.bind(list.getOrNull(position), position, clickAction)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // An unknown view type falls back to the small layout.
            VIEW_TYPE_CLOTHES_SMALL -> {
                AvatarClothesSmallViewHolder(ItemAvatarClothesSmallBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false))
            }
            VIEW_TYPE_CLOTHES_BIG -> {
                AvatarClothesBigViewHolder(ItemAvatarClothesGroupBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false))
            }
            else -> {
                AvatarClothesSmallViewHolder(ItemAvatarClothesSmallBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false))
            }
        }
    }

    fun refreshData(data: List<AvatarClothesUiState>) {
        // The list is refilled in place, so any outside reference to list sees the new items.
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun updateData(data: AvatarClothesUiState) {}

    fun updateProgress(privId: Long, progress: Int) {
        // Each item's privId is a String, so the Long is turned into its decimal text before
        // comparing; for example, 42L matches "42".
        val id = privId.toString()
        // The loop does not stop at the first hit, so every item with the same id gets the new
        // progress and its own change notification.
        list.forEachIndexed { index, avatarClothesUiState ->
            if (id == avatarClothesUiState.privId) {
                avatarClothesUiState.downloadProgress = progress
                notifyItemChanged(index, PAYLOAD_UPDATE_PROGRESS)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>) {
        // Any batch that contains the progress payload takes the light path. Otherwise super is
        // called, and it falls back to the full two-argument bind.
        if (payloads.contains(PAYLOAD_UPDATE_PROGRESS)) {
            when (holder) {
                is AvatarClothesSmallViewHolder -> {
                    holder.updateState(list.getOrNull(position))
                }
            }
            when (holder) {
                is AvatarClothesBigViewHolder -> {
                    holder.updateState(list.getOrNull(position))
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    companion object {
        const val VIEW_TYPE_CLOTHES_SMALL = 2
        const val VIEW_TYPE_CLOTHES_BIG = 1

        /**
         * payloads.contains compares this string by equality.
         */
        const val PAYLOAD_UPDATE_PROGRESS = "payload_update_progress"

        /**
         * Maps an item type to a view type: 0 and 1 give VIEW_TYPE_CLOTHES_SMALL, and any other
         * value, including null, gives VIEW_TYPE_CLOTHES_BIG.
         */
        fun getViewType(type: Int?): Int {
            return when (type) {
                0, 1 -> {
                    VIEW_TYPE_CLOTHES_SMALL
                }
                else -> {
                    VIEW_TYPE_CLOTHES_BIG
                }
            }
        }
    }
}
