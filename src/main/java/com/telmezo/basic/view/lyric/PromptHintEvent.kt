/*
 * Carries a single integer type code for a prompt hint.
 */
package com.telmezo.basic.view.lyric

class PromptHintEvent(val type: Int) {
}
