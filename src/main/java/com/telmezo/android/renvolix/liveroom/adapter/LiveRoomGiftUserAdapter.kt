/*
 * Shows users as avatars in a RecyclerView and marks the one whose uid matches the stored
 * selection. refreshData replaces the whole list. setSelectUid only stores the uid and sends a
 * payload to each row, so rows redraw just the selection mark without reloading the avatar or
 * click handler. A tap hands the row's User to clickUser. The adapter never changes the selection
 * itself, so the caller must call setSelectUid to move the mark.
 */
package com.telmezo.android.renvolix.liveroom.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemLiveRoomGiftPanelUserBinding
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class LiveRoomGiftUserAdapter(
    private val glideWith: Any? = null,
    private val clickUser: (User) -> Unit
) : RecyclerView.Adapter<KaraViewHolder<*>>() {

    companion object {
        /**
         * Payload key telling the three-argument onBindViewHolder to refresh only the selection
         * mark.
         */
        private const val PAYLOAD_SELECTED_UID = "payload_selected_uid"
    }

    private val data = mutableListOf<User>()

    private var selectedUid = ""

    override fun getItemCount() = data.size

    /**
     * A null list just clears the rows, and the full notify rebinds every row against the current
     * selectedUid.
     */
    fun refreshData(users: List<User>?) {
        data.clear()
        users?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    fun setSelectUid(uid: String) {
        selectedUid = uid
        // Each row decides its own selection at bind time, so every position is notified, not just
        // the old and new selected rows.
        for (position in data.indices) {
            notifyItemChanged(position, PAYLOAD_SELECTED_UID)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<*> {
        val binding = ItemLiveRoomGiftPanelUserBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return GiftUserViewHolder(binding, glideWith)
    }

    override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int) {
        if (holder is GiftUserViewHolder) {
            // The divider flag is true only for position 0, so the first row alone shows its
            // divider line.
            holder.bind(
                data[position],
                position == 0,
                data[position]?.uid == selectedUid,
                clickUser
            )
        }
    }

    override fun onBindViewHolder(
        holder: KaraViewHolder<*>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Non-empty payloads skip the full bind: the matching key updates only the mark, and any
        // other payload leaves the row unchanged. Empty payloads go to super, which runs the
        // two-argument bind.
        if (holder is GiftUserViewHolder && payloads.isNotEmpty()) {
            for (payload in payloads) {
                if (payload == PAYLOAD_SELECTED_UID) {
                    holder.updateSelected(data[position]?.uid == selectedUid)
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    private class GiftUserViewHolder(
        binding: ItemLiveRoomGiftPanelUserBinding,
        private val glideWith: Any?
    ) :
        KaraViewHolder<ItemLiveRoomGiftPanelUserBinding>(binding) {
        fun bind(
            user: User,
            showDivider: Boolean,
            selected: Boolean,
            clickUser: (User) -> Unit
        ) {
            binding.userAvatar.loadStaticImageWithDefaults(
                user.avatarUrl, glideWithObject = glideWith
            )
            binding.userDividerLine.setVisibleOrGone(showDivider)
            updateSelected(selected)
            itemView.setOnClickListener {
                clickUser.invoke(user)
            }
        }

        fun updateSelected(selected: Boolean) {
            // Invisible rather than gone, so the mark keeps its layout space when hidden.
            binding.userAvatarSelected.setVisibleOrInvisible(selected)
        }
    }
}
