/*
 * Shows GIF emojis, with Glide loading each animation into the item view. Tapping an item sends a
 * GIF message with the emoji's imageId to the conversation for the uid given to the adapter. When
 * the root is a GifPreviewFrameLayout, a long press on the root previews imageDir.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telmezo.android.renvolix.common.conversation.ConversationSender
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBean
import com.telmezo.android.renvolix.databinding.ItemRenvolixGifBinding
import com.telmezo.android.renvolix.utils.setOnSingleClickListener
import com.telmezo.android.renvolix.widget.KaraViewHolder

class RenvoLixGifAdapter(private val data: List<PokeEmojiBean>, val uid: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = data.size
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is RenvoLixGifHolder) {
            viewHolder.bind(data[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ItemRenvolixGifBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RenvoLixGifHolder(view, uid)
    }

    class RenvoLixGifHolder(val mViewBinding: ItemRenvolixGifBinding, private val uid: String) : KaraViewHolder<ItemRenvolixGifBinding>(mViewBinding) {
        /**
         * Returns the preview layout, or null when the root is not that type; onBindViewHolder
         * ignores the result.
         */
        fun bind(emoji: PokeEmojiBean): GifPreviewFrameLayout? {
            // The listener is replaced on each bind, so a recycled holder sends the emoji it
            // currently shows.
            mViewBinding.root.setOnSingleClickListener {
                // A null imageId sends an empty string.
                ConversationSender.createGifMessage(uid, emoji.imageId ?: "")
            }
            // soundDir takes priority over imageDir as the GIF source, and an empty string is
            // loaded when both are null.
            Glide.with(mViewBinding.root.context).asGif().load(emoji.soundDir ?: emoji.imageDir ?: "").into(mViewBinding.karaGif)
            return (mViewBinding.root as? GifPreviewFrameLayout)?.also {
                it.setPreviewPath(emoji.imageDir)
                it.bindLongPressView(mViewBinding.root)
            }
        }
    }
}
