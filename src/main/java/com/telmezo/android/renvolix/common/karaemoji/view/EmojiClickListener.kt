/*
 * Single-method callback that receives the text of a tapped emoji.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

fun interface EmojiClickListener {

    fun onEmojiClick(msg: String)
}
