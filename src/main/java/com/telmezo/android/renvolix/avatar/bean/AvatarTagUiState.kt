/*
 * Immutable UI state that pairs a tag's text with a flag for keeping the tag shown. Both values
 * are nullable.
 */
package com.telmezo.android.renvolix.avatar.bean

class AvatarTagUiState(val text: String?, val keepShow: Boolean?) {
}
