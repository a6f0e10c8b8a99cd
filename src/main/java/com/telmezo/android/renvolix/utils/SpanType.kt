/*
 * Lists the kinds of span text can be tagged with, None among them.
 */
package com.telmezo.android.renvolix.utils

enum class SpanType {
    None, URL, IMAGE_ID, IMAGE_URL, FOREGROUND_COLOR, BOLD
}
