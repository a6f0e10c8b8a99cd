/*
 * Listens for keyboard visibility changes and ignores them, returning false for every event.
 */
package com.telmezo.android.renvolix.section.song

import com.telmezo.basic.utils.KeyboardUtils

class NoOpKeyboardVisibilityListener : KeyboardUtils.KeyboardVisibilityEventListener {
    override fun onVisibilityChanged(isOpen: Boolean, heightDiff: Int): Boolean = false
}
