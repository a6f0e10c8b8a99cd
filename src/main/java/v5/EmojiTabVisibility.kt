/*
 * Two names, EmojiTabVisibility and ViewControlData, both mean emojitab.EmojiTabVisibility.
 */
package v5

typealias EmojiTabVisibility = emojitab.EmojiTabVisibility

typealias ViewControlData = emojitab.EmojiTabVisibility
