/*
 * Shows a list of quick emoji images, each of which, when tapped, inserts its expression wrapped
 * in square brackets through the editor's insertEmoji with true. The adapter builds one click
 * listener that every holder shares.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBean
import com.telmezo.android.renvolix.databinding.ItemQuickEmojiBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class QuickEmojiAdapter(private val data: List<PokeEmojiBean>, val emojiEdit: EmojiController.EmojiEditor) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A single listener is built per adapter and passed to each holder it creates.
     */
    private val click: EmojiClickListener = object : EmojiClickListener {
        override fun onEmojiClick(msg: String) {
            emojiEdit.insertEmoji(msg, true)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is QuickEmojiHolder) {
            viewHolder.bind(data[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemQuickEmojiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return QuickEmojiHolder(binding, click)
    }

    class QuickEmojiHolder(val view: ItemQuickEmojiBinding, private val click: EmojiClickListener) : KaraViewHolder<ItemQuickEmojiBinding>(view) {

        fun bind(emoji: PokeEmojiBean) {
            view.quickEmojiIv.loadStaticImageWithDefaults(emoji.imageDir, -2)
            // The listener is set again on each bind, so a recycled holder always acts on the
            // emoji it currently shows.
            view.root.setOnClickListener {
                // A null expression makes the tap do nothing; an expression "smile" is inserted as
                // "[smile]".
                emoji.expression?.let {
                    click.onEmojiClick("[$it]")
                }
            }
        }
    }
}
