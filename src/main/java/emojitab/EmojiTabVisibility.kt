package emojitab

/**
 * Which tabs the emoji panel of an input box shows (EmojiController.bindTabVisibility), and so
 * which lists KaraInputFragment loads: frame animations and mic emoticons only when shown.
 */
data class EmojiTabVisibility(
    val showSystemEmoji: Boolean = true,
    val showRenvolixEmoji: Boolean = true,
    val showGif: Boolean = true,
    val showFrameAnim: Boolean = true,
    val showHistory: Boolean = true,
    val showAudioEmoji: Boolean = true,
    val showBigImage: Boolean = true,
    val showAvatar: Boolean = true,
    val showMicEmoticons: Boolean = true
) {
    fun isFrameAnimShown(): Boolean = showFrameAnim

    fun isMicEmoticonsShown(): Boolean = showMicEmoticons
}
