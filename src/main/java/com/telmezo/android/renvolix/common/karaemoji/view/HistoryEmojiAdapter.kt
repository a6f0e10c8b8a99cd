/*
 * Shows a list of recent emojis, drawing plain emoji strings as text and poke emojis as an image
 * loaded from a file path. Entries of any other type are skipped: both the count and the binding
 * filter them out, so positions refer only to String and PokeEmojiBean entries. Every holder
 * shares one listener, which passes the tapped emoji to the editor.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.ViewBackgroundHelper
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBean
import com.telmezo.android.renvolix.databinding.ItemHistoryEmojiBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder
import emoji.editor.setEmojiText

class HistoryEmojiAdapter(
    private val data: List<Any>,
    val emojiEdit: EmojiController.EmojiEditor
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val click = object : EmojiClickListener {
        override fun onEmojiClick(msg: String) {
            emojiEdit.insertEmoji(msg, false)
        }
    }

    // Only system emoji strings and poke emojis are shown
    override fun getItemCount(): Int =
        data.asSequence().filter { it is String || it is PokeEmojiBean }.count()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is HistoryEmojiHolder) {
            return
        }
        // The list is filtered again on each bind so that position N is the Nth shown entry; for
        // data ["a", 5, poke] there are 2 items, and position 1 is the poke.
        when (val emoji = data.filter { it is String || it is PokeEmojiBean }[position]) {
            is String -> holder.bindSystemEmoji(emoji)
            is PokeEmojiBean -> holder.bindPokeEmoji(emoji)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = HistoryEmojiHolder(
            view = ItemHistoryEmojiBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            click = click
        )
        return holder
    }

    class HistoryEmojiHolder(
        val view: ItemHistoryEmojiBinding,
        private val click: EmojiClickListener
    ) : KaraViewHolder<ItemHistoryEmojiBinding>(view) {

        fun bindPokeEmoji(pokeEmoji: PokeEmojiBean): Unit = with(view) {
            // set emoji's 2 fields:
            // 1. emoji content
            emojiTv.text = ""

            // 2. real emoji drawable
            ViewBackgroundHelper.applyBackground(emojiTv, null)
            // Clearing the text, background and listener first means a recycled holder keeps no
            // stale emoji when imageDir is null, and then does nothing on tap.
            emojiTv.setOnClickListener(null)
            pokeEmoji.imageDir?.let { dir ->
                val drawable = Drawable.createFromPath(dir)
                ViewBackgroundHelper.applyBackground(emojiTv, drawable)

                emojiTv.setOnClickListener {
                    // Poke emojis are inserted as their expression in square brackets, not as the
                    // image.
                    click.onEmojiClick("[${pokeEmoji.expression}]")
                }
            }
        }

        fun bindSystemEmoji(systemEmoji: String) = with(view) {
            emojiTv.setEmojiText(systemEmoji)
            // Removes any image that a poke emoji bound earlier left on this recycled view.
            ViewBackgroundHelper.applyBackground(emojiTv, null)

            emojiTv.setOnClickListener {
                click.onEmojiClick(systemEmoji)
            }
        }
    }
}
