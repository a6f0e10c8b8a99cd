package com.telmezo.android.renvolix.common.karaemoji.view

import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBean
import emoji.editor.appendEmoji
import emoji.editor.deleteLastGlyph

/**
 * The input fragment's side of the emoji panels: typed emojis go into its edit box (and the
 * history row when asked), picked and sent stickers go to the screen's result listener when it
 * has one (a room sends them itself), else they are attached to the comment as its GIF.
 */
class EmojiEditHolder(private val fragment: KaraInputFragment) : EmojiController.EmojiEditor {

    override fun onExpressionInput(expression: String, record: Boolean) {
        fragment.mViewBinding.editText.appendEmoji(expression)
        if (record) {
            EmojiManager.addToHistory(expression)
        }
    }

    override fun onEmojiClick(bean: PokeEmojiBean, location: String) {
        val listener = fragment.inputResultListener
        if (listener != null) {
            listener.onEmojiClick(bean, location)
        } else {
            fragment.setFrameAnim(bean)
        }
    }

    override fun onEmojiSend(bean: PokeEmojiBean, location: String) {
        val listener = fragment.inputResultListener
        if (listener != null) {
            listener.onResult(bean, location)
        } else {
            fragment.setFrameAnim(bean)
        }
    }

    override fun onDelete() {
        fragment.mViewBinding.editText.deleteLastGlyph()
    }

    /** A sound sticker shown in the quick row: the screen's listener counts its fast entry. */
    fun bindEmoji(bean: PokeEmojiBean) {
        fragment.inputResultListener?.onFastEntryShow(bean)
    }
}
