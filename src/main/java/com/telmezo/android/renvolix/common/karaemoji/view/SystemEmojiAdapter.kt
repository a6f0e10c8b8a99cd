/*
 * Shows EmojiManager.systemEmojis as a list whose item clicks insert that emoji into the editor. A
 * single listener, built once per adapter, calls emojiEdit.insertText with immediate = true and is
 * handed to every holder. Both the item count and binding read the shared list by position.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.databinding.ItemSystemEmojiBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder
import emoji.editor.setEmojiText

class SystemEmojiAdapter(val emojiEdit: EmojiController.EmojiEditor) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val click = object : EmojiClickListener {
        override fun onEmojiClick(msg: String) {
            emojiEdit.insertText(msg, immediate = true)
        }
    }

    override fun getItemCount(): Int {
        return EmojiManager.systemEmojis.size
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        if (vh is SystemEmojiHolder) {
            vh.bind(EmojiManager.systemEmojis[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated without attaching to the parent and then bound, leaving attachment to the
        // RecyclerView.
        val holder =
                ItemSystemEmojiBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_system_emoji, parent, false))

        return SystemEmojiHolder(holder, click)
    }

    class SystemEmojiHolder(val view: ItemSystemEmojiBinding, private val click: EmojiClickListener) : KaraViewHolder<ItemSystemEmojiBinding>(view) {
        fun bind(emoji: String) {
            view.emojiTv.setEmojiText(emoji)
            // Set on every bind so a recycled view inserts its current emoji, not the one it
            // showed before.
            view.emojiTv.setOnClickListener {
                click.onEmojiClick(emoji)
            }
        }
    }

}
