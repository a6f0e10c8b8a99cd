/*
 * Lists emoji beans in a RecyclerView, each item decoding its image from a file path and showing
 * its expression text. Tapping an item puts the expression in square brackets and passes it to the
 * editor's insertText with true. One listener object is made per adapter and handed to every
 * holder in onCreateViewHolder, so all items send clicks to the same editor.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBean
import com.telmezo.android.renvolix.databinding.ItemRenvolixEmojiBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

class RenvoLixEmojiAdapter(private val data: List<PokeEmojiBean>, val emojiEdit: EmojiController.EmojiEditor) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created once per adapter and shared by every holder, this is the only route from a tapped
     * item to emojiEdit.
     */
    private val click = object : EmojiClickListener {
        override fun onEmojiClick(msg: String) {
            emojiEdit.insertText(msg, true)
        }
    }

    override fun getItemCount() = data.size
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is RenvoLixEmojiHolder) {
            viewHolder.bind(data[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ItemRenvolixEmojiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RenvoLixEmojiHolder(view, click)
    }

    class RenvoLixEmojiHolder(val view: ItemRenvolixEmojiBinding, private val click: EmojiClickListener) : KaraViewHolder<ItemRenvolixEmojiBinding>(view) {
        fun bind(emoji: PokeEmojiBean) {
            view.run {
                // BitmapFactory.decodeFile returns null when the file is missing or cannot be
                // decoded, which leaves the image view empty.
                karaEmojiImg.setImageBitmap(BitmapFactory.decodeFile(emoji.imageDir))
                karaEmojiExpression.text = emoji.expression
                root.setOnClickListener {
                    // A null expression makes the tap do nothing; otherwise an expression such as
                    // "smile" is inserted as "[smile]".
                    emoji.expression?.let { str ->
                        click.onEmojiClick("[$str]")
                    }
                }
            }
        }
    }
}
