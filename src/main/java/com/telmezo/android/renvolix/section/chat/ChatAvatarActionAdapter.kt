/*
 * Shows a list of avatar actions in a RecyclerView, each row with a name, an optional image and a
 * click callback. onCreateViewHolder inflates the same row layout for every view type.
 * onBindViewHolder passes the item at that index of datas to the holder's bind. bind fills the row
 * and sends the action and its position to the lambda given to the constructor.
 */
package com.telmezo.android.renvolix.section.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.telmezo.android.renvolix.avatar.entity.ChatAvatarAction
import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.databinding.ItemChatAvatarActionBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class ChatAvatarActionAdapter(val clickListener: (ChatAvatarAction, Int) -> Unit)
    : BaseRecyclerAdapter<KaraViewHolder<ViewBinding>, ChatAvatarAction>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<out ViewBinding> {
        val binding = ItemChatAvatarActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AvatarViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound instead of failing the cast.
        val viewHolder = holder as? AvatarViewHolder ?: return
        viewHolder.bind(datas[position], position)
    }

    inner class AvatarViewHolder(val mViewBinding: ItemChatAvatarActionBinding) : KaraViewHolder<ItemChatAvatarActionBinding>(mViewBinding) {

        fun bind(action: ChatAvatarAction, position: Int) {
            mViewBinding.apply {
                chatAvatarActionNameTv.text = action.name
                // The image is loaded only when url is non-null, and the view is otherwise left as
                // it is.
                action.url?.let { chatAvatarActionIv.loadStaticImageWithDefaults(it) }
                // The listener is set again on every bind, so a recycled row reports the action
                // and position from its latest bind.
                root.setOnClickListener {
                    clickListener.invoke(action, position)
                }
            }
        }
    }
}
