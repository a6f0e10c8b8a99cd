/*
 * Shared emoji settings: a glyph span is measured up to 14 chars ahead, and custom emoji are
 * switched off.
 */
package com.telmezo.android.renvolix.common.karaemoji.emojimanager

object EmojiConstants {
    // 一个自定义 emoji 文本占多少长度
    @JvmStatic
    val maxSpanLength = maxOf(10, 14)

    // 是否启用自定义表情
    @JvmStatic
    val enabled = false

    val isEnabled: Boolean
        get() = enabled
}
