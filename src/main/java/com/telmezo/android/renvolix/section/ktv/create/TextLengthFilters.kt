package com.telmezo.android.renvolix.section.ktv.create

import android.text.InputFilter

/**
 * The length filter of the room name field: at most 15 characters, the limit its counter shows
 * ("n/15").
 */
object TextLengthFilters {
    const val ROOM_NAME_MAX_LENGTH = 15

    fun create(): InputFilter = InputFilter.LengthFilter(ROOM_NAME_MAX_LENGTH)
}
